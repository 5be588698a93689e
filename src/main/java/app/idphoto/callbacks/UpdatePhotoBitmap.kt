package app.idphoto.callbacks

import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import androidx.lifecycle.ViewModelProvider
import app.backgrounds.tasks.PortraitViewModel
import com.fenvaro.photos.id.common.data.bean.MatrixValues
import com.fenvaro.photos.id.common.widgets.IDPhotoView
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Puts the cut-out portrait (PortraitViewModel, where the spec detail left it) into the editor's
 * photo view, placed as the position screen left it (viewport and matrix).
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun UpdatePhotoBitmap(
    fragment: IDPhotoEditorFragment,
    faceBorder: Rect?,
    faceKeyPoints: FloatArray?,
    segmentRotation: Int,
    viewport: RectF?,
    matrixValues: MatrixValues?,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    val portraits = ViewModelProvider(fragment.requireActivity())[PortraitViewModel::class.java]
    val portrait = portraits.loadPortraitBitmap() as Bitmap?
    val view = fragment.viewBinding.bottomLeftEdge as IDPhotoView
    val specific = view.specificIdPhoto
    if (portrait != null && specific != null) {
        view.photoBitmap = portrait
        if (viewport != null && matrixValues != null) {
            view.getIdPhoto().setPhoto(portrait, faceBorder, segmentRotation, viewport, matrixValues)
        }
        // An adjusted photo handed to the view before the portrait came (a view made again, back
        // from the saved screen) is shown in its place.
        view.filteredBitmap?.let { view.setFilteredBitmap(it) }
    }
}

