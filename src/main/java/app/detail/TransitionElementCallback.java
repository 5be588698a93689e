/*
 * Picks which view plays the shared-element transition for a fragment, depending on kind. Kind 0
 * needs a BaseDetailFragment. It points the transition at the image view inside the pager page
 * showing the current media item, and clears both collections when there is no current item. Every
 * other kind leaves the names and elements as the framework passed them.
 */
package app.detail;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

import android.app.SharedElementCallback;

public final class TransitionElementCallback extends SharedElementCallback {
    public final int kind;
    public final Fragment fragment;

    /**
     * For kind 0 the fragment must be a BaseDetailFragment, or onMapSharedElements throws
     * ClassCastException.
     */
    public TransitionElementCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onMapSharedElements(List list, Map map) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "names");
                Intrinsics.checkNotNullParameter(map, "sharedElements");
                BaseDetailFragment baseDetailFragment = (BaseDetailFragment) this.fragment;
                // An empty list, or a current index at or past its end, falls through to clearing
                // both collections.
                if (!baseDetailFragment.mediaItems.isEmpty()) {
                    int index = baseDetailFragment.currentIndex;
                    ArrayList arrayList = baseDetailFragment.mediaItems;
                    if (index < arrayList.size()) {
                        // Pages are found by a tag equal to the media item's id, and the image
                        // view by resource id inside that page.
                        View findViewWithTag = baseDetailFragment.getViewPager().findViewWithTag(((MediaItem) arrayList.get(baseDetailFragment.currentIndex)).id);
                        ImageView imageView = findViewWithTag != null ? (ImageView) findViewWithTag.findViewById(2131297042) : null;
                        // When the image view and its transition name exist, both collections are
                        // reduced to that single name-to-view pair. If the page or name is
                        // missing, they are returned as given rather than cleared.
                        if (!(imageView == null || imageView.getTransitionName() == null)) {
                            map.clear();
                            list.clear();
                            String transitionName = imageView.getTransitionName();
                            Intrinsics.checkNotNullExpressionValue(transitionName, "getTransitionName(...)");
                            list.add(transitionName);
                            String transitionName2 = imageView.getTransitionName();
                            Intrinsics.checkNotNullExpressionValue(transitionName2, "getTransitionName(...)");
                            map.put(transitionName2, imageView);
                            return;
                        }
                        return;
                    }
                }
                // Clearing both names and elements means no shared element animates.
                map.clear();
                list.clear();
                return;
            default:
                return;
        }
    }
}
