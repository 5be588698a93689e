package app.tabs

import app.album.MediaPickerFragment
import com.google.android.material.tabs.TabLayout

/**
 * Kind 2: the picker's media tabs (all, photos, videos; each tab's id is its title's string id)
 * set the grid's media type (1, 2, 4) and reload it.
 */
class MediaTabListener(@JvmField val kind: Int, private val fragment: MediaPickerFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        fragment.selectMediaType = when (tab.id) {
            TAB_PHOTOS -> 2
            TAB_VIDEOS -> 4
            else -> 1
        }
        fragment.refreshSelectList()
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
    }

    private companion object {
        const val TAB_PHOTOS = 2131951721
        const val TAB_VIDEOS = 2131951722
    }
}
