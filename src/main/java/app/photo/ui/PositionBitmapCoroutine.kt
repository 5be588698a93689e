package app.photo.ui

import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment

class PositionBitmapCoroutine(
    private val fragment: PositionAdjustFragment,
    private val specific: Specific?
) {
    suspend operator fun invoke() {
        // The bitmap is stored on the fragment before the view receives it, so both refer to the
        // same loaded bitmap.
        fragment.originalBitmap = fragment.viewModel.value.loadBitmap()
        fragment.photoView!!.setBitmap(fragment.originalBitmap)
        // A null or non-ID-photo specific ends here with the bitmap shown and specificPhoto left
        // unchanged.
        val specificIDPhoto = specific as? SpecificIDPhoto ?: return
        fragment.specificPhoto = specificIDPhoto
        fragment.photoView!!.setSpecific(fragment.specificPhoto)
    }
}
