/*
 * Lays out a flat list in which SpecificCategory entries act as group headers (the footer view
 * type) and SpecificIDPhoto entries as the rows under them. The view type from getItemViewType
 * picks the layout and holder in onCreateViewHolder, and onBindViewHolder fills a holder only when
 * its type matches the item's. A row's look depends on its neighbour: the last row before the next
 * header or the list end gets its own background and a bottom margin. getGroupPosition and
 * focusSpecific find positions by category or by key, the latter scrolling the fragment's list.
 */
package app.idphoto.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.common.data.specific.Specific
import com.fenvaro.photos.id.common.data.specific.SpecificCategory
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto
import com.fenvaro.photos.id.fragment.SpecificationsFragment

class SpecificationsAdapter(context: Context) :
    ListAdapter<Specific<*>?, RecyclerView.ViewHolder>(DIFF_CALLBACK) {
    private val inflater: LayoutInflater?
    @JvmField var fragment: SpecificationsFragment? = null
    /**
     * One Glide request builder is created per adapter and reused for every row's icon load.
     */
    private val drawableRequest: RequestBuilder<Drawable?>?

    init {
        inflater = LayoutInflater.from(context)
        drawableRequest = Glide.with(context).`as`(Drawable::class.java)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        if (item is SpecificCategory) {
            return VIEW_TYPE_FOOTER
        } else if (item is SpecificIDPhoto) {
            return VIEW_TYPE_ID_PHOTO
        }
        // Any other item type gets -1, which onCreateViewHolder treats as a photo row.
        return -1
    }

    /**
     * Walks headers from start, jumping over each group by its selectionLimit, taken as that
     * group's child count. E.g. a header at 0 with selectionLimit 3 leads to a check at position
     * 4. Returns 0, the same as a match at the first position, when start is out of range or no
     * header matches; recursion depth grows with the number of groups passed.
     */
    fun getGroupPosition(category: SpecificCategory, start: Int): Int {
        Log.e(
            "SpecificationsFragment",
            "SpecificationsAdapter.kt--itemCount: " + getItemCount()
        )
        if (start < 0 || start >= getItemCount()) {
            Log.e(
                "SpecificationsFragment",
                "SpecificationsAdapter.kt--getGroupPosition: end"
            )
            return 0
        }
        val item = getItem(start) as Specific<*>
        if (item is SpecificCategory) {
            if ((item as SpecificCategory).key == category.key) {
                return start
            }
            Log.e(
                "SpecificationsFragment",
                "SpecificationsAdapter.kt--item.childrenCount: " + (item as SpecificCategory).selectionLimit
            )
            // skip the whole group: its header plus all of its children
            return getGroupPosition(
                category,
                start + (item as SpecificCategory).selectionLimit + 1
            )
        } else {
            // A row rather than a header is at start, so step one position forward.
            return getGroupPosition(category, start + 1)
        }
    }

    /**
     * Scrolls the specification list to the row with this key. A key that is not in the list, as
     * a custom size's, leaves the list where it is.
     */
    fun focusSpecific(key: String) {
        // First match only; null items never match.
        val position = currentList.indexOfFirst { it?.key == key }
        if (position >= 0) {
            fragment?.specificList?.scrollToPosition(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == VIEW_TYPE_FOOTER) {
            val view = inflater!!.inflate(R.layout.category_footer, parent, false)
            holder = SpecificationsFooterViewHolder(this, view)
        } else {
            val view = inflater!!.inflate(R.layout.specific_customized_view, parent, false)
            holder = SpecificViewHolder(this, view)
        }
        return holder as BaseSpecificationViewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: BaseSpecificationViewHolder =
            holder as BaseSpecificationViewHolder
        val item = getItem(position) as Specific<*>
        if (viewHolder is SpecificViewHolder && item is SpecificIDPhoto) {
            // A row is last in its group when it ends the list or the next item is a header;
            // position + 1 is only evaluated when position is not lastIndex.
            val isLastItem = (position == currentList.lastIndex
                    || getItemViewType(position + 1) == VIEW_TYPE_FOOTER)
            if (isLastItem) {
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_bg_specific_item_last)
            } else {
                viewHolder.itemView.setBackgroundResource(R.drawable.shape_bg_specific_item)
            }
            viewHolder.adapter.drawableRequest!!.load(item.iconRes)
                .into(viewHolder.iconView)
            try {
                viewHolder.titleView.setText(item.titleRes)
            } catch (e: Resources.NotFoundException) {
                // title resource missing, fall back to the plain title
                viewHolder.titleView.setText(item.title)
            }
            val sizeType: Int = item.requiredSizeType
            // The size type is a bit set checked in the order pixel (4), inch (2), mm (8), and the
            // first set bit wins, so 6 shows pixels and 10 shows inches. With none of these bits
            // set the subtitle is not written.
            if (sizeType and 4 == 4) {
                viewHolder.subtitleView.setText(item.pixelSizeText())
            } else if (sizeType and 2 == 2) {
                viewHolder.subtitleView.setText(item.inchSizeText())
            } else if (sizeType and 8 == 8) {
                viewHolder.subtitleView.setText(item.mmSizeText())
            }
            val layoutParams = viewHolder.itemView.getLayoutParams() as RecyclerView.LayoutParams
            if (isLastItem) {
                val context: Context? = viewHolder.itemView.getContext()
                if (context != null) {
                    layoutParams.bottomMargin = context.getResources()
                        .getDimensionPixelSize(R.dimen.dimens_11dp)
                } else {
                    // Fallback is 30 raw pixels.
                    layoutParams.bottomMargin = 30
                }
            } else {
                // Reset because holders are recycled between last and non-last rows; the
                // background above is likewise set in both cases.
                layoutParams.bottomMargin = 0
            }
            viewHolder.itemView.setLayoutParams(layoutParams)
        } else if (viewHolder is SpecificationsFooterViewHolder && item is SpecificCategory) {
            try {
                viewHolder.titleView.setText(item.titleRes)
            } catch (e: Resources.NotFoundException) {
                // title resource missing, fall back to the plain title
                viewHolder.titleView.setText(item.title)
            }
            // Only the custom-size category shows the action view.
            if (item.titleRes == R.string.custom_size_photos) {
                viewHolder.actionView.setVisibility(View.VISIBLE)
            } else {
                viewHolder.actionView.setVisibility(View.GONE)
            }
        }
    }

    companion object {
        private val VIEW_TYPE_ID_PHOTO: Int = 1
        private val VIEW_TYPE_FOOTER: Int = 0
        private val DIFF_CALLBACK = SpecificDiffCallback() as DiffUtil.ItemCallback<Specific<*>?>
    }
}
