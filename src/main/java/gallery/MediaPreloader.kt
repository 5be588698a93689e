/*
 * Preloads Glide thumbnails for the positions just past the visible grid, in the direction of the
 * scroll, at the grid's thumbnail size. lastEnd and lastStart record how far downward and upward
 * preloading has already reached, so a later scroll in the same direction starts beyond them.
 */
package gallery

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.RequestManager
import com.fenvaro.photos.gallery.data.bean.MediaItem
import gallery.adapter.MediaAdapter
import thumbnail.ThumbnailSize

/**
 * Loads the thumbnails of the next [maxPreload] cells ahead of the scroll direction into Glide's
 * cache, at the grid's thumbnail size.
 */
class MediaPreloader(
    private val requestManager: RequestManager,
    private val adapter: MediaAdapter,
    private val size: ThumbnailSize,
    private val maxPreload: Int,
) : RecyclerView.OnScrollListener() {
    private var lastEnd = -1
    /**
     * The starting values of -1 and Int.MAX_VALUE let the first scroll in each direction begin at
     * the visible edge.
     */
    private var lastStart = Int.MAX_VALUE

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return
        if (dy >= 0) {
            // Example: with the last visible position at 19, lastEnd at 25 and maxPreload at 10,
            // from is 25 and to is 35, capped at itemCount.
            val from = maxOf(layoutManager.findLastVisibleItemPosition() + 1, lastEnd)
            val to = minOf(from + maxPreload, adapter.itemCount)
            for (position in from until to) preload(position)
            lastEnd = maxOf(lastEnd, to)
        } else {
            val to = minOf(layoutManager.findFirstVisibleItemPosition(), lastStart)
            val from = maxOf(0, to - maxPreload)
            for (position in from until to) preload(position)
            lastStart = minOf(lastStart, from)
        }
    }

    private fun preload(position: Int) {
        val item = adapter.getItem(position) as? MediaItem ?: return
        requestManager.load(item.getUri()).signature(item.getSignature()).preload(size.width, size.height)
    }
}
