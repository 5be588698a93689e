package app.album

import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.gallery.load.AlbumViewModel
import app.gallery.load.FlagViewModel
import app.gallery.load.buildTimeline
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.R
import event.SelectionEvent
import gallery.BaseGalleryFragment
import gallery.DiffListener
import gallery.adapter.MediaAdapter
import kotlinx.coroutines.launch

/**
 * The picker's media grid (a child of MediaPickerFragment): the items of the chosen album and media
 * type, newest first. A tap on a cell chooses it (up to [maxSelectCount]), its preview button opens
 * it in the detail screen; the picker hears the choice as a SelectionEvent.
 */
open class CameraMediaFragment : BaseGalleryFragment() {
    @get:JvmName("maxSelectCountValue")
    @set:JvmName("assignMaxSelectCount")
    var maxSelectCount = 9
    var containVideo4K = true
    var albumItem: AlbumItem? = null
    var selectMediaType = 1
    var containCameraBtn = false
    var containSample = false
    var filterOutGif = false
    var lastSelectMediaType = 1
    var lastAlbumItem: AlbumItem? = null

    /** The picker's shared state: the grid's items come from it. */
    val mediaViewModel: AlbumViewModel by activityViewModels()

    /** The picker's request flag (see FlagViewModel). */
    @JvmField
    val flagViewModel: Lazy<FlagViewModel> = activityViewModels()

    open val isSingleSelect: Boolean
        get() = maxSelectCount == 1

    open val isSampleSingleMode: Boolean
        get() = false

    /** After the grid's list changed: the cells of the chosen items show it again. */
    val sharedElementCallback = object : DiffListener {
        override fun onCurrentListChanged(previousList: MutableList<Any?>, currentList: MutableList<Any?>) {
            setNoPhotosVisible(currentList.isEmpty())
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_camera_media

    override fun initViews() {
        mediaViewModel.getList().observe(viewLifecycleOwner) { result ->
            // A new album or media type starts from an empty grid rather than a diff of the old one.
            if (lastSelectMediaType != selectMediaType || lastAlbumItem?.albumId != albumItem?.albumId) {
                getAdapter().submitItems(null)
                lastSelectMediaType = selectMediaType
                lastAlbumItem = albumItem
            }
            getAdapter().submitItems(result.list)
            setNoPhotosVisible(result.items.isEmpty())
        }
    }

    override fun createAdapter(): MediaAdapter =
        object : MediaAdapter(layoutInflater, sharedElementCallback, pageChangeCallback) {}

    override fun refreshData() {
        reloadMediaList()
    }

    override fun releaseResources() {
    }

    override fun getMaxSelectCount(): Int = maxSelectCount

    override fun isSelectModeEnabled(): Boolean = true

    override fun getSelectMode(): Int = if (isSingleSelect) 1 else 0

    override fun showsTopBar(): Boolean = true

    /** Reads the chosen album's items of the chosen media type again. */
    fun reloadMediaList() {
        val viewModel = mediaViewModel
        val album = albumItem ?: AlbumItem().apply { albumId = AlbumItem.ALL_ALBUM_ID }
        viewModel.viewModelScope.launch {
            viewModel.buildTimeline(album, selectMediaType, ArrayList(), false, false, 0, columnCount, filterOutGif)
        }
    }

    /** A single pick has been handed on by the picker: the grid lets go of it. */
    fun pickMediaItem(item: MediaItem) {
        removeSelectedItem(item)
    }

    /** Unselects, in this grid, what the picker's strip unselected; the grid's own taps are already applied. */
    override fun onSelectedChangedEvent(event: SelectionEvent) {
        val selected = selectedItems.contains(event.mediaItem)
        if (event.type != 0 && selected) {
            selectedItems.remove(event.mediaItem)
            val position = getAdapter().indexOfMediaItem(event.mediaItem)
            if (position >= 0) getAdapter().notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    override fun onItemPreview(anchorView: View, position: Int) {
    }
}
