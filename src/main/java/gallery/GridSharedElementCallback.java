/*
 * Picks which grid view takes part in the return shared-element transition. onMapSharedElements
 * looks up the adapter item at the fragment's reenterPosition, finds that item's cell under the
 * recycler view by its id tag, and makes the cell's child view the only entry in both the names
 * list and the shared-element map. The snapshot override makes the view opaque before the
 * framework captures it.
 */
package gallery;

import android.app.SharedElementCallback;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Parcelable;
import android.view.View;

import app.media.AbstractMediaItem;

import com.fenvaro.photos.gallery.data.bean.MediaItem;

import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * The grid's exit shared element: the thumbnail of the cell the detail screen came back to
 * (reenterPosition). Moved out of app.detail.TransitionElementCallback (its kind 1).
 */
public final class GridSharedElementCallback extends SharedElementCallback {
    public final int kind;
    public final BaseGalleryFragment fragment;

    public GridSharedElementCallback(int kind, BaseGalleryFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public Parcelable onCaptureSharedElementSnapshot(View view, Matrix matrix, RectF rectF) {
        if (view != null) {
            // Alpha is set before super captures, so the snapshot shows the view fully opaque; the
            // view keeps alpha 1 after the call.
            view.setAlpha(1.0f);
        }
        Parcelable snapshot = super.onCaptureSharedElementSnapshot(view, matrix, rectF);
        Intrinsics.checkNotNullExpressionValue(snapshot, "onCaptureSharedElementSnapshot(...)");
        return snapshot;
    }

    @Override
    public final void onMapSharedElements(List list, Map map) {
        BaseGalleryFragment baseGalleryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(list, "names");
        Intrinsics.checkNotNullParameter(map, "sharedElements");
        // reenterPosition is used as an adapter index. An item that is not a MediaItem leaves
        // names and map untouched, so the framework's own mapping stands.
        AbstractMediaItem itemAt = baseGalleryFragment.getAdapter().getItem(baseGalleryFragment.reenterPosition);
        if (itemAt instanceof MediaItem) {
            View view = baseGalleryFragment.recyclerView;
            // The lookup matches a tag equal to the item's id, so only a cell that is attached
            // under the recycler view is found. A cell that is scrolled out gives null and nothing
            // is remapped.
            View findViewWithTag2 = view != null ? view.findViewWithTag(((MediaItem) itemAt).id) : null;
            if (findViewWithTag2 != null) {
                View findViewById = findViewWithTag2.findViewById(2131297042);
                Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
                if (findViewById.getTransitionName() != null) {
                    // Clearing both collections before adding leaves exactly one shared element,
                    // keyed by its own transition name. A view with a null transition name is
                    // skipped, since the name is the key.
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
