package app.common

import androidx.lifecycle.LiveData
import app.album.MediaPickerFragment
import com.fenvaro.photos.gallery.data.bean.MediaItem
import kotlin.jvm.internal.Lambda

/**
 * Kind 4: the picker's chosen items as its view model keeps them ([source]); a recreated picker
 * takes them back into its strip.
 */
class ObserverCallback(
    private val fragment: MediaPickerFragment,
    @JvmField val kind: Int,
    private val source: LiveData<ArrayList<MediaItem>>,
) : Lambda<Unit>(1), (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?) {
        val items = value as? List<MediaItem> ?: return
        if (items == fragment.selectedItems) return
        fragment.selectedItems.clear()
        fragment.selectedItems.addAll(items)
        fragment.mSelectedAdapter.notifyDataSetChanged()
        fragment.updateSelectState()
    }
}
