/*
 * Produces the timeline list for getList(). It obtains the shared GalleryDataHolder, loads media
 * on Dispatchers.IO and filters it, then adds pinned items, an optional header and footer, and ad
 * slots. ItemDiffResult receives both the display list and filteredList, which keeps only the
 * loaded media that passed the filters. When the holder still needs preloading, getList() is left
 * untouched.
 */
package app.gallery.load

import android.app.Application
import android.text.TextUtils
import app.diff.ItemDiffResult
import app.media.AbstractMediaItem
import app.media.AdItem
import app.media.PlainMediaItem
import app.media.SortedMediaItem
import app.preload.AlbumItemsLoader
import app.preload.GalleryDataHolder
import app.preload.ProvideInstanceContinuation
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.TimeLineGroupItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 构建相册时间线列表：
 * 1. `AlbumItemsLoader(dataHolder, dateOrder, mediaType)` 加载媒体列表
 * 2. 过滤 dateTaken <= 1000 的 VideoItem；`isFilterGif` 时过滤 mimeType == "image/gif"
 * 3. `albumMediaList` 置顶，`timeHeaderFlag` 时头部加 [PlainMediaItem]，`isInitializing` 时尾部加 [SortedMediaItem]
 * 4. `spanCount != 0` 时按间隔插入 [AdItem]（最多 10 次）
 * 5. 结果写入 getList()
 */
suspend fun AlbumViewModel.buildTimeline(
    dateOrder: AlbumItem,
    mediaType: Int,
    albumMediaList: ArrayList<MediaItem>,
    timeHeaderFlag: Boolean,
    isInitializing: Boolean,
    spanCount: Int,
    hasColSpan: Int,
    isFilterGif: Boolean
) {
    val app: Application = getApplication()
    val dataHolder: GalleryDataHolder =
        withContext(Dispatchers.IO, ProvideInstanceContinuation(app, null))
    if (dataHolder.needsDataPreload()) return

    // 1. 加载媒体列表并过滤
    val mediaList = withContext(Dispatchers.IO) { AlbumItemsLoader(dataHolder, dateOrder, mediaType).load() }

    val filteredList = ArrayList<MediaItem>()
    for (item in mediaList) {
        // The GIF check is reached only for non-video items, and videos are dropped only by their
        // dateTaken.
        if (item is VideoItem) {
            if (item.dateTaken <= 1000L) continue
        } else if (isFilterGif) {
            if (TextUtils.equals(item.mimeType, "image/gif")) continue
        }
        filteredList.add(item)
    }
    val itemList: MutableList<AbstractMediaItem> = filteredList.toMutableList()

    // 2. 置顶列表合并到头部
    if (albumMediaList.isNotEmpty()) {
        itemList.addAll(0, albumMediaList)
    }
    // 3. 头部与尾部的附加项
    if (timeHeaderFlag) {
        // This is added after the pinned items, so the final order is header, pinned items,
        // filtered media, then footer.
        itemList.add(0, PlainMediaItem())
    }
    if (isInitializing) {
        itemList.add(SortedMediaItem())
    }

    var result = ItemDiffResult(itemList, filteredList)
    if (itemList.isNotEmpty()) {
        val adList = ArrayList<AbstractMediaItem>()
        adList.addAll(itemList)
        // size is fixed before any ad is added, and both the loop range and the bound check below
        // keep using it while adList grows.
        val size = adList.size
        // 4. 广告位插入
        if (spanCount != 0) {
            if (size < spanCount) {
                // With fewer items than one span, a single AdItem is appended with no position or
                // groupKey.
                adList.add(AdItem())
            } else {
                val interval = spanCount.toFloat()
                var insertCount = 0
                // Positions start at half a span and step by one and a half spans, both truncated,
                // so spanCount 4 gives 2, 8, 14 and so on below size.
                for (position in (interval / 2.0f).toInt() until size step (interval * 1.5f).toInt()) {
                    if (position == 0) continue
                    if (insertCount >= 10) break
                    // insertCount rises before the bound check, so an insert that is skipped still
                    // uses one of the ten slots.
                    insertCount++
                    val currentSize = adList.size

                    // 向前找最近的分组头或广告位
                    var start = position
                    // start ends on the nearest group header or ad at or before position, or on -1
                    // when there is none.
                    while (true) {
                        if (-1 >= start) {
                            start = -1
                            break
                        }
                        val item = adList[start]
                        if (item is TimeLineGroupItem || item is AdItem) break
                        start--
                    }

                    // 向后找最近的分组头或广告位，找不到则取末尾
                    var end = position
                    while (true) {
                        if (end >= currentSize) {
                            end = -1
                            break
                        }
                        val item = adList[end]
                        if (item is TimeLineGroupItem || item is AdItem) break
                        end++
                    }
                    if (end == -1) {
                        end = currentSize - 1
                    }

                    // 对齐到整行
                    if (end != position + 1) {
                        if (end - position >= hasColSpan) {
                            // hasColSpan must be non-zero here. For example, a header at start 0
                            // with position 2 and hasColSpan 4 gives 4 + 2 - 2 % 4 + 1 = 5, the
                            // slot just after the row holding indices 1 to 4.
                            end = hasColSpan + position - (position - start) % hasColSpan + 1
                        }
                    }
                    if (end >= 0 && end < size) {
                        val adItem = AdItem()
                        adItem.position = end
                        // The ad copies the groupKey of the item at position.
                        adItem.groupKey = adList[position].groupKey
                        adList.add(end, adItem)
                    }
                }
            }
        }
        // Only the display list gains ads, and filteredList is passed unchanged.
        result = ItemDiffResult(adList, filteredList)
    }

    // 5. 写入结果
    getList().value = result
}
