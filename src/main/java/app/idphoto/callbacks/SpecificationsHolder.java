package app.idphoto.callbacks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import com.fenvaro.photos.id.fragment.SpecificationsFragment;

/**
 * Follows the app bar of the specification catalogue: as the category grid scrolls away under the
 * toolbar (ratio is the toolbar height), the tab strip view fades in. Every field is final and set
 * once in the constructor.
 */
public final class SpecificationsHolder implements AppBarLayout.OnOffsetChangedListener {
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

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        float range = recyclerView.getHeight() - ratio;
        float fraction = range <= 0 ? 1f : Math.min(1f, Math.abs(verticalOffset) / range);
        view.setAlpha(fraction);
        view.setVisibility(fraction > 0f ? View.VISIBLE : View.INVISIBLE);
    }
}
