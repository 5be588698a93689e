/*
 * Acts when an animation on a container group ends. The group is made invisible, its animation is
 * cleared and its children are removed. Then an a_2 built on the host's p() result receives the
 * stored v_2 value through i and is finished with e(true). Mode 1 also shows the host's bottom
 * view and overlay group again. The start and repeat callbacks do nothing, so all work happens at
 * the end.
 */
package app.idphoto.callbacks;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import feedback.ui.BaseEditorFragment;

/**
 * When the animation ends, the container is hidden and emptied, and the fragment is handed to a
 * new transaction on the host's manager. Modes 0 and 1 expect a ChangeBackgroundFragment host;
 * mode 2, the editor's panels, moved to PanelCloseListener.
 */
public final class FragmentAnimationListener implements Animation.AnimationListener {
    public final int changeBgIDPhoto;
    public final ViewGroup group;
    public final BaseEditorFragment host;
    public final androidx.fragment.app.v_2 transaction;

    /**
     * The host is stored as a BaseEditorFragment, but this constructor only accepts a
     * ChangeBackgroundFragment, so the casts back in onAnimationEnd hold.
     */
    public FragmentAnimationListener(int i, ViewGroup viewGroup, androidx.fragment.app.v_2 fragment, ChangeBackgroundFragment changeBackgroundFragment) {
        this.changeBgIDPhoto = i;
        this.group = viewGroup;
        this.host = changeBackgroundFragment;
        this.transaction = fragment;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // Modes other than 0 and 1 match no case, so the end of the animation changes nothing.
        switch (changeBgIDPhoto) {
            case 0: {
                ViewGroup viewGroup = this.group;
                // INVISIBLE keeps the group's layout space, unlike GONE.
                viewGroup.setVisibility(View.INVISIBLE);
                viewGroup.clearAnimation();
                viewGroup.removeAllViews();
                androidx.fragment.app.U_2 fragmentManager = ((ChangeBackgroundFragment) host).p();
                // A new a_2 is made on each end, so no transaction object is reused between runs.
                androidx.fragment.app.a_2 transaction2 = new androidx.fragment.app.a_2(fragmentManager);
                transaction2.i(transaction);
                transaction2.e(true);
                break;
            }
            case 1: {
                ViewGroup viewGroup = this.group;
                viewGroup.setVisibility(View.INVISIBLE);
                viewGroup.clearAnimation();
                viewGroup.removeAllViews();
                ChangeBackgroundFragment changeBackgroundFragment = (ChangeBackgroundFragment) host;
                androidx.fragment.app.U_2 fragmentManager = changeBackgroundFragment.p();
                androidx.fragment.app.a_2 transaction3 = new androidx.fragment.app.a_2(fragmentManager);
                transaction3.i(transaction);
                transaction3.e(true);
                // Both views are nullable fields and are skipped when unset.
                View view = changeBackgroundFragment.bottomNavView;
                if (view != null) {
                    view.setVisibility(View.VISIBLE);
                }
                View view2 = changeBackgroundFragment.overlayGroup;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        switch (changeBgIDPhoto) {
            case 0:
                break;
            case 1:
                break;
        }
    }
}
