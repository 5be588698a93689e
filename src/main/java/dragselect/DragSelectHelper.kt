package dragselect

import android.content.Context
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import select.SelectionReceiver

/**
 * The grid's drag-select touch listener, reporting to [receiver]. No drag has been started, so it
 * leaves every touch to the grid.
 */
class DragSelectHelper(context: Context, private val receiver: SelectionReceiver) : RecyclerView.SimpleOnItemTouchListener() {
    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean = false
}
