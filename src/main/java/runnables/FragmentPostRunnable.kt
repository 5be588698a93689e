package runnables

import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.fragment.app.Fragment
import app.idphoto.callbacks.PanelCloseListener
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment

/**
 * Closes the editor's open panel [panel] in [group] (IDPhotoEditorFragment.showFragmentInGroup):
 * the group leaves with [animation], then the panel goes (PanelCloseListener).
 */
class FragmentPostRunnable(
    private val fragment: IDPhotoEditorFragment,
    private val animation: Int,
    private val group: ViewGroup,
    private val panel: Fragment
) : Runnable {
    override fun run() {
        val leave = AnimationUtils.loadAnimation(group.context, animation)
        leave.setAnimationListener(PanelCloseListener(fragment, group, panel))
        group.startAnimation(leave)
    }
}
