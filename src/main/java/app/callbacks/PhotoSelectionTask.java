package app.callbacks;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.ui.fragment.SearchFragment;

/**
 * Posted by a tapped search result (kind 23, the only kind the app builds): opens the detail of
 * the chosen specification from the search screen.
 */
public final class PhotoSelectionTask implements Runnable {
    public final SearchFragment fragment;
    public final int kind;
    public final SpecificIDPhoto item;

    public PhotoSelectionTask(SearchFragment fragment, int kind, SpecificIDPhoto item) {
        this.fragment = fragment;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public void run() {
        fragment.openSpecificDetail(item);
    }
}
