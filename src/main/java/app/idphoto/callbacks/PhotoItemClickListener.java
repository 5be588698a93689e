/*
 * Click handler for the photo item screen, with the behaviour chosen by kind. Kind 0 calls c() on
 * the fragment's navController when one is set. Any other kind closes the detail panel through
 * animateDetailPanel(false), but only when no animation is running and the detail view is visible.
 */
package app.idphoto.callbacks;

import android.view.View;

import app.adapter2.DelegatingAdapter;
import app.camera.PhotoItemBinding;

import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.widget.PhotoItemDetailView;

public final class PhotoItemClickListener implements android.view.View.OnClickListener {

    public final IDPhotoItemFragment fragment;

    public final int kind;

    public PhotoItemClickListener(IDPhotoItemFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                i1.w navController = fragment.navController;
                if (navController != null) {
                    navController.c();
                }
                break;
            default:
                IDPhotoItemFragment fragment = (IDPhotoItemFragment) this.fragment;
                // Clicks are ignored while animating is set, so a panel animation is not started
                // again part way through.
                if (!fragment.animating) {
                    PhotoItemBinding binding = fragment.binding;
                    if (binding == null) {
                        c9.h_2.i("viewBinding");
                        // With a null binding the click never completes normally: throw null
                        // raises NullPointerException if c9.h_2.i returns.
                        throw null;
                    }

                    if (((PhotoItemDetailView) ((DelegatingAdapter) binding.detailContainer).detailView).getVisibility() == View.VISIBLE) {
                        fragment.animateDetailPanel(false);
                    }
                }
                break;
        }
    }
}
