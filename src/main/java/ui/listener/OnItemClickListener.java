package ui.listener;

import android.view.View;

/** Clicks on the rows of the picker's lists (albums, chosen items), by adapter position. */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
