/*
 * Reacts to the first layout pass in which the observed view has non-zero height. It records that
 * in fragment.isPageChanging and then removes itself. It switches the pager's ImageStripAdapter to
 * compact. On pages 0 and 3 it also adjusts the bottom margins of the header and the recycler
 * view. GuidePageChangeListener reads the same flag to choose margins on later page changes.
 */
package app.idphoto.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.fragment.StartGuideFragment
import app.idphoto.ui.ImageStripAdapter

class GuideLayoutListener(
    private val fragment: StartGuideFragment,
    private val headerView: AppCompatTextView?,
    private val recyclerView: RecyclerView?,
    private val bottomMargin: Int
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Runs on every layout until removal, so the flag stays false while the height is zero.
        fragment.isPageChanging = v.height > 0
        if (fragment.isPageChanging) {
            v.removeOnLayoutChangeListener(this)

            (fragment.viewPager?.adapter as? ImageStripAdapter)?.let {
                it.compact = true
                // Rebinds every existing item so that it picks up the compact flag.
                it.notifyItemRangeChanged(0, it.images.size)
            }

            val notificationPage = fragment.currentPage == 0 || fragment.currentPage == 3
            if (notificationPage) {
                headerView?.let {
                    val params = it.layoutParams as ConstraintLayout.LayoutParams
                    params.bottomMargin = 0
                    it.layoutParams = params
                }
                // recyclerView must be non-null on pages 0 and 3, whereas a null headerView is
                // just skipped.
                val list = recyclerView!!
                val params = list.layoutParams as ConstraintLayout.LayoutParams
                params.bottomMargin = bottomMargin
                list.layoutParams = params
            }
        }
    }
}
