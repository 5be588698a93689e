/*
 * Starts an animation on a container group and hands the follow-up to FragmentAnimationListener
 * once it ends. Both branches load the same animation resource, using c0() of the fragment as
 * context. They differ only in the listener mode: 0 for mode 0, and 1 for any other value. The
 * group, the v_2 value and the fragment pass unchanged to the listener, which reads them in
 * onAnimationEnd.
 */
package app.idphoto.callbacks;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;

public final class AnimationStarter implements Runnable {
    /**
     * Any value other than 0 takes the default branch, so listener mode 1 is chosen.
     */
    public final int changeBgIDPhoto;
    public final ChangeBackgroundFragment fragment;
    public final ViewGroup group;
    public final androidx.fragment.app.v_2 transaction;

    public AnimationStarter(int i, ViewGroup viewGroup, androidx.fragment.app.v_2 fragment2, ChangeBackgroundFragment changeBackgroundFragment) {
        this.changeBgIDPhoto = i;
        this.fragment = changeBackgroundFragment;
        this.group = viewGroup;
        this.transaction = fragment2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (changeBgIDPhoto) {
            case 0: {
                ChangeBackgroundFragment changeBackgroundFragment = this.fragment;
                Animation loadAnimation = AnimationUtils.loadAnimation(changeBackgroundFragment.c0(), 2130772011);
                androidx.fragment.app.v_2 fragment = this.transaction;
                ViewGroup viewGroup = this.group;
                // At the end of the animation, listener mode 0 hides and empties the group; mode 1
                // also makes the fragment's bottom view and overlay visible again.
                loadAnimation.setAnimationListener(new FragmentAnimationListener(0, viewGroup, fragment, changeBackgroundFragment));
                viewGroup.startAnimation(loadAnimation);
                break;
            }
            default: {
                ChangeBackgroundFragment changeBackgroundFragment = this.fragment;
                Animation loadAnimation = AnimationUtils.loadAnimation(changeBackgroundFragment.c0(), 2130772011);
                androidx.fragment.app.v_2 fragment = this.transaction;
                ViewGroup viewGroup = this.group;
                loadAnimation.setAnimationListener((Animation.AnimationListener) new FragmentAnimationListener(1, viewGroup, fragment, changeBackgroundFragment));
                viewGroup.startAnimation(loadAnimation);
            }
        }
    }
}
