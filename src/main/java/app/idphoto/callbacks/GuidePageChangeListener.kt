/*
 * On each page selection, stores the position in the fragment and sets the bottom margins of the
 * description and indicator views. It shows the banner container only on pages 0 and 3 and
 * highlights the selected indicator. It also loads that page's title and description strings,
 * labels the button ok on page 3 and next elsewhere, and hides the previous button on page 0.
 */
package app.idphoto.callbacks

import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.fragment.StartGuideFragment
import app.editor.adapters.IconListAdapter

class GuidePageChangeListener(
    private val fragment: StartGuideFragment,
    private val descriptionView: AppCompatTextView,
    private val indicatorView: RecyclerView,
    private val adapter: IconListAdapter,
    private val titleView: AppCompatTextView,
    private val buttonView: AppCompatTextView,
    private val marginDefault: Int,
    private val marginAlt: Int,
    private val marginBase: Int
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        fragment.currentPage = position

        val notificationPage = position == 0 || position == 3
        if (notificationPage) {
            val layoutParams = descriptionView.layoutParams as ConstraintLayout.LayoutParams
            // For example, on page 3 with isPageChanging true, the description gets margin 0 and
            // the indicator gets marginAlt; with it false, they get the same margins as every
            // other page.
            layoutParams.bottomMargin = if (fragment.isPageChanging) 0 else marginDefault
            descriptionView.layoutParams = layoutParams
            val indicatorParams = indicatorView.layoutParams as ConstraintLayout.LayoutParams
            indicatorParams.bottomMargin = if (fragment.isPageChanging) marginAlt else marginBase
            indicatorView.layoutParams = indicatorParams

        } else {
            val layoutParams = descriptionView.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.bottomMargin = marginDefault
            descriptionView.layoutParams = layoutParams
            val indicatorParams = indicatorView.layoutParams as ConstraintLayout.LayoutParams
            indicatorParams.bottomMargin = marginBase
            indicatorView.layoutParams = indicatorParams

        }

        // A null banner container is skipped.
        fragment.bannerContainer?.let {
            it.visibility = if (notificationPage) View.VISIBLE else View.GONE
        }

        adapter.selectedPosition = position
        // Rebinds every indicator so that the previously selected one loses its highlight.
        adapter.notifyDataSetChanged()
        // titleResIds and descriptionResIds need an entry for every position the pager can select.
        titleView.setText(fragment.titleResIds[position])
        descriptionView.setText(fragment.descriptionResIds[position])
        if (position == 3) {
            buttonView.setText(R.string.fenvaro_ok)
        } else {
            buttonView.setText(R.string.setting_next)
        }
        fragment.prevButton?.let {
            // INVISIBLE rather than GONE keeps the button's space on page 0, so the layout does
            // not shift.
            it.visibility = if (position > 0) View.VISIBLE else View.INVISIBLE
        }

    }
}
