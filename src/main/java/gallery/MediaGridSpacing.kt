/*
 * Sets per-item spacing and cell heights for a media grid. With more than two spans, media cells
 * get a fixed itemHeight and spacing is split evenly across columns. With two spans or fewer,
 * consecutive media items are paired into rows that share the width of the smaller screen side,
 * and each header (non-media item) restarts the pairing. Each call reads neighbouring items from
 * MediaAdapter and writes view.layoutParams.height as well as outRect. breakIndex is reset by a
 * backward scan for the current position before it is read.
 */
package gallery

import android.content.res.Resources
import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.gallery.data.bean.MediaItem
import gallery.adapter.MediaAdapter

class MediaGridSpacing(
    val spacing: Int
) : RecyclerView.ItemDecoration() {
    /**
     * Height given to every media cell in the layout with more than two spans. This class never
     * assigns it, so whatever value is set from outside is applied as is, including 0.
     */
    var itemHeight = 0
    /**
     * Half of the smaller display side, read once at construction. For example, 1080x2340 gives
     * 540. Because it is a val, it does not follow a later rotation.
     */
    val halfScreen = kotlin.run {
        val height: Int = Resources.getSystem().displayMetrics.heightPixels
        val width: Int = Resources.getSystem().displayMetrics.widthPixels
        return@run if (width > height) height / 2 else width / 2
    }
    /**
     * Adapter position of the nearest header before the current media item, or -1 when no header
     * comes before it. It is reset by the backward scan on every media call in the two-span path.
     */
    var breakIndex = -1
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Direction comes from the first configured locale, not from the view's resolved layout
        // direction.
        val isRtl =
            TextUtils.getLayoutDirectionFromLocale(view.context.resources.configuration.locales.get(0)) == View.LAYOUT_DIRECTION_RTL
        val params: ViewGroup.LayoutParams = view.layoutParams
        // The cast throws unless the parent uses a GridLayoutManager.
        val gridParams = params as GridLayoutManager.LayoutParams
        val layoutManager = parent.layoutManager as GridLayoutManager
        val spanSize = gridParams.spanSize
        val spanIndex = gridParams.spanIndex
        val spanCount = layoutManager.spanCount
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter ?: return
        val mediaAdapter = adapter as? MediaAdapter ?: return
        // Positions at or past itemCount are skipped, so getItem is only called with an index the
        // adapter has.
        if (position >= mediaAdapter.itemCount) return
        val item = mediaAdapter.getItem(position)
        val isMediaItem = item is MediaItem
        if (spanCount > 2) {
            if (isMediaItem) {
                // The height is written into the layout params here, so it takes effect when the
                // child is measured after its insets are collected.
                view.layoutParams.height = itemHeight
            }
            if (spanSize != layoutManager.spanCount) {
                // Equal-gap split. With spacing 12 and 3 spans, columns get left/right insets of
                // 0/8, 4/4 and 8/0, so every gap between cells is 12.
                outRect.left = spacing * spanIndex / spanCount
                outRect.right = spacing - (spanIndex + 1) * spacing / spanCount
                outRect.bottom = spacing
            } else {
                // A full-span item past position 1 is pulled up by spacing, which cancels the
                // bottom inset of the row above.
                if (position > 1) {
                    outRect.top = -spacing
                }
            }
        } else {
            if (isMediaItem) {
                // Find the nearest non-media item (e.g. a header) before this position
                for (index in position downTo 0) {
                    val temp = mediaAdapter.getItem(index)
                    if (temp is MediaItem) {
                        // Reaching index 0 with no header sets -1, so position 0 gives position -
                        // breakIndex = 1, which is odd.
                        if (index == 0 && isMediaItem) {
                            breakIndex = -1
                            break
                        }
                    } else {
                        breakIndex = index
                        break
                    }
                }
                val mediaItem = item as MediaItem
                var ratio = 1f
                if (mediaItem.height > 0) {
                    ratio = mediaItem.width * 1f / mediaItem.height
                }
                // Offsets counted from the header alternate between the two roles. With a header
                // at 4, positions 5 and 7 get true and positions 6 and 8 get false.
                var isUseHalf = (position - this.breakIndex) % 2 == 1
                if (isRtl) {
                    // After the flip, true in the RTL branch marks the second cell of a pair,
                    // which pairs with the item before it.
                    isUseHalf = !isUseHalf
                }
                val halfScreen = this.halfScreen
                if (!isRtl) {
                    val after = position + 1
                    if (after < mediaAdapter.itemCount) {
                        // A leading cell followed by a header has no partner. It is sized for the
                        // full row width (2 * halfScreen / ratio) and given a right inset of
                        // -halfScreen so it reaches across the second column.
                        if (mediaAdapter.getItem(after) !is MediaItem && isUseHalf) {
                            val height = (halfScreen * 2 / ratio).toInt()
                            // Too tall a full-width cell falls back to one column. With halfScreen
                            // 540, ratio 0.5 and a list 1800 high, 2160 is above 1200, so the
                            // height becomes 540 / 0.5 = 1080.
                            if (height > parent.height * 2 / 3) {
                                view.layoutParams.height = (halfScreen / ratio).toInt()
                            } else {
                                outRect.right = -halfScreen
                                view.layoutParams.height = height
                            }
                        } else if (isUseHalf) {
                            // This cast holds because the branch above took every case where the
                            // next item is not media.
                            val after2 = mediaAdapter.getItem(after) as MediaItem
                            val nextRatio =
                                if (after2.height > 0) after2.width * 1f / (after2.height * 1f) else 1f
                            // Both cells share one height so that their widths fill the row minus
                            // spacing. With halfScreen 540, spacing 8 and ratios 1.5 and 1.0,
                            // height = (1080 - 8) / 2.5 = 428.8.
                            val height = (halfScreen * 2 - spacing) / (ratio + nextRatio)
                            view.layoutParams.height = height.toInt()
                            // The inset makes the cell its ratio width. Continuing the example, 2
                            // + 540 - 428.8 * 1.5 = -101.2, which truncates to -101, so a cell
                            // wider than half the row grows into the neighbouring column.
                            outRect.right = (spacing / 4 + halfScreen - height * ratio).toInt()
                        } else {
                            // Trailing cell: it pairs with the item before it, using the same
                            // shared height, and trims its left side instead. If the previous item
                            // is not media, nothing is set.
                            val before = mediaAdapter.getItem(position - 1)
                            if (before is MediaItem) {
                                val nextRatio =
                                    if (before.height > 0) before.width * 1f / (before.height * 1f) else 1f
                                val height = (halfScreen * 2 - spacing) / (ratio + nextRatio)
                                view.layoutParams.height = height.toInt()
                                outRect.left = (spacing / 4 + halfScreen - height * ratio).toInt()
                            }
                        }
                    } else {
                        // Last item in the adapter. There is nothing after it to pair with, so a
                        // leading cell is sized alone and a trailing cell pairs backwards.
                        if (isUseHalf) {
                            val height = (halfScreen * 2 / ratio).toInt()
                            if (height >= parent.height * 2 / 3) {
                                view.layoutParams.height = (halfScreen / ratio).toInt()
                            } else {
                                outRect.right = -halfScreen
                                view.layoutParams.height = height
                            }
                        } else {
                            val before = mediaAdapter.getItem(position - 1)
                            if (before is MediaItem) {
                                val nextRatio =
                                    if (before.height > 0) before.width * 1f / (before.height * 1f) else 1f
                                val height = (halfScreen * 2 - spacing) / (ratio + nextRatio)
                                view.layoutParams.height = height.toInt()
                                outRect.left = (spacing / 4 + halfScreen - height * ratio).toInt()
                            }
                        }
                    }
                } else {
                    val before = position - 1
                    val after = position + 1
                    // Interior positions, with neighbours on both sides.
                    if (after < mediaAdapter.itemCount && before >= 0) {
                        val beforeMedia = mediaAdapter.getItem(before)
                        val afterMedia = mediaAdapter.getItem(after)
                        // A cell right after a header either pairs with the next media item or, if
                        // that item is also not media, spans the row with a negative left inset.
                        if (beforeMedia !is MediaItem) {
                            if (afterMedia !is MediaItem) {
                                val height = (halfScreen * 2 / ratio).toInt()
                                if (height >= parent.height * 2 / 3) {
                                    view.layoutParams.height = (halfScreen / ratio).toInt()
                                } else {
                                    outRect.left = -halfScreen
                                    view.layoutParams.height = height
                                }
                            } else {
                                val nextRatio =
                                    if (afterMedia.height > 0) afterMedia.width * 1f / (afterMedia.height * 1f) else 1f
                                val height = (halfScreen * 2 - spacing) / (ratio + nextRatio)
                                view.layoutParams.height = height.toInt()
                                outRect.left = (spacing / 4 + halfScreen - height * ratio).toInt()
                            }
                        } else {
                            // Here true marks the second cell of a pair, so the partner is the
                            // item before it.
                            if (isUseHalf) {
                                val nextRatio =
                                    if (beforeMedia.height > 0) beforeMedia.width * 1f / (beforeMedia.height * 1f) else 1f
                                val height = (halfScreen * 2 - spacing) / (ratio + nextRatio)
                                view.layoutParams.height = height.toInt()
                                outRect.right = (spacing / 4 + halfScreen - height * ratio).toInt()
                            } else {
                                // A first cell followed by media pairs forward. A first cell
                                // followed by a header is sized alone.
                                if (afterMedia is MediaItem) {
                                    val nextRatio =
                                        if (afterMedia.height > 0) afterMedia.width * 1f / (afterMedia.height * 1f) else 1f
                                    val height = (halfScreen * 2 - spacing) / (ratio + nextRatio)
                                    view.layoutParams.height = height.toInt()
                                    outRect.left = (spacing / 4 + halfScreen - height * ratio).toInt()
                                } else {
                                    val height = (halfScreen * 2 / ratio).toInt()
                                    if (height >= parent.height * 2 / 3) {
                                        view.layoutParams.height = (halfScreen / ratio).toInt()
                                    } else {
                                        outRect.left = -halfScreen
                                        view.layoutParams.height = height
                                    }
                                }
                            }
                        }
                    } else if (position == 0) {
                        // Position 0 pairs with the following item when that item is a MediaItem.
                        if (after < mediaAdapter.itemCount && mediaAdapter.getItem(after) is MediaItem) {
                            val afterMedia = mediaAdapter.getItem(after) as MediaItem
                            val nextRatio =
                                if (afterMedia.height > 0) afterMedia.width * 1f / (afterMedia.height * 1f) else 1f
                            val height = (halfScreen * 2 - spacing) / (ratio + nextRatio)
                            view.layoutParams.height = height.toInt()
                            outRect.left = (spacing / 4 + halfScreen - height * ratio).toInt()
                        } else {
                            val height = (halfScreen * 2 / ratio).toInt()
                            if (height >= parent.height * 2 / 3) {
                                view.layoutParams.height = (halfScreen / ratio).toInt()
                            } else {
                                outRect.left = -halfScreen
                                view.layoutParams.height = height
                            }
                        }
                    } else {
                        // With true, position - breakIndex is even and at least 2, so the previous
                        // item lies after the header and the cast to MediaItem holds.
                        if (isUseHalf) {
                            val before = mediaAdapter.getItem(position - 1) as MediaItem
                            val nextRatio =
                                if (before.height > 0) before.width * 1f / (before.height * 1f) else 1f
                            val height = (halfScreen * 2 - spacing) / (ratio + nextRatio)
                            view.layoutParams.height = height.toInt()
                            outRect.right = (spacing / 4 + halfScreen - height * ratio).toInt()
                        } else {
                            // A lone last cell spans the row, or falls back to one column under
                            // the same two-thirds height rule.
                            val height = (halfScreen * 2 / ratio).toInt()
                            if (height >= parent.height * 2 / 3) {
                                view.layoutParams.height = (halfScreen / ratio).toInt()
                            } else {
                                outRect.left = -halfScreen
                                view.layoutParams.height = height
                            }
                        }
                    }
                }
            }
            // Every item on the path with two spans or fewer, media or not, gets half the spacing
            // above and below, so rows end up spacing apart.
            outRect.top = spacing / 2
            outRect.bottom = spacing / 2
        }
    }
}
