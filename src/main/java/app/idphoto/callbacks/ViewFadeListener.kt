package app.idphoto.callbacks

import android.animation.ValueAnimator
import android.view.View
import app.album.AlbumPickerFragment
import app.album.MediaPickerFragment
import androidx.fragment.app.Fragment
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment
import com.fenvaro.photos.id.fragment.PrintPreviewFragment

/**
 * Fades one view per mode: 0 is the item fragment mask, 2 the media picker mask, and any other
 * mode the album picker mask (1, the print preview's close button, is CloseButtonFadeListener). All modes expect Float values.
 */
class ViewFadeListener(
    private val target: Fragment,
    private val visible: Boolean,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (mode) {
            0 -> {
                val alpha = animation.animatedValue as Float
                (target as IDPhotoItemFragment).viewBinding.maskView.alpha = alpha
                // Visibility is set only when alpha is exactly 0f, so a fade ending elsewhere
                // never changes it. With visible true, the view is shown at alpha 0.
                if (alpha == 0f) {
                    target.viewBinding.maskView.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
            // Mode 1, the print preview's close button, moved to CloseButtonFadeListener.
            2 -> {
                val picker = target as MediaPickerFragment
                val alpha = animation.animatedValue as Float
                picker.mAlbumCardMask.alpha = alpha
                if (alpha == 0f) {
                    picker.mAlbumCardMask.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
            else -> {
                val albumPicker = target as AlbumPickerFragment
                val alpha = animation.animatedValue as Float
                albumPicker.mAlbumCardMask.alpha = alpha
                if (alpha == 0f) {
                    albumPicker.mAlbumCardMask.visibility = if (visible) View.VISIBLE else View.GONE
                }
            }
        }
    }
}
