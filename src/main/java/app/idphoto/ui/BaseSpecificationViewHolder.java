package app.idphoto.ui;

import android.view.View;

import androidx.recyclerview.widget.D0_2;

/**
 * Common parent type for the footer and specification rows held by SpecificationsAdapter.
 */
public abstract class BaseSpecificationViewHolder extends D0_2 {

    public BaseSpecificationViewHolder(View view) {
        super(view);
    }
}
