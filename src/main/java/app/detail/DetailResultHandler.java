/*
 * Handles three kinds of updates for MediaPreviewFragment, chosen by type: a new item list, a new
 * current index, or a new selection. The same object serves as a Kotlin one-argument function and
 * as a LiveData observer, so both routes go through invoke.
 */
package app.detail;

import android.app.Activity;

import androidx.lifecycle.Observer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;

public final class DetailResultHandler extends Lambda implements Function1, Observer {

    public final int type;

    public final MediaPreviewFragment fragment;

    /**
     * The 1 passed up is the function's arity.
     */
    public DetailResultHandler(MediaPreviewFragment mediaPreviewFragment, int type) {
        super(1);
        this.type = type;
        this.fragment = mediaPreviewFragment;
    }

    /** As an observer of the shared events (SharedEvents), each new value is handled as above. */
    @Override
    public final void onChanged(Object obj) {
        invoke(obj);
    }

    @Override
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        int type = this.type;
        MediaPreviewFragment mediaPreviewFragment = this.fragment;
        switch (type) {
            // A non-empty list replaces the items, refreshes the pager's id snapshot and then
            // notifies it; refreshing first keeps containsItem in step with the new data.
            case 0:
                List list = (List) obj;
                if (list != null && !list.isEmpty()) {
                    mediaPreviewFragment.mediaItems.clear();
                    mediaPreviewFragment.mediaItems.addAll(list);
                    mediaPreviewFragment.getPagerAdapter().refreshIds();
                    mediaPreviewFragment.getPagerAdapter().notifyDataSetChanged();
                } else {
                    Activity activity = mediaPreviewFragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                break;
            case 1:
                // The index is stored even when out of range; only an index inside the list, e.g.
                // 2 of 5, moves the pager, with no smooth scroll.
                int intValue = ((Integer) obj).intValue();
                mediaPreviewFragment.currentIndex = intValue;
                ArrayList items = mediaPreviewFragment.mediaItems;
                if (!items.isEmpty() && mediaPreviewFragment.currentIndex >= 0 && mediaPreviewFragment.currentIndex < items.size()) {
                    mediaPreviewFragment.getViewPager().setCurrentItem(mediaPreviewFragment.currentIndex, false);
                    // The pager tells of no change when it already shows that page.
                    mediaPreviewFragment.bindMediaItem(mediaPreviewFragment.getCurrentItem());
                    break;
                }
                break;
            // Replaces the selection, then refreshes the check marks and the title from it.
            default:
                List selected = (List) obj;
                mediaPreviewFragment.selectedItems.clear();
                mediaPreviewFragment.selectedItems.addAll(selected);
                mediaPreviewFragment.refreshCheckState();
                mediaPreviewFragment.updateTitle();
                break;
        }
        return unit;
    }
}
