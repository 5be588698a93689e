/*
 * Bare view holder that only wraps a row view and adds no fields or behavior.
 */
package app.holders;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderHolder extends RecyclerView.ViewHolder {

    public PlaceholderHolder(View view) {
        super(view);
    }
}
