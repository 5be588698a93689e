package app.album;

import androidx.recyclerview.widget.D0_2;
import androidx.recyclerview.widget.H_2;
import androidx.recyclerview.widget.RecyclerView;

public final class AlbumDragCallback extends H_2 {
    public final MediaPickerFragment fragment;
    public int dragFrom;
    public int dragTo;

    /**
     * Builds a callback for the fragment's album list.
     */
    public AlbumDragCallback(MediaPickerFragment mediaPickerFragment) {
        this.fragment = mediaPickerFragment;
        a = -1;
    }

    /**
     * Both arguments must be non-null; the same flags come back for every row.
     */
    public final int f(RecyclerView recyclerView, D0_2 viewHolder) {
        c9.h_2.e(recyclerView, "recyclerView");
        c9.h_2.e(viewHolder, "viewHolder");
        // left/right drag only, no swipe
        return 786444;
    }
}
