package app.album

import android.view.View

/**
 * Once the picker's album card has its first albums and is laid out, it starts folded up out of
 * sight, so the first tap on the title drops it.
 */
class AlbumCardFold(private val fragment: MediaPickerFragment) : Runnable {
    override fun run() {
        val card = fragment.mAlbumCard
        if (!fragment.mUpDownImg.isSelected) {
            card.translationY = -card.height.toFloat()
            card.visibility = View.INVISIBLE
        }
    }
}
