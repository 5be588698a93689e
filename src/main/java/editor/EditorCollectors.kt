@file:JvmName("EditorCollectors")
@file:Suppress("FunctionName", "UNUSED_PARAMETER")

package editor

import androidx.lifecycle.ViewModelProvider
import app.backgrounds.tasks.BackgroundColorAction
import app.shape.ShapeModelBuilder
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import viewmodel.ColorViewModel

// The editor's state collectors (IDPhotoEditorFragment.onViewCreated launches each).

/** The adjusted photo of the beauty and tune panels (ColorViewModel) into the photo view. */
fun PhotoStateCollector(
    fragment: IDPhotoEditorFragment,
    binding: ShapeModelBuilder,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    ViewModelProvider(fragment)[ColorViewModel::class.java].filteredBitmap.collect { wrapper ->
        // A null wrapper leaves the previously adjusted bitmap on screen.
        if (wrapper != null) {
            (binding.bottomLeftEdge as IDPhotoView).setFilteredBitmap(wrapper.bitmap)
        }
    }
}

/**
 * The editor view model's events that change the photo: the chosen background colour. Runs in
 * the fragment's scope; the binding outlives the fragment's views.
 */
fun FragmentStateCollector(
    fragment: IDPhotoEditorFragment,
    binding: ShapeModelBuilder,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    fragment.editorViewModel.defaultState.collect { event ->
        val photoView = binding.bottomLeftEdge as IDPhotoView
        when (event) {
            is BackgroundColorAction -> photoView.setIdPhotoBackgroundColor(event.color)
        }
    }
}
