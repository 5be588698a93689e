package recycler

import androidx.activity.OnBackPressedCallback
import gallery.BaseGalleryFragment

/**
 * Kind 4: back in a grid's select mode leaves the select mode (the selection is cleared) instead
 * of the screen; enabled only while the grid selects.
 */
class BackPressedCallback(@JvmField val kind: Int, private val target: Any, enabled: Boolean) : OnBackPressedCallback(enabled) {
    override fun handleOnBackPressed() {
        val fragment = target as BaseGalleryFragment
        fragment.selectedItems.clear()
        fragment.getAdapter().refreshAll()
        fragment.notifySelectionChanged()
        fragment.postSelectModeChanged(false)
        isEnabled = false
    }
}
