package app.album

import android.view.View
import event.SelectionEvent
import org.greenrobot.eventbus.EventBus
import ui.listener.OnItemClickListener

/** A tap on an item in the picker's strip of chosen items unselects it (in the grid and the strip). */
class SelectionStripClickListener(private val fragment: MediaPickerFragment) : OnItemClickListener {
    override fun onItemClick(view: View, position: Int) {
        val item = fragment.selectedItems.getOrNull(position) ?: return
        EventBus.getDefault().post(SelectionEvent(1, item))
    }
}
