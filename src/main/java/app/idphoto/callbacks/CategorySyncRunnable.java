package app.idphoto.callbacks;

import com.fenvaro.photos.id.fragment.SpecificationsFragment;

/**
 * Runs once a new category list is committed to the tab adapter: selects the tab of the group the
 * specification list shows.
 */
public final class CategorySyncRunnable implements Runnable {
    public final SpecificationsFragment fragment;

    public CategorySyncRunnable(SpecificationsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.syncCategorySelection(fragment);
    }
}
