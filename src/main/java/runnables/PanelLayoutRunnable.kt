package runnables

import android.view.View
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

/**
 * Lays the editor's panel container [group] out again once the panel just added to it
 * (IDPhotoEditorFragment.showFragment) has its view.
 */
class PanelLayoutRunnable(private val fragment: IDPhotoEditorFragment, private val group: View) : Runnable {
    override fun run() {
        if (fragment.childFragmentManager.findFragmentById(group.id)?.view != null) {
            group.requestLayout()
        }
    }
}
