/*
 * App Startup initializer with no dependencies that registers the shared ActivityCallbacks
 * instance for activity lifecycle events; a context that is not an Application skips registration
 * without error.
 */
package net.fenvaro.android.collect

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import lifecycle.ActivityCallbacks

class CollectOpenInit :Initializer<Unit>{
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return emptyList()
    }

    override fun create(context: Context) {
        val application = context as? Application ?: return
        application.registerActivityLifecycleCallbacks(ActivityCallbacks.instance)
        Log.d("CollectOpenInit", "create: ")
    }

}
