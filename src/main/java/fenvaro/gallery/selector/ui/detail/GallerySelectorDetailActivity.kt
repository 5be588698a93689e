/*
 * Shows the detail view of media in a fragment built from the launching intent's extras. When the
 * user leaves through a transition, it returns the item currently shown and the fragment's type
 * filters as its result. On API 26 it first uses reflection to check whether the window is
 * translucent or floating, and in that case clears the fixed screen orientation.
 */
package fenvaro.gallery.selector.ui.detail

import G3.c_2

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.TypedArray
import android.os.Build
import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope

import com.google.android.gms.internal.mlkit_vision_face_bundled.p0_2

import fenvaro.gallery.selector.R
import fenvaro.gallery.selector.data.MediaItem

import detail.GallerySelectorDetailFragment
import detail.MediaViewModel

import java.lang.reflect.Field
import java.lang.reflect.Method

import kotlinx.coroutines.launch

class GallerySelectorDetailActivity : AppCompatActivity() {
    private val viewModel:MediaViewModel by viewModels()
    private var detailFragment: GallerySelectorDetailFragment? = null
    private lateinit var insetsController: c_2
    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 26, translucent or floating windows get their fixed orientation unset
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            // Stays false if any reflective step throws, so the orientation is then left as
            // declared.
            var isTranslucentOrFloating = false
            try {
                val styleableClass = Class.forName("com.android.internal.R\$styleable")
                val styleableResId = styleableClass.getField("Window").get(null) as IntArray
                val typedArray = obtainStyledAttributes(styleableResId)
                val method: Method = ActivityInfo::class.java.getMethod("isTranslucentOrFloating", TypedArray::class.java)
                method.isAccessible = true
                isTranslucentOrFloating = method.invoke(null, typedArray) as Boolean
                typedArray.recycle()
                method.isAccessible = false
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This rewrite has to happen before super.onCreate below, because that is where API 26
            // rejects a fixed orientation on translucent or floating activities.
            if (isTranslucentOrFloating) {
                try {
                    val activityInfo: Field = Activity::class.java.getDeclaredField("mActivityInfo")
                    activityInfo.isAccessible = true
                    val info: ActivityInfo = activityInfo.get(this) as ActivityInfo
                    info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
                    activityInfo.isAccessible = false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        super.onCreate(savedInstanceState)
        insetsController = c_2(window, window.decorView)
        (insetsController.X as p0_2).e()
        setContentView(R.layout.gallery_selector_activity_main)
        // The fragment is created only when the intent carries extras. Without extras nothing is
        // committed to the container.
        if (detailFragment == null){
            intent.extras?.let {
                detailFragment = GallerySelectorDetailFragment().apply { arguments = it }
            }
        }
        detailFragment?.let { fragment ->
            supportFragmentManager.commit {
                replace(R.id.fragment_container_view, fragment)
            }
        }

        // The callback is registered disabled, so back presses reach it only after something
        // enables it.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                detailFragment?.dismiss()
            }
        })

        lifecycleScope.launch { viewModel.observeViewModel() }
    }

    /**
     * Reads the pager's current position and sends back the item at that index in the adapter's
     * media list, along with the type filters. It uses the keys that GallerySelectorActivity reads
     * in onActivityReenter. If there is no fragment, no result is set.
     */
    override fun finishAfterTransition() {
        detailFragment?.also { fragment ->
            val returnIntent = Intent()
            val adapter = fragment.slideshowAdapter
            val currentItem = fragment.viewBinding.viewPager.currentItem
            returnIntent.putExtra("shared_media_item", adapter.itemFragmentManager.mediaList[currentItem] as MediaItem)
            returnIntent.putExtra("type_filters", fragment.typeFilters)
            setResult(Activity.RESULT_OK, returnIntent)
        }
        super.finishAfterTransition()
    }
}
