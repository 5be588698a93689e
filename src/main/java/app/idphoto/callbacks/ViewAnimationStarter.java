/*
 * Starts one animation resource on a single view, loading it with c0() of the fragment as context,
 * and attaches a SimpleAnimationListener for that view.
 */
package app.idphoto.callbacks;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;

public final class ViewAnimationStarter implements Runnable {
    /**
     * The listener mode is inverted: mode 0 gives the listener 1, and any other value gives it 0.
     */
    public final int changeBgIDPhoto;
    public final ChangeBackgroundFragment fragment;
    public final View view;

    public ViewAnimationStarter(ChangeBackgroundFragment changeBackgroundFragment, View view2, int i) {
        this.changeBgIDPhoto = i;
        this.fragment = changeBackgroundFragment;
        this.view = view2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (changeBgIDPhoto) {
            case 0: {
                // The animation is loaded anew on each run, so each start has its own listener
                // instance.
                Animation loadAnimation = AnimationUtils.loadAnimation(fragment.c0(), 2130772010);
                loadAnimation.setAnimationListener((Animation.AnimationListener) new SimpleAnimationListener(view, 1));
                view.startAnimation(loadAnimation);
                break;
            }
            default: {
                Animation loadAnimation2 = AnimationUtils.loadAnimation(fragment.c0(), 2130772010);
                loadAnimation2.setAnimationListener((Animation.AnimationListener) new SimpleAnimationListener(view, 0));
                view.startAnimation(loadAnimation2);
            }
        }
    }
}
