/*
 * Previews media in a detail screen that always uses the dark theme and passes the fragment only a
 * maximum selection count. On first creation it copies the global screen-flip preference into a
 * detail-specific key; recreated instances read that saved copy instead. The value then picks the
 * requested orientation, except on Android O.
 */
package com.fenvaro.photos.gallery.simple.ui.detail

import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import androidx.core.content.edit
import app.detail.BaseDetailActivity
import app.detail.BaseDetailFragment
import app.detail.MediaPreviewFragment
import app.security.SecurePrefs
import tasks.PhotoTaskRunner

class SelectDetailActivity : BaseDetailActivity() {

    override fun isDarkTheme(): Boolean {
        return true
    }

    override fun applyTheme(isDarkTheme: Boolean) {
        setTheme(if (isDarkTheme) 2132017460 else 2132017461)
    }

    override fun createDetailFragment(arguments: Bundle?): BaseDetailFragment {
        // Falls back to 9 both when the key is missing and when arguments is null.
        val maxSelectCount = arguments?.getInt("args-max-select-count", 9) ?: 9
        return MediaPreviewFragment().apply {
            // The fragment receives no bundle; the count travels only through the property.
            this.arguments = null
            this.maxSelectCount = maxSelectCount
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored instance skips this call, since the fragment manager recreates the fragment
        // itself.
        if (savedInstanceState == null) {
            showDetailFragment()
        }
        PhotoTaskRunner.applySystemBars(this, true, false, 30)
        val screenFlip = if (savedInstanceState == null) {
            val flip = SecurePrefs.getInstance(this).prefs.getInt("key_screen_flip", -1)
            SecurePrefs.getInstance(this).prefs.edit {
                putInt("key-detail-screen-flip", flip)
            }
            flip
        } else {
            SecurePrefs.getInstance(this).prefs.getInt("key-detail-screen-flip", -1)
        }
        // For example, 0 gives portrait, 2 gives user rotation, and -1 keeps the current
        // orientation.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = when (screenFlip) {
                0 -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                2 -> ActivityInfo.SCREEN_ORIENTATION_USER
                else -> requestedOrientation
            }
        }
    }
}
