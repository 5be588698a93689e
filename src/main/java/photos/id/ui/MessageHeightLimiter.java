/*
 * Caps the splash screen's scroll view at a height read from a dimension resource when the view
 * has grown taller than it; a shorter view keeps its layout height.
 */
package photos.id.ui;

import android.view.ViewGroup;

/** The splash's consent message height limit (kind 5 of the R8-merged RunnableTask). */
public final class MessageHeightLimiter implements Runnable {
    public final SplashActivity target;

    public MessageHeightLimiter(SplashActivity target) {
        this.target = target;
    }

    @Override
    public final void run() {
                SplashActivity activity = this.target;
                int maxHeight = activity.getResources().getDimensionPixelSize(2131166128);
                // getHeight is 0 before layout, so this only acts after a layout pass; for
                // example, 900 px against a 600 px cap sets the height to 600.
                if (activity.scrollView.getHeight() > maxHeight) {
                    ViewGroup.LayoutParams params = activity.scrollView.getLayoutParams();
                    params.height = maxHeight;
                    activity.scrollView.setLayoutParams(params);
                    return;
                }
                return;
    }
}
