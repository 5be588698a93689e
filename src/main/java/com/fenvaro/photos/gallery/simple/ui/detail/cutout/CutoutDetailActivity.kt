/*
 * Shows the cutout detail screen: the activity picks a light or night theme, hosts a
 * DetailFragment built from the launch arguments with fileSourceType 0, and passes activity
 * results on to that fragment.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.cutout

import android.content.Intent
import android.os.Bundle

import com.fenvaro.photos.gallery.simple.R

import app.detail.BaseDetailActivity
import app.detail.BaseDetailFragment

import cutout.DetailFragment

class CutoutDetailActivity : BaseDetailActivity() {
    override fun createDetailFragment(arguments: Bundle?): BaseDetailFragment {
        return DetailFragment().apply {
            this.arguments = arguments
            fileSourceType = 0
        }
    }

    override fun applyTheme(isDark: Boolean) {
        setTheme(if (isDark) R.style.CutoutDetailTheme_Night else R.style.CutoutDetailTheme)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getDetailFragment().onActivityResult(requestCode, resultCode, data)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is shown only on first creation; after recreation the system restores the
        // fragment state itself.
        if (savedInstanceState == null) {
            showDetailFragment()
        }
    }
}
