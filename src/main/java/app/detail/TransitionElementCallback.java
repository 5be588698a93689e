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

import runtime.Intrinsics;

import gallery.BaseGalleryFragment;

import app.media.AbstractMediaItem;

import transition.SharedElementHook;

/**
 * Kind 0 serves a BaseDetailFragment and every other kind a BaseGalleryFragment. Only kind 1
 * changes how snapshots are captured.
 */
public final class TransitionElementCallback extends SharedElementHook {
    public final int kind;
    public final Fragment fragment;

    public TransitionElementCallback(int kind, Fragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Parcelable captureSnapshot(View view, Matrix matrix, RectF rectF) {
        switch (this.kind) {
            case 1:
                // The view is made fully opaque before it is captured, and it stays opaque
                // afterwards.
                if (view != null) {
                    view.setAlpha(1.0f);
                }
                Parcelable snapshot = super.captureSnapshot(view, matrix, rectF);
                // For kind 1, a null snapshot throws instead of being returned.
                Intrinsics.checkNotNullExpressionValue(snapshot, "onCaptureSharedElementSnapshot(...)");
                return snapshot;
            default:
                return super.captureSnapshot(view, matrix, rectF);
        }
    }

    @Override
    public final void mapSharedElements(List list, Map map) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(list, "names");
                Intrinsics.checkNotNullParameter(map, "sharedElements");
                BaseDetailFragment baseDetailFragment = (BaseDetailFragment) this.fragment;
                // If the list is empty or the index is past its end, names and elements are both
                // cleared, so no shared element is used.
                if (!baseDetailFragment.mediaItems.isEmpty()) {
                    int index = baseDetailFragment.currentIndex;
                    ArrayList arrayList = baseDetailFragment.mediaItems;
                    if (index < arrayList.size()) {
                        View findViewWithTag = baseDetailFragment.getViewPager().findViewWithTag(((MediaItem) arrayList.get(baseDetailFragment.currentIndex)).id);
                        ImageView imageView = findViewWithTag != null ? (ImageView) findViewWithTag.findViewById(2131297042) : null;
                        // When the page view, its image or its transition name is missing, the
                        // incoming names and map are left untouched.
                        if (!(imageView == null || imageView.getTransitionName() == null)) {
                            // Otherwise both are replaced by a single entry keyed by the image's
                            // transition name.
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
                map.clear();
                list.clear();
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "names");
                Intrinsics.checkNotNullParameter(map, "sharedElements");
                BaseGalleryFragment baseGalleryFragment = (BaseGalleryFragment) this.fragment;
                AbstractMediaItem itemAt = baseGalleryFragment.getAdapter().getItemAt(baseGalleryFragment.reenterPosition);
                // If the item at reenterPosition is not a MediaItem, or its view is not on screen,
                // the mapping is left as it is.
                if (itemAt instanceof MediaItem) {
                    View view = baseGalleryFragment.recyclerView;
                    View findViewWithTag2 = view != null ? view.findViewWithTag(((MediaItem) itemAt).id) : null;
                    if (findViewWithTag2 != null) {
                        View findViewById = findViewWithTag2.findViewById(2131297042);
                        // A tagged view without the image child throws here.
                        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                        if (findViewById.getTransitionName() != null) {
                            list.clear();
                            String transitionName3 = findViewById.getTransitionName();
                            Intrinsics.checkNotNullExpressionValue(transitionName3, "getTransitionName(...)");
                            list.add(transitionName3);
                            map.clear();
                            String transitionName4 = findViewById.getTransitionName();
                            Intrinsics.checkNotNullExpressionValue(transitionName4, "getTransitionName(...)");
                            map.put(transitionName4, findViewById);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
