/*
 * Dispatches touches by discriminator. For the detail video screen, a press pauses the current
 * video, shows the time layout and marks playback paused; the release hides nothing at once but
 * posts a task a second later. For the text field delegate, each release calls u(), first clearing
 * m unless the previous release was under 300 ms ago. Every path returns false, so the view still
 * handles the event itself.
 */
package app.adapter2;

import android.view.MotionEvent;
import android.view.View;

import app.detail.DetailItemFragment;

import app.internal.Intrinsics;


/**
 * Kinds 0 and 1 of TouchHandler, moved out of it (the editor keeps kind 2 there): the type of
 * target follows discriminator, DetailVideoFragment for 0 and i_2 for 1.
 */
public final class DetailTouchHandler implements View.OnTouchListener {
    /**
     * Chooses the branch in onTouch and the type that target is cast to; any other value ignores
     * touches.
     */
    public final int discriminator;
    public final Object target;

    public DetailTouchHandler(final int discriminator, final Object target) {
        this.discriminator = discriminator;
        this.target = target;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        switch (discriminator) {
            case 0: {
                final DetailVideoFragment fragment = (DetailVideoFragment)this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Masked action 0 is ACTION_DOWN and 1 is ACTION_UP; moves and other actions fall
                // through to return false.
                switch (motionEvent.getActionMasked()) {
                    case 0: {
                        // The paused state before this press is kept in wasVisible, because paused
                        // is forced to true below.
                        fragment.wasVisible = fragment.paused;
                        final View thumbContainer = fragment.thumbContainer;
                        if (thumbContainer == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                            return false;
                        }
                        thumbContainer.setVisibility(View.VISIBLE);
                        final DetailItemFragment current = fragment.getCurrentDetailFragment();
                        if (current != null) {
                            current.pauseVideo();
                        }
                        final View playButton = fragment.playButton;
                        if (playButton == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                            return false;
                        }
                        playButton.setSelected(false);
                        fragment.isReady = true;
                        fragment.paused = true;
                        break;
                    }
                    case 1: {
                        final View thumbContainer2 = fragment.thumbContainer;
                        if (thumbContainer2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                            return false;
                        }
                        // The time layout stays up for one second after the finger lifts, then
                        // DelayedTask kind 1 runs.
                        thumbContainer2.postDelayed(new DelayedTask(fragment, 1), 1000L);
                        break;
                    }
                }
                return false;
            }
            case 1: {
                final com.google.android.material.textfield.i_2 delegate = (com.google.android.material.textfield.i_2)this.target;
                // Action 1 is ACTION_UP, so only releases count here.
                if (motionEvent.getAction() == 1) {
                    final long elapsed = System.currentTimeMillis() - delegate.o;
                    boolean recent;
                    // A release 120 ms after the previous one (o) leaves m unchanged when u()
                    // runs; 400 ms, or a negative gap from a clock set back, clears m first.
                    if (elapsed < 0L || elapsed > 300L) {
                        recent = false;
                    }
                    else {
                        recent = true;
                    }
                    if (!recent) {
                        delegate.m = false;
                    }
                    delegate.u();
                    // m is set and o stamped after u(), so the next release measures its gap from
                    // this one.
                    delegate.m = true;
                    delegate.o = System.currentTimeMillis();
                }
                return false;
            }
            default:
                return false;
        }
    }
}
