/*
 * Applies a one-argument callback to a BaseDetailFragment, choosing its behavior by kind. Kind 0
 * takes a new list of media items, replaces the fragment's mediaItems, refreshes the pager adapter
 * and keeps the pager on the same item where it can. If that list is null or empty, it finishes
 * the host activity instead. Any other kind takes an Integer index and moves the pager there. Both
 * paths read and write the fragment's mediaItems, currentIndex and restoredItem directly, so they
 * must run on the thread that owns the fragment's views.
 */
package app.detail;

import kotlin.Unit;

import android.app.Activity;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Acts as a Kotlin function of arity 1. Each call mutates the target fragment and returns Unit.
 */
public final class ListUpdateAction extends Lambda implements Function1 {
    public final int kind;
    public final BaseDetailFragment target;

    public ListUpdateAction(BaseDetailFragment baseDetailFragment, int kind) {
        // The arity passed to Lambda must match the single argument invoke expects.
        super(1);
        this.kind = kind;
        this.target = baseDetailFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                BaseDetailFragment baseDetailFragment = (BaseDetailFragment) this.target;
                List list = (List) obj;
                // A null or emptied list leaves nothing to page through, so the screen closes and
                // the fragment state is left as it was.
                if (list == null || list.isEmpty()) {
                    Activity hostActivity = baseDetailFragment.getActivity();
                    if (hostActivity != null) {
                        hostActivity.finish();
                    }
                } else {
                    // The item under the old index is captured before the list is replaced, so it
                    // can be compared with whatever lands at that index afterward.
                    MediaItem currentItem = baseDetailFragment.getCurrentItem();
                    baseDetailFragment.mediaItems.clear();
                    baseDetailFragment.mediaItems.addAll(list);
                    // Adapter ids are refreshed right after the contents change and before any
                    // index is recomputed against the new list.
                    baseDetailFragment.getPagerAdapter().refreshIds();
                    int previousIndex = baseDetailFragment.currentIndex;
                    MediaItem mediaItem = baseDetailFragment.restoredItem;
                    if (mediaItem != null) {
                        // binarySearch only works if the new list is sorted by
                        // MediaItem.COMPARATOR. A negative result means the restored item is gone,
                        // and the index stays as it was. Example: the restored item is now at 3
                        // while currentIndex is 5, so currentIndex becomes 3 and the pager jumps
                        // there without animation.
                        int binarySearch = Collections.binarySearch(list, mediaItem, MediaItem.COMPARATOR);
                        if (binarySearch >= 0 && binarySearch != baseDetailFragment.currentIndex) {
                            baseDetailFragment.currentIndex = binarySearch;
                            baseDetailFragment.getViewPager().setCurrentItem(baseDetailFragment.currentIndex, false);
                        }
                    }
                    // This equals a plain equality test. It is true only when the restored item
                    // was not found at a new position, so the pager still shows the same index.
                    if (Math.abs(previousIndex - baseDetailFragment.currentIndex) == 0) {
                        baseDetailFragment.getPagerAdapter().notifyDataSetChanged();
                        MediaItem updatedItem = baseDetailFragment.getCurrentItem();
                        unchanged: {
                            // The page is redrawn only if the item under the index differs in id
                            // or in one of the compared fields. A null path matches only a null
                            // path. With no previous item, only the pager sync below
                            // runs.
                            if (currentItem != null) {
                                if (updatedItem != null && updatedItem.id == currentItem.id) {
                                    String path = updatedItem.path;
                                    if (Intrinsics.areEqual(path, currentItem.path) && updatedItem.dateModified == currentItem.dateModified
                                            && updatedItem.width == currentItem.width && updatedItem.height == currentItem.height
                                            && updatedItem.favorite == currentItem.favorite
                                            && Intrinsics.areEqual(updatedItem.label, currentItem.label)
                                            && updatedItem.getRotation() == currentItem.getRotation()) {
                                        break unchanged;
                                    }
                                }
                                baseDetailFragment.currentIndex = baseDetailFragment.currentIndex;
                                // restoredItem is reset to the item now at the index, so later
                                // list updates search for this item rather than the replaced one.
                                MediaItem newItem = baseDetailFragment.restoredItem = baseDetailFragment.getCurrentItem();
                                baseDetailFragment.updatePage();
                                baseDetailFragment.onItemChanged(newItem);
                                return Unit.INSTANCE;
                            }
                        }
                        // This is reached when nothing visible changed or no previous item
                        // existed. It only realigns the pager if its page drifted from
                        // currentIndex.
                        if (baseDetailFragment.getViewPager().getCurrentItem() != baseDetailFragment.currentIndex) {
                            baseDetailFragment.getViewPager().setCurrentItem(baseDetailFragment.currentIndex, false);
                        }
                    }
                }
                return Unit.INSTANCE;
            default:
                // The value must be a non-null Integer. checkNotNull throws on null before any
                // state changes.
                Integer num = (Integer) obj;
                Intrinsics.checkNotNull(num);
                int intValue = num.intValue();
                BaseDetailFragment baseDetailFragment2 = (BaseDetailFragment) this.target;
                // The index is stored even when out of range, but the pager is moved only for a
                // valid position. Example: with 3 items and value 5, currentIndex becomes 5 and
                // the pager stays put. With an empty list, only the field changes.
                baseDetailFragment2.currentIndex = intValue;
                if (!baseDetailFragment2.mediaItems.isEmpty()) {
                    int index = baseDetailFragment2.currentIndex;
                    if (index >= 0 && index < baseDetailFragment2.mediaItems.size()) {
                        baseDetailFragment2.getViewPager().setCurrentItem(baseDetailFragment2.currentIndex, false);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
