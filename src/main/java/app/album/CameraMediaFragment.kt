package app.album

import android.Manifest
import android.os.Build
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.gallery.load.AlbumViewModel
import app.gallery.load.FlagViewModel
import app.gallery.load.buildTimeline
import app.gallery.load.scanMedia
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
        // Loaded again now that the grid hears the repository's changes: a first load that ended
        // before is not missed.
        reloadMediaList()
        // The picker's "need more permission" tip asks for the media permissions again.
        viewLifecycleOwner.lifecycleScope.launch {
            flagViewModel.value.flagFlow.collect { asked ->
                if (asked) requestPermissions(MEDIA_PERMISSIONS, REQUEST_MEDIA_PERMISSIONS)
            }
        }
    }

    /** Whatever the user granted, the flag is cleared and MediaStore read again. */
    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_MEDIA_PERMISSIONS) {
            val flags = flagViewModel.value
            flags.setFlag(false)
            flags.viewModelScope.launch { flags.scanMedia() }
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

    /** The picker's grid always selects: its preview (MediaPreviewFragment) reads the select-mode items. */
    override val isSelectMode: Boolean
        get() = true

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

    /**
     * Applies, in this grid, what the picker's strip unselected and what its preview chose or
     * unselected; the grid's own taps are already applied.
     */
    override fun onSelectedChangedEvent(event: SelectionEvent) {
        val selected = selectedItems.contains(event.mediaItem)
        if (event.type == 0 && !selected) {
            selectedItems.add(event.mediaItem)
            val position = getAdapter().indexOfMediaItem(event.mediaItem)
            if (position >= 0) getAdapter().notifyItemChanged(position)
            notifySelectionChanged()
        } else if (event.type != 0 && selected) {
            selectedItems.remove(event.mediaItem)
            val position = getAdapter().indexOfMediaItem(event.mediaItem)
            if (position >= 0) getAdapter().notifyItemChanged(position)
            notifySelectionChanged()
        }
    }

    override fun onItemPreview(anchorView: View, position: Int) {
    }

    private companion object {
        const val REQUEST_MEDIA_PERMISSIONS = 21

        val MEDIA_PERMISSIONS = if (Build.VERSION.SDK_INT >= 33) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
