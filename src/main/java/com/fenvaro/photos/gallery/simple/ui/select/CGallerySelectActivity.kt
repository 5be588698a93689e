/*
 * Hosts a media picker. onCreate picks dark or light from the launch extras or the shared
 * ThemeManager, applies theme, system bars and the saved orientation before inflating, then adds a
 * MediaPickerFragment. Its arguments copy the extras, and ACTION_PICK intents also get a media
 * type, a selection limit and a finish flag. onActivityReenter turns a returned MediaItem into a
 * SharedItemEvent on the event bus. showPromo shows the collect promo only while
 * MediaSorter.promoShown is still false.
 */
package com.fenvaro.photos.gallery.simple.ui.select

import theme.ThemeManager
import app.promo.DialogPresenter
import app.security.SecurePrefs
import base.BaseSelectActivity
import promo.CollectPromo
import app.album.MediaPickerFragment

import event.SharedItemEvent
import tasks.PhotoTaskRunner
import sorter.MediaSorter

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.commit

import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import com.google.android.gms.internal.measurement.Y0

import org.greenrobot.eventbus.EventBus as EventDispatcher

import java.lang.ref.WeakReference

class CGallerySelectActivity : BaseSelectActivity() {
    override fun showPromo() {
        super.showPromo()
        if (Y0.k() != null) {
            val reference = WeakReference<Activity>(this)
            // 只弹出一次
            if (!MediaSorter.promoShown) {
                // The flag is set before the dialog is built, so later calls skip the promo even
                // if the activity reference is gone and nothing was shown.
                MediaSorter.promoShown = true
                val activity = reference.get()
                if (activity != null) {
                    CollectPromo(activity).show(R.layout.dialog_collect_promo, DialogPresenter(activity, 2))
                }
            }
        }
    }

    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // The class loader is set before the parcelable is read, so that MediaItem can be
            // unparcelled from the extras.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val shared = data.getParcelableExtra<MediaItem>("key-result-shared")
            val tag = data.getStringExtra("args-from-fragment")
            if (shared != null) {
                // tag comes from args-from-fragment and may be null; nothing is posted unless a
                // MediaItem came back.
                EventDispatcher.getDefault().post(SharedItemEvent(shared, tag))
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onBackPressed() {
        // An empty RESULT_CANCELED intent is set before finishing, so a caller that started this
        // picker for a result receives a cancel.
        setResult(Activity.RESULT_CANCELED, Intent())
        super.onBackPressed()
        if (Y0.k() != null) {
            WeakReference(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val savedSelectedBundle = intent.extras
        // When the launch has any extras, args-dark-theme decides, and a missing key means false.
        // Only with no extras is the ThemeManager consulted, and it is created from key_theme
        // (default -1) if absent.
        val isDarkTheme = if (savedSelectedBundle != null) savedSelectedBundle.getBoolean("args-dark-theme")
        else {
            val existing = ThemeManager.instance
            if (existing == null) {
                val created = ThemeManager()
                created.themeMode = SecurePrefs.cache.forContext(this).prefs.getInt("key_theme", -1)
                created.contextRef = WeakReference(this)
                ThemeManager.instance = created
            } else {
                existing.contextRef = WeakReference(this)
            }
            val j = ThemeManager.instance!!
            j.isDarkTheme()
        }
        // The manager is ensured again because the extras branch above skips it; either way its
        // context is pointed at this activity.
        val existing = ThemeManager.instance
        if (existing == null) {
            val created = ThemeManager()
            created.themeMode = SecurePrefs.cache.forContext(this).prefs.getInt("key_theme", -1)
            created.contextRef = WeakReference(this)
            ThemeManager.instance = created
        } else {
            existing.contextRef = WeakReference(this)
        }
        val j = ThemeManager.instance!!
        // A dark request forces themeMode 1 on the shared manager; a light request leaves its
        // stored mode unchanged.
        if (isDarkTheme) {
            j.themeMode = 1
        }

        // Theme and system bars are set before super.onCreate so the window is created with them.
        setTheme(if (isDarkTheme) R.style.CGalleryTheme_Night else R.style.CGalleryTheme)
        PhotoTaskRunner.applySystemBars(this, isDarkTheme, false, 0x1e)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fragment_container)
        val orientation = SecurePrefs.cache.forContext(this).prefs.getInt("key_screen_flip", -1)
        // No orientation is requested on API 26. key_screen_flip 0 locks portrait, 2 follows the
        // user, and any other value keeps the current request.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = when (orientation) {
                0 -> {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }

                2 -> {
                    ActivityInfo.SCREEN_ORIENTATION_USER
                }

                else -> {
                    requestedOrientation
                }
            }
        }
        val action = intent.action
        val intentSelectedBundle = intent.extras
        val selectedBundle = intentSelectedBundle?.getBundle("args-select-bundle")
        // The extras are copied, so the fragment arguments can be extended without altering the
        // intent's own Bundle.
        val bundle = if (intent.extras != null) Bundle(intent.extras) else Bundle()
        if (action != null && TextUtils.equals(Intent.ACTION_PICK, intent.action)) {
            val type = intent.type ?: ""
            val mediaType = when (type) {
                "image/*" -> {
                    2
                }

                "video/*" -> {
                    4
                }

                else -> {
                    1
                }
            }
            bundle.putInt("args-media-type", mediaType)
            // Rewrites args-filter-out-gif with its current value, which is false when the key is
            // absent.
            bundle.putBoolean("args-filter-out-gif", bundle.getBoolean("args-filter-out-gif"))
            bundle.putBoolean("args-finish-activity", true)
            // EXTRA_ALLOW_MULTIPLE raises the selection limit from 1 to 10 items.
            if (intent.getBooleanExtra(Intent.EXTRA_ALLOW_MULTIPLE, false)) {
                bundle.putInt("args-max-select-count", 10)
            } else {
                bundle.putInt("args-max-select-count", 1)
            }
        }

        // The picker is added only on first creation, because recreation restores it.
        // allowStateLoss lets the commit go through after state was saved, and the zero animations
        // make it appear at once.
        if (null == savedInstanceState) {
            val mediaPickerFragment = MediaPickerFragment()
            mediaPickerFragment.arguments = bundle
            val tag = MediaPickerFragment::class.java.simpleName
            supportFragmentManager.commit(allowStateLoss = true) {
                setCustomAnimations(0, 0, 0, 0)
                add(R.id.fragment_container, mediaPickerFragment, tag)
            }
        }

        setupViews()
    }
}
