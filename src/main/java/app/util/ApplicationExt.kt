package app.util

import android.app.Application
import android.content.Context

/** The application a screen's context belongs to (null for a context of no application). */
val Context.application: Application?
    get() = applicationContext as? Application
