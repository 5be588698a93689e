/*
 * Handles two buttons of MediaPreviewFragment, chosen by type: 0 toggles play and pause on the
 * current page, and any other value toggles mute and handles audio focus to match. The button's
 * selected state carries what is on screen between clicks.
 */
package app.detail;

import android.media.AudioManager;
import android.view.View;

import app.player.MediaPlayerWrapper;

import kotlin.jvm.internal.Intrinsics;

public final class DetailClickListener implements View.OnClickListener {

    public final int type;

    public final MediaPreviewFragment fragment;

    public DetailClickListener(MediaPreviewFragment mediaPreviewFragment, int type) {
        this.type = type;
        this.fragment = mediaPreviewFragment;
    }

    @Override
    public final void onClick(View view) {
        int type = this.type;
        MediaPreviewFragment mediaPreviewFragment = this.fragment;
        switch (type) {
            // Selected means playing: a selected button pauses, an unselected one starts playback,
            // then the state flips; with no current page nothing changes.
            case 0:
                Intrinsics.checkNotNullParameter(mediaPreviewFragment, "this$0");
                DetailItemFragment currentFragment = mediaPreviewFragment.getCurrentFragment();
                if (currentFragment != null) {
                    boolean isSelected = view.isSelected();
                    if (isSelected) {
                        currentFragment.pauseVideo();
                    } else {
                        currentFragment.startVideo();
                    }
                    view.setSelected(!isSelected);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter(mediaPreviewFragment, "this$0");
                // thumbEnabled acts as the muted flag; the button is selected when sound is on,
                // e.g. previous false leads to muted true and an unselected button.
                boolean previous = mediaPreviewFragment.thumbEnabled;
                mediaPreviewFragment.thumbEnabled = !previous;
                view.setSelected(previous);
                MediaPlayerWrapper mediaPlayerWrapper = mediaPreviewFragment.imageLoader;
                if (mediaPlayerWrapper != null) {
                    mediaPlayerWrapper.setMuted(mediaPreviewFragment.thumbEnabled);
                }
                // Focus is requested only when sound is now on and the player is playing; in every
                // other case, including unmuted while paused, focus is given up.
                if (!mediaPreviewFragment.thumbEnabled) {
                    MediaPlayerWrapper mediaPlayerWrapper2 = mediaPreviewFragment.imageLoader;
                    if (mediaPlayerWrapper2 != null && mediaPlayerWrapper2.isPlaying()) {
                        AudioManager audioManager = mediaPreviewFragment.audioManager;
                        if (audioManager != null) {
                            audioManager.requestAudioFocus(null, 3, 1);
                            return;
                        }
                        return;
                    }
                }
                AudioManager audioManager2 = mediaPreviewFragment.audioManager;
                if (audioManager2 != null) {
                    audioManager2.abandonAudioFocus(null);
                    return;
                }
                return;
        }
    }
}
