/*
 * Holds one thumbnail option row. A tap on an unselected row stores its position as the adapter's
 * selectedIndex and redraws the whole list. It then reads the int at that position from the
 * adapter's colors array and passes a new PhotoLoadCoroutine, built from it and the search
 * screen's EditorViewModel, to CoroutineBuilders.r.
 */
package app.idphoto.ui;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.j0_2;
import androidx.recyclerview.widget.D0_2;

import app.backgrounds.tasks.EditorViewModel;
import app.backgrounds.tasks.PhotoLoadCoroutine;
import app.callbacks.CallbackAdapter;
import app.search.SearchFragment2;
import com.fenvaro.photos.id.R;
import coroutine.core.CoroutineBuilders;

public final class ThumbnailViewHolder extends D0_2
        implements View.OnClickListener {

    public final ThumbnailOptionAdapter adapter;

    public final AppCompatImageView iconView;

    public ThumbnailViewHolder(ThumbnailOptionAdapter adapter, View itemView) {
        super(itemView);

        this.adapter = adapter;

        itemView.setOnClickListener(this);

        iconView = itemView.findViewById(R.id.thumbnail_icon);
    }

    @Override
    public void onClick(View view) {

        ThumbnailOptionAdapter adapter3 = this.adapter;

        // Nothing happens until the adapter's callback is set. The callback's target is later cast
        // to SearchFragment2 to reach its view model.
        if (((CallbackAdapter) adapter3.callback) != null) {

            int position = this.getAdapterPosition();

            // -1 is the no-position value, and a tap on the already selected row is ignored.
            if (position != -1 && position != adapter3.selectedIndex) {

                // colors is read as an int array indexed by adapter position, so it needs one
                // entry per row.
                int value = ((int[]) adapter3.colors)[position];

                adapter3.selectedIndex = position;
                // notifyDataSetChanged rebinds every row, so the previously selected row is
                // redrawn too without its index being kept.
                adapter3.notifyDataSetChanged();

                EditorViewModel viewModel =
                        ((SearchFragment2) ((CallbackAdapter) adapter3.callback).target).getViewModel();

                // The coroutine gets the colors value read at the tapped position; for position 2
                // that is colors[2].
                CoroutineBuilders.r(
                        j0_2.h(viewModel),
                        null,
                        null,
                        new PhotoLoadCoroutine(viewModel, value, null),
                        3
                );
            }
        }
    }
}
