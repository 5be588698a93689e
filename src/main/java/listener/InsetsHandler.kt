package listener

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.fragment.SavedFragment

/**
 * The saved screen's window insets (SavedFragment gives its root [view], kind 16 and itself): the
 * screen keeps clear of the status and navigation bars; on the first saved photo
 * (isFirstEntry) the print tips overlay shows, its hole over the print button.
 */
class InsetsHandler(private val view: View, val kind: Int, private val fragment: SavedFragment) :
    OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, bars.top, bars.right, bars.bottom)
        if (fragment.isFirstEntry) {
            val tips = fragment.viewBinding.printTips
            val pad = 8 * v.resources.displayMetrics.density
            tips.anchorView = fragment.viewBinding.paperLayout
            tips.anchorPadding = floatArrayOf(pad, pad, pad, pad)
            tips.cornerRadius = pad
            tips.offsetY = bars.top
            tips.tipText = v.resources.getString(R.string.saved_print_tips)
            tips.visibility = View.VISIBLE
        }
        return insets
    }
}
