/*
 * Runnable tied to a DetailVideoFragment whose discriminator picks one of three deferred UI steps:
 * hiding the playback controls, hiding the thumbnail container, or resuming the video.
 */
package app.adapter2;

import android.view.View;

import app.detail.DetailItemFragment;

import app.internal.Intrinsics;

public final class DelayedTask implements Runnable {
    public final int discriminator;
    public final DetailVideoFragment owner;

    public DelayedTask(final DetailVideoFragment owner, final int discriminator) {
        this.discriminator = discriminator;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (discriminator) {
            case 0: {
                final DetailVideoFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Controls are hidden only when every guard flag is false, so a user seeking, a
                // paused video, isReady being set or already hidden controls leave them as they
                // are.
                if (!fragment.userSeeking && !fragment.paused && !fragment.isReady && !fragment.controlsHidden) {
                    fragment.controlsHider.hide();
                }
                return;
            }
            case 1: {
                final DetailVideoFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final View thumbContainer = fragment.thumbContainer;
                if (thumbContainer == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoTimeLayout");
                    return;
                }
                thumbContainer.setVisibility(View.GONE);
                return;
            }
            default: {
                final DetailVideoFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final DetailItemFragment current = fragment.getCurrentDetailFragment();
                if (current != null) {
                    // A missing current detail page skips only the start; the button and flags
                    // below are still updated.
                    current.startVideo();
                }
                final View playButton = fragment.playButton;
                if (playButton == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mPlayBtn");
                    return;
                }
                // Marking the play button selected keeps it in step with ClickHandler, where
                // selected means playing; paused is cleared and wasVisible set only once the
                // button exists.
                playButton.setSelected(true);
                fragment.paused = false;
                fragment.wasVisible = true;
                return;
            }
        }
    }
}
