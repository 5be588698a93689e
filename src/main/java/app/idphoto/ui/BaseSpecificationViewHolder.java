/*
 * Abstract base that SpecificViewHolder and SpecificationsFooterViewHolder extend; it only passes
 * the row view on to RecyclerView.ViewHolder.
 */
package app.idphoto.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseSpecificationViewHolder extends RecyclerView.ViewHolder {

    public BaseSpecificationViewHolder(View view) {
        super(view);
    }
}
