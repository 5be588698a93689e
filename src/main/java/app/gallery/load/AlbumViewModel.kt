package app.gallery.load

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.diff.ItemDiffResult
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.fenvaro.photos.gallery.data.bean.MediaItem

/**
 * The picker's state, shared by its fragments: the albums with their counts and covers
 * ([loadAlbumState]), the grid's items of the chosen album ([buildTimeline], [getList]) and the
 * selection.
 */
class AlbumViewModel(application: Application) : AndroidViewModel(application) {
    /** The albums, the all-items album first. */
    val albumStateLiveData = MutableLiveData<List<AlbumItem>>()

    /** The albums as the picker's album card reads them. */
    val albumItems: MutableLiveData<List<AlbumItem>>
        get() = albumStateLiveData

    /** The items chosen in the picker, in the order chosen. */
    val selectedMediaItems = MutableLiveData<ArrayList<MediaItem>>()

    /** A grid's selection in its select mode. */
    val selections = MutableLiveData<ArrayList<MediaItem>>()

    private val list = MutableLiveData<ItemDiffResult>()

    /** The grid's content: its cells and its media. */
    fun getList(): MutableLiveData<ItemDiffResult> = list
}
