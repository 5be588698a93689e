package app.idphoto.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.fragment.SpecificationsFragment;

/**
 * Plain holder. Every field is final and set once in the constructor.
 */
public final class SpecificationsHolder {
    public final float ratio;
    public final RecyclerView recyclerView;
    public final View view;
    public final SpecificationsFragment fragment;

    public SpecificationsHolder(float ratio, RecyclerView recyclerView, View view, SpecificationsFragment specificationsFragment) {
        this.ratio = ratio;
        this.recyclerView = recyclerView;
        this.view = view;
        this.fragment = specificationsFragment;
    }
}
