/*
 * Hosts an AlbumPickerFragment. onCreate sets the shared theme, with args-dark-theme forcing
 * themeMode 1. It applies theme and system bars before super.onCreate and adds the fragment with
 * the launch extras only on first creation. onActivityReenter posts a returned MediaItem as a
 * SharedItemEvent.
 */
package com.fenvaro.photos.gallery.simple.ui.select

import base.BaseSelectActivity
import app.util3.PermissionHelper
import app.album.AlbumPickerFragment

import event.SharedItemEvent
import tasks.PhotoTaskRunner

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.commit

import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R

import bus.EventDispatcher

class CGallerySelectWithTimeActivity : BaseSelectActivity() {

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Setting the class loader first lets MediaItem be unparcelled from the extras.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val shared = data.getParcelableExtra<MediaItem>("key-result-shared")
            val tag = data.getStringExtra("args-from-fragment")
            if (shared != null) {
                EventDispatcher.getDefault().post(SharedItemEvent(shared, tag))
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val args = intent.extras ?: Bundle()
        val j = PermissionHelper.getThemeSingleton(this)
        if (args.getBoolean("args-dark-theme")) {
            j.themeMode = 1
        }

        // This is read after the override above, so it reflects a forced dark mode.
        val darkTheme = PermissionHelper.getThemeSingleton(this).isDarkTheme()
        setTheme(
            if (darkTheme) R.style.CGalleryTimeTheme_Night else R.style.CGalleryTimeTheme
        )
        PhotoTaskRunner.applySystemBars(this, darkTheme, false, 0x1e)

        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_fragment_container)
        // The fragment is built on every create but committed only when savedInstanceState is
        // null; after recreation the restored fragment stays in place.
        val savedSyncFragment = AlbumPickerFragment()
        savedSyncFragment.arguments = args
        val tag = AlbumPickerFragment::class.java.simpleName
        if (savedInstanceState == null) supportFragmentManager.commit(allowStateLoss = true) {
            setCustomAnimations(0, 0, 0, 0)
            add(R.id.fragment_container, savedSyncFragment, tag)
        }

        setupViews()

    }

}
