package app.idphoto.callbacks

import android.graphics.RectF
import androidx.lifecycle.ViewModelProvider
import app.backgrounds.tasks.AutoClothViewModel
import app.clothes.ClothPathHelper
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The editor's side of the clothes panel: the cloth chosen there (AutoClothViewModel.clothState,
 * shared through the activity) is put on the portrait, None takes it off; auto clothes switches the
 * photo to its layer mode.
 */
class EditorEventHandler(private val fragment: IDPhotoEditorFragment) {

    private val view: IDPhotoView
        get() = fragment.viewBinding.bottomLeftEdge as IDPhotoView

    suspend fun collect() = coroutineScope {
        val clothes = ViewModelProvider(fragment.requireActivity())[AutoClothViewModel::class.java]
        launch { clothes.clothStateFlow.collect { updateCloth(it) } }
        launch { clothes.autoClothEnabledAlias.collect { setAutoClothEnabled(it) } }
    }

    suspend fun updateCloth(item: ClothItem?) {
        if (item == null || item == ClothItem.None) {
            // nothing worn yet: the photo is left as it is
            if (view.clothElement != null) view.updateClothElement(null, null)
            return
        }
        val first = view.clothElement == null
        val bitmap = ClothPathHelper.prepareClothFile(fragment.requireContext(), item)
        view.updateClothElement(bitmap, item.collar)
        // A replaced cloth keeps the place of the one before (ClothElement.copyFrom); a first one
        // goes under the face: its collar as wide as the face, below the chin, centred under the
        // eyes (the face key points, in the photo's pixels as the face border).
        val element = view.clothElement
        // The face border the segmentation found, where the photo is drawn now
        val face = RectF(view.idPhoto.initialBoundsF)
        view.idPhoto.getDrawMatrix().mapRect(face)
        if (first && element != null && !face.isEmpty && !element.collarBounds.isEmpty) {
            val collar = RectF(element.collarBounds)
            val scale = face.width() / collar.width()
            element.matrix.setScale(scale, scale)
            val eyes = fragment.arguments?.getFloatArray("faceKeyPoints")?.takeIf { it.size >= 4 }
                ?.let { floatArrayOf((it[0] + it[2]) / 2, (it[1] + it[3]) / 2) }
            eyes?.let { view.idPhoto.getDrawMatrix().mapPoints(it) }
            val centerX = eyes?.get(0) ?: face.centerX()
            element.matrix.postTranslate(centerX - collar.centerX() * scale, face.bottom - collar.top * scale)
            element.updateCenter()
            view.invalidate()
        }
    }

    fun setAutoClothEnabled(enabled: Boolean) {
        if (view.idPhoto.isLayerMode != enabled) view.setIsAutoClothEnabled(enabled)
    }
}
