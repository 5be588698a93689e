/*
 * Shows a single camera item in a detail screen backed by a UriViewModel. onCreate registers with
 * d_2.b(), stores the intent URI and album path, starts loading, and observes loadResult through a
 * SwitchObserver. A MemoryUpdatedEvent switches the URI to the fragment's current item and
 * reloads, and onDestroy unregisters.
 */
package com.fenvaro.photos.gallery.simple.ui.detail.camera

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.adapter2.DetailVideoFragment
import app.adapter2.SwitchObserver
import com.fenvaro.photos.gallery.simple.R
import D.o_2
import app.coroutine.WorkQueryHandler
import app.detail.BaseDetailActivity
import app.detail.BaseDetailFragment
import app.gallery.load.LoadUriJob
import app.gallery.load.UriViewModel
import kotlinx.coroutines.launch
import gb.d_2
import gb.j_2
import org.greenrobot.eventbus.ThreadMode
import memory.MemoryUpdatedEvent

class CameraSimpleDetailActivity : BaseDetailActivity() {
    private var mediaUri: Uri? = null
    private var albumPath: String? = null
    /**
     * Supplies the store, factory and creation-extras lambdas to o_2, whose value is read as the
     * UriViewModel.
     */
    private val viewModelLazy = o_2(UriViewModel::class,
        {
            viewModelStore
        },
        {
            defaultViewModelProviderFactory
        },
        {
            defaultViewModelCreationExtras
        })

    override fun createDetailFragment(arguments: Bundle?): BaseDetailFragment {
        return DetailVideoFragment()
    }
    private var pendingRefresh = false

    override fun applyTheme(isDarkTheme: Boolean) {
        setTheme(if (isDarkTheme) R.style.CustomTheme_Dark_Camera else R.style.CustomTheme_Light_Camera)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The e(this) check keeps registration to one per instance, and onDestroy applies the same
        // check before unregistering.
        if (!d_2.b().e(this))
            d_2.b().j(this)

        val uri = intent.data
        mediaUri = uri

        val extras = intent.extras
        // Loading starts only when extras exist; albumPath can still be null if the key is
        // missing.
        extras?.let {
           albumPath = it.getString("key-album-path")
            loadMedia()
        }

        viewModelLazy.value.loadResult.observe(this,SwitchObserver(WorkQueryHandler(4, this), 0))
    }
    fun loadMedia() {
          // Does nothing without a URI; the job runs in viewModelScope, so it is tied to the view
          // model's lifetime, not the activity's.
          mediaUri?.let {
                val viewModel = viewModelLazy.value
            viewModel.viewModelScope.launch(block = LoadUriJob(viewModel, it, albumPath, null))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (d_2.b().e(this)) {
            d_2.b().l(this)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getDetailFragment().onActivityResult(requestCode, resultCode, data)
    }

    @j_2(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdated(event: MemoryUpdatedEvent) {
        val fragment = getDetailFragment()
        val curr = fragment.getCurrentItem()
        if (curr != null) {
            mediaUri = curr.getContentUri()
        }
        loadMedia()
    }
}
