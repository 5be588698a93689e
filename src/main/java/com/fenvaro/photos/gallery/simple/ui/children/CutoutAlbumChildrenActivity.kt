/*
 * Hosts a ChildrenFragment that is built from the launching intent's extras. In onCreate the
 * shared GiftXmlParser is reused or created, then its dark flag chooses the theme and status bar
 * style before the layout is inflated. When a shared-element return delivers a MediaItem, a
 * ResultEvent is passed to d_2.b().f, and activity results are forwarded to the fragment.
 */
package com.fenvaro.photos.gallery.simple.ui.children

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.commit
import app.adapter.GiftXmlParser
import base.BaseGalleryActivity
import helper.PhotoTaskRunner
import fragments.ChildrenFragment
import event.ResultEvent
import app.security.SecurePrefs
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import gb.d_2
import java.lang.ref.WeakReference

class CutoutAlbumChildrenActivity : BaseGalleryActivity() {
    private lateinit var childrenFragment: ChildrenFragment
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Without this class loader, getParcelableExtra cannot unmarshal the app's MediaItem
            // class.
            data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            val mediaItem: MediaItem? = data.getParcelableExtra("key-result-shared")
            val fromFragment = data.getStringExtra("args-from-fragment")
            mediaItem?.let {
                d_2.b().f(ResultEvent(it, fromFragment))
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 设置 Activity 的讲场与退场过度动画
        overridePendingTransition(0, 0)
        // Reuses the shared parser when one exists and only repoints its weak activity reference;
        // otherwise it creates one whose theme comes from key_theme (-1 when unset) and stores it
        // as the shared instance.
        val data = GiftXmlParser.instance?.also {
            it.activity = WeakReference(this)
        } ?: GiftXmlParser().also {
            it.theme = SecurePrefs.getInstance(this).prefs.getInt("key_theme", -1)
            it.activity = WeakReference(this)
            GiftXmlParser.instance = it
        }
        val isDarkTheme = data.isDarkTheme()
        // Chooses between two theme resources by the dark flag, before setContentView so the theme
        // applies to the inflated views.
        setTheme(if (isDarkTheme) 2132017450 else 2132017449)
        setContentView(R.layout.activity_draw_background)
        PhotoTaskRunner.applyStatusBar(this, isDarkTheme, false, 30)
        // childrenFragment is assigned only here, so it is set only when the intent carried
        // extras.
        intent.extras?.let {
            childrenFragment = ChildrenFragment().apply { arguments = it }
            supportFragmentManager.commit(allowStateLoss = true) {
                replace(R.id.draw_background, childrenFragment)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Relies on onCreate having assigned childrenFragment.
        childrenFragment.onActivityResult(requestCode, resultCode, data)
    }
}
