package app.photo.ui

import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment
import android.graphics.Bitmap
import app.backgrounds.tasks.LoadPortraitBitmap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PositionBitmapCoroutine(
    private val fragment: PositionAdjustFragment,
    private val specific: Specific<*>?
) {
    suspend operator fun invoke() {
        // The bitmap is stored on the fragment before the view receives it, so both refer to the
        // same loaded bitmap: a copy of the shared portrait, as the view recycles its own.
        fragment.originalBitmap = withContext(Dispatchers.IO) { (LoadPortraitBitmap(fragment.viewModel.value, null).invokeSuspend(Unit) as Bitmap?)?.copy(Bitmap.Config.ARGB_8888, true) }
        fragment.photoView!!.setBitmap(fragment.originalBitmap)
        // A null or non-ID-photo specific ends here with the bitmap shown and specificPhoto left
        // unchanged.
        val specificIDPhoto = specific as? SpecificIDPhoto ?: return
        fragment.specificPhoto = specificIDPhoto
        fragment.photoView!!.setSpecific(fragment.specificPhoto)
    }
}
