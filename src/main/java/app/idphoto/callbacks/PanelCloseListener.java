package app.idphoto.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import app.shape.ShapeModelBuilder;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

/**
 * An open panel of the editor closing (mode 2 of FragmentAnimationListener, moved out of it): the
 * panel graph's container shows again as the animation begins; at its end the panel's container
 * is hidden and emptied and the panel removed from the editor's fragments.
 */
public final class PanelCloseListener implements Animation.AnimationListener {
    public final ViewGroup group;
    public final IDPhotoEditorFragment host;
    public final Fragment transaction;

    public PanelCloseListener(IDPhotoEditorFragment iDPhotoEditorFragment, ViewGroup viewGroup, Fragment fragment) {
        this.host = iDPhotoEditorFragment;
        this.group = viewGroup;
        this.transaction = fragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        ViewGroup viewGroup2 = this.group;
        viewGroup2.setVisibility(View.INVISIBLE);
        viewGroup2.clearAnimation();
        viewGroup2.removeAllViews();
        host.getChildFragmentManager().beginTransaction().remove(transaction).commitAllowingStateLoss();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        ShapeModelBuilder shapeModelBuilder = host.viewBinding;
        // The cast assumes the bound bottom view is a FrameLayout; any other type would
        // throw here.
        View bottomView = (FrameLayout) shapeModelBuilder.bottomLeftCorner;
        bottomView.setVisibility(View.VISIBLE);
    }
}
