/*
 * Lets a RecyclerView's ItemTouchHelper reorder MediaPickerFragment's selected items by dragging.
 * Each accepted move first exchanges two entries in the fragment's selected list and then tells
 * its selected adapter the item moved. Swipes do nothing.
 */
package app.album;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;

import kotlin.jvm.internal.Intrinsics;

public final class AlbumDragCallback extends ItemTouchHelper.Callback {
    public final MediaPickerFragment fragment;
    /**
     * Holds the positions of the latest move attempt and is overwritten on every onMove call,
     * including calls that are rejected.
     */
    public int dragFrom;
    public int dragTo;

    public AlbumDragCallback(MediaPickerFragment mediaPickerFragment) {
        this.fragment = mediaPickerFragment;
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        Intrinsics.checkNotNullParameter(viewHolder, "viewHolder");
        // left/right drag only, no swipe
        return 786444;
    }

    /** A chosen item dragged across others takes their place in the order of the picked items. */
    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        dragFrom = viewHolder.getAbsoluteAdapterPosition();
        dragTo = target.getAbsoluteAdapterPosition();
        // A negative position, such as -1 for a holder no longer bound to the adapter, rejects the
        // move before the list is touched.
        if (dragFrom < 0 || dragTo < 0) {
            return false;
        }
        Collections.swap(fragment.getSelectedItems(), dragFrom, dragTo);
        fragment.mSelectedAdapter.notifyItemMoved(dragFrom, dragTo);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
