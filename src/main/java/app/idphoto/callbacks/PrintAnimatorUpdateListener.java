/*
 * Slides a print preview panel by the animated value on each frame: type 0 moves bottomPanel, and
 * any other type moves sidePanel and logs the value. When the value equals targetTranslation
 * exactly, the panel becomes VISIBLE if showOnEnd is set; otherwise bottomPanel becomes GONE and
 * sidePanel INVISIBLE, so sidePanel keeps its layout space.
 */
package app.idphoto.callbacks;

import android.animation.ValueAnimator;
import android.util.Log;
import android.view.View;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

public final class PrintAnimatorUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int type;
    public final PrintPreviewFragment fragment;
    public final int targetTranslation;
    public final boolean showOnEnd;

    public PrintAnimatorUpdateListener(PrintPreviewFragment fragment, int targetTranslation, boolean showOnEnd, int type) {
        this.type = type;
        this.fragment = fragment;
        this.targetTranslation = targetTranslation;
        this.showOnEnd = showOnEnd;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator it) {
        switch (type) {
            case 0: {
                PrintPreviewFragment fragment = this.fragment;
                fragment.getClass();
                // Unboxes the animated value as a Float, so the animator must produce floats; an
                // int animator's Integer throws ClassCastException here.
                float translationY = (float) it.getAnimatedValue();
                fragment.bottomPanel.setTranslationY(translationY);
                // Uses exact float equality. An animator running from 0 to 300 with
                // targetTranslation 300 reaches 300f on its last frame, so visibility changes
                // there. If targetTranslation differs from the animator's end value, visibility
                // never changes.
                if (translationY == (float) targetTranslation) {
                    if (showOnEnd) {
                        fragment.bottomPanel.setVisibility(View.VISIBLE);
                    } else {
                        fragment.bottomPanel.setVisibility(View.GONE);
                    }
                }
                return;
            }
            default: {
                PrintPreviewFragment fragment = this.fragment;
                fragment.getClass();
                float translationY = (float) it.getAnimatedValue();
                Log.e("PrintPreviewFragment", "PrintPreviewFragment.java--animationValue: " + translationY);
                fragment.sidePanel.setTranslationY(translationY);
                if (translationY == (float) targetTranslation) {
                    if (showOnEnd) {
                        fragment.sidePanel.setVisibility(View.VISIBLE);
                    } else {
                        fragment.sidePanel.setVisibility(View.INVISIBLE);
                    }
                }
                return;
            }
        }
    }
}
