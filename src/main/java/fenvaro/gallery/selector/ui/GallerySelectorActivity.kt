/*
 * Hosts the gallery picker. It asks for storage permissions, and only once the permission callback
 * fires does it attach the picker fragment and start observing the media and selection view
 * models. Options from the launching intent set the night mode and decide how a finished selection
 * held in SelectionHolder is handed back. When the detail screen returns, this activity reads the
 * item that screen sends back and passes it to the media view model.
 */
package fenvaro.gallery.selector.ui

import adapter.PickerAdapter

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.view.WindowCompat
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import fenvaro.gallery.selector.SelectorOption
import fenvaro.gallery.selector.data.MediaItem

import databinding.GallerySelectorActivityBinding

import detail.MediaViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import permission.PermissionRequester

import picker.GallerySelectorFragment
import picker.SelectionViewModel

import selection.SelectionHolder

import startup.beforeCreate

import util.getStoragePermissions
import util.safeGetParcelableExtra

class GallerySelectorActivity : AppCompatActivity() {
    private val mediaViewModel: MediaViewModel by viewModels()
    private val selectionViewModel: SelectionViewModel by viewModels()
    private var options: SelectorOption? = null
    private var binding: GallerySelectorActivityBinding? = null
    private var pickerAdapter: PickerAdapter? = null

    /**
     * beforeCreate runs first, then requestStoragePermissions, which is what calls super.onCreate.
     * The layout is set only after both.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        beforeCreate()
        requestStoragePermissions(savedInstanceState)
        binding = GallerySelectorActivityBinding.inflate(layoutInflater, null, false)
        setContentView(binding!!.root)
        if (intent.hasExtra("options")) {
            val option = intent.safeGetParcelableExtra("options", SelectorOption::class.java)
            option?.let {
                // spanCount picks the night mode: 0 forces light, 1 forces dark and 2 follows the
                // system. Any other value leaves the delegate unchanged.
                when (it.spanCount) {
                    0 -> delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_NO
                    1 -> delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
                    2 -> delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            }
        }
        // Light status and navigation bar icons are used whenever the current configuration is not
        // in night mode.
        val isWhiteBackground = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK != Configuration.UI_MODE_NIGHT_YES
        WindowCompat.getInsetsController(window,window.decorView).let {
            it.isAppearanceLightStatusBars = isWhiteBackground
            it.isAppearanceLightNavigationBars = isWhiteBackground
        }
    }
    override fun onActivityReenter(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK && data != null) {
            // Below API 26 the extras need MediaItem's class loader set explicitly so the
            // parcelable can be read.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                data.setExtrasClassLoader(MediaItem::class.java.classLoader)
            }
            val media:MediaItem? = data.safeGetParcelableExtra("shared_media_item", MediaItem::class.java)
            // These keys match what GallerySelectorDetailActivity puts into its result. A missing
            // filter value falls back to DEFAULT_FLAGS, which is 0.
            val typeFilters = data.getIntExtra("type_filters", DEFAULT_FLAGS)
            media?.let {
                val viewModel = mediaViewModel
                viewModel.viewModelScope.launch {
                    viewModel.updateSharedItem(typeFilters,it)
                }
            }
        }
        super.onActivityReenter(resultCode, data)
    }

    private fun setUpContent(){
        // A session counts as new only when the container holds no fragment yet. After a
        // configuration change the restored fragment is found, so the shared lists and the
        // fragment are kept instead of being reset.
        val isNewSession = supportFragmentManager.findFragmentById(2131362529) == null
        if (isNewSession) SelectionHolder.apply {
            mediaList.clear()
            selectionList.clear()
        }
        if (intent.hasExtra("options")) {
            options = intent.safeGetParcelableExtra("options", SelectorOption::class.java)
            options?.let { option ->
                if (isNewSession) supportFragmentManager.commit {
                    val fragment = GallerySelectorFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("selector_options", option)
                    fragment.arguments = bundle
                    // Fragment container view of the activity layout
                    replace(2131362529, fragment)
                }
            }
        }
        
        // Each observer gets its own coroutine, so neither has to finish before the other starts.
        lifecycleScope.launch {
            mediaViewModel.observeMediaItems()
        }
        lifecycleScope.launch {
            selectionViewModel.observeSelection()
        }
    }

    private fun requestStoragePermissions(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setUpContent is deferred to the permission result callback, so nothing is attached or
        // observed until that callback runs.
        val permissionContracts = PermissionRequester(this) {
            setUpContent()
        }
        val permissions = getStoragePermissions(this)
        permissionContracts.launcher.launch(permissions)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
        private fun GallerySelectorActivity.finishWithSelection() {
            val showCamera = options?.showCamera == true
            // Size limit handed to the export, chosen by the option's previewLimit
            val compressSize = when (options?.previewLimit ?: 0) {
                0, 1 -> 2160
                2 -> 1440
                3 -> 1080
                else -> 2160
            }

            // With showCamera set, the selection is exported on the IO dispatcher and this
            // function returns without setting a result or finishing. Otherwise the selection list
            // is returned under media_image_list and the activity finishes.
            if (showCamera) {
                val viewModel = selectionViewModel
                val selectedItems = SelectionHolder.selectionList
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.exportSelection(selectedItems, compressSize)
                }
                return
            }
            Intent().also { intent ->
                intent.putParcelableArrayListExtra("media_image_list", SelectionHolder.selectionList)
                setResult(Activity.RESULT_OK, intent)
            }
            finish()
        }
    }
}
