@file:JvmName("EditorCollectors")
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package editor

import android.graphics.Bitmap
import androidx.lifecycle.ViewModelProvider
import android.view.View
import android.view.ViewGroup
import app.backgrounds.tasks.ApplyItemRequest
import app.backgrounds.tasks.BackgroundColorAction
import app.backgrounds.tasks.Cancel
import app.backgrounds.tasks.Dismiss
import app.backgrounds.tasks.IndexRequest
import app.backgrounds.tasks.Reset
import app.backgrounds.tasks.ResetEffect
import app.backgrounds.tasks.ResetItemRequest
import app.backgrounds.tasks.ResetPreviewRequest
import app.backgrounds.tasks.Scale
import app.backgrounds.tasks.SelectRequest
import app.backgrounds.tasks.ShowProPurchasePage
import app.backgrounds.tasks.Type2
import app.editor.ui.BorderEraseFragment
import app.idphoto.EditMode
import app.editor.ui.ColorPickerFragment
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import app.shape.ShapeModelBuilder
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import proto.EraserType
import viewmodel.ColorViewModel

// The editor's state collectors (IDPhotoEditorFragment.onViewCreated launches each).

/** The adjusted photo of the beauty and tune panels (ColorViewModel) into the photo view. */
fun PhotoStateCollector(
    fragment: IDPhotoEditorFragment,
    binding: ShapeModelBuilder,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    ViewModelProvider(fragment)[ColorViewModel::class.java].filteredBitmap.collect { wrapper ->
        // A null wrapper leaves the previously adjusted bitmap on screen. The view gets a copy, as
        // it recycles its own when it goes (the view model's outlives it, back from the saved screen).
        if (wrapper != null) {
            (binding.bottomLeftEdge as IDPhotoView).setFilteredBitmap(wrapper.bitmap.copy(Bitmap.Config.ARGB_8888, true))
        }
    }
}

/**
 * The editor view model's events that change the photo: the chosen background colour, the border
 * colour and width; the colour picker opened for the custom colour (in the panel group
 * topLeftSize) and closed, its colour kept or the one from before restored; the eraser panel
 * (topRightSize) with the photo's eraser mode, brush type and size, reset (its strokes dropped)
 * and close; a gated (pro) choice while unpaid goes the base's way to the purchase page. Runs in the fragment's scope; the binding outlives the fragment's views.
 */
fun FragmentStateCollector(
    fragment: IDPhotoEditorFragment,
    binding: ShapeModelBuilder,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    var modeBefore = EditMode.NONE
    fragment.editorViewModel.defaultState.collect { event ->
        val photoView = binding.bottomLeftEdge as IDPhotoView
        when (event) {
            is BackgroundColorAction -> photoView.setIdPhotoBackgroundColor(event.color)
            is IndexRequest -> photoView.setIdPhotoBorderColor(event.color)
            is SelectRequest -> photoView.setIdPhotoPadding(event.size)
            is ApplyItemRequest -> {
                val color = if (event.effect is ResetEffect) photoView.idPhotoBackgroundColor?.color ?: -1 else photoView.idPhotoBorderColor
                fragment.showFragment(binding.topLeftSize as View, ColorPickerFragment(color, event.effect))
            }
            is Cancel -> if (photoView.controlMode != EditMode.ERASER) {
                modeBefore = photoView.controlMode
                photoView.setControlMode(EditMode.ERASER)
                fragment.showFragment(binding.topRightSize as View, BorderEraseFragment())
            }
            is Type2 -> photoView.setEraserType(event.type)
            is ShowProPurchasePage -> fragment.onPhotoReady()
            is Scale -> photoView.setEraserScale(event.scale)
            is Reset -> photoView.idPhoto.getActiveEraserLayer()?.let {
                it.paths.clear()
                it.currentPath = null
                photoView.setEraserType(EraserType.ERASE)
                photoView.invalidate()
            }
            is Dismiss -> {
                photoView.setControlMode(modeBefore)
                fragment.showFragmentInGroup(binding.topRightSize as ViewGroup, R.anim.editor_panel_slide_out_end)
            }
            is ResetItemRequest, is ResetPreviewRequest -> {
                fragment.showFragmentInGroup(binding.topLeftSize as ViewGroup, R.anim.editor_panel_slide_down)
                val vm = fragment.editorViewModel
                if (event is ResetItemRequest && event.effect is ResetEffect) {
                    (vm.selectedBackground.value as BackgroundColor?)?.let { vm.applyBackground(it) }
                } else if (event is ResetPreviewRequest && event.effect is ResetEffect) {
                    vm.previewBackground(photoView.idPhotoBackgroundColor)
                }
            }
        }
    }
}
