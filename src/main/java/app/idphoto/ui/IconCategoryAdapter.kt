/*
 * Binds a list of category/enabled pairs to icon-and-label cells, with a last "more" cell. Each
 * position takes its icon from a fixed array by index, and the pair's Boolean enables or disables
 * that cell. Selection is a single position held in selectedPosition, and setSelectedPosition
 * redraws only the old and new cells. The layout mode is read when each view holder is created and
 * chooses between quarter-screen-wide cells and fixed side margins.
 */
package app.idphoto.ui

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import com.fenvaro.photos.id.fragment.SpecificationsFragment

class IconCategoryAdapter : ListAdapter<Pair<SpecificCategory, Boolean>?, CategoryViewHolder>(
    DIFF_CALLBACK
) {
    /**
     * Icons are indexed by adapter position and the last entry serves the "more" cell, so bound
     * positions must stay below this array's size.
     */
    private val iconIds = intArrayOf(
        R.drawable.ic_work_gender_male, R.drawable.ic_work_gender_female,
        R.drawable.ic_work_blue_background, R.drawable.ic_work_blue_background2,
        R.drawable.ic_work_red_background, R.drawable.ic_work_red_background2,
        2131231005, R.drawable.ic_work_more
    )
    /**
     * -1 means nothing is selected; the field is public as well, and writing it directly notifies
     * no cell, unlike setSelectedPosition.
     */
    @JvmField
    var selectedPosition = -1
    @JvmField var fragment: SpecificationsFragment? = null

    /**
     * Only read in onCreateViewHolder, so a change affects only holders created afterwards.
     */
    var layoutMode: Int = 0

    fun setSelectedPosition(position: Int) {
        // Positions at or beyond the item count are ignored, while -1 passes and clears the
        // selection. E.g. moving from 2 to 5 notifies 2 then 5; moving from 3 to -1 notifies only
        // 3.
        if (position < getItemCount()) {
            if (selectedPosition != position) {
                val lastSelectedPosition: Int = selectedPosition
                selectedPosition = position
                if (lastSelectedPosition != -1) {
                    notifyItemChanged(lastSelectedPosition)
                }
                if (selectedPosition != -1) {
                    notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Only the last list position gets the "more" layout.
        if (position == currentList.lastIndex) {
            return VIEW_TYPE_MORE
        }
        return VIEW_TYPE_THEME
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view =
            if (viewType == VIEW_TYPE_MORE) LayoutInflater.from(parent.getContext()).inflate(
                R.layout.custom_layout_category_more_item,
                parent,
                false
            ) else LayoutInflater.from(parent.getContext()).inflate(
                R.layout.custom_layout_category_item, parent, false
            )
        // Margins are raw pixels, 24 on each side, not dp.
        if (layoutMode != LAYOUT_MODE_DEFAULT) {
            val layoutParams =
                view.getLayoutParams() as RecyclerView.LayoutParams
            layoutParams.setMarginStart(24)
            layoutParams.setMarginEnd(24)
            view.setLayoutParams(layoutParams)
        } else {
            // four items fill the screen width
            val layoutParams =
                view.getLayoutParams()
            // E.g. a 1080-px-wide display gives cells 270 px wide.
            layoutParams.width = view.getContext().resources.displayMetrics.widthPixels / 4
            view.setLayoutParams(layoutParams)
        }
        return CategoryViewHolder(this, view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        if (position == -1) {
            return
        }
        val itemCount: Int = iconIds.size
        // The "more" cell is chosen by the icon array's last index (7), not by the list size, and
        // it is always enabled whatever its pair says.
        if (position == itemCount - 1) {
            holder.iconView.setImageResource(iconIds[position])
            holder.labelView.setEnabled(true)
            holder.iconView.setEnabled(true)
            holder.itemView.setEnabled(true)
            holder.labelView.setText(R.string.more_category)
        } else {
            val item: Pair<SpecificCategory, Boolean>? = getItem(position)
            if (item != null) {
                val iconResId: Int = iconIds[position]
                val isSelected = selectedPosition == position
                val category: SpecificCategory = item.first
                try {
                    holder.labelView.setText(category.titleRes)
                } catch (e: Resources.NotFoundException) {
                    // title resource missing, fall back to the plain title
                    holder.labelView.setText(category.title)
                }

                holder.iconView.setImageResource(iconResId)
                holder.labelView.setEnabled(item.second)
                holder.iconView.setEnabled(item.second)
                holder.itemView.setEnabled(item.second)
                // A disabled cell never shows as selected, even at selectedPosition, so a
                // greyed-out category is not highlighted.
                if (item.second) {
                    holder.itemView.setSelected(isSelected)
                } else {
                    holder.itemView.setSelected(false)
                }
            }
        }
    }

    companion object {
        private val VIEW_TYPE_MORE: Int = 1
        private val VIEW_TYPE_THEME: Int = 0
        const val LAYOUT_MODE_DEFAULT: Int = 0
        private val DIFF_CALLBACK = CategoryPairDiffCallback() as DiffUtil.ItemCallback<Pair<SpecificCategory, Boolean>?>
    }
}
