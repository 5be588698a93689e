/*
 * Carries a detail page's reports to the screen that hosts it, acting only on that screen's fields
 * and views. When a page's item loads, startEnterTransition either starts the screen's postponed
 * enter transition once or fades in its bars and schedules a delayed task on an image page.
 * onMediaShown, and onVideoStarted through it, runs onDetailExit and takes audio focus.
 * toggleFullscreen flips sharedElementPending and mirrors it in the window's system UI flags and
 * in setFullScreen.
 */
package app.detail;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.FragmentActivity;

import app.anim.ViewUpdateListener;

import com.fenvaro.photos.gallery.data.bean.ImageItem;
import com.fenvaro.photos.gallery.data.bean.MediaItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * What a detail page (DetailItemFragment) tells the detail screen it sits in: its item is loaded
 * (the postponed enter transition starts), its video shows, a tap toggles full screen. Moved out of
 * the merged app.detail.TaggedHolder (its BaseDetailFragment roles).
 */
public final class DetailCallback {
    public final int kind;
    public final BaseDetailFragment fragment;

    public DetailCallback(int kind, BaseDetailFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    /** The detail screen the page reports to. */
    public BaseDetailFragment getOwner() {
        return fragment;
    }

    // Starts the postponed enter transition once the entering item is loaded.
    public void startEnterTransition(MediaItem mediaItem) {
        Intrinsics.checkNotNullParameter(mediaItem, "mediaItem");
        BaseDetailFragment baseDetailFragment = this.fragment;
        MediaItem enterItem = baseDetailFragment.enterItem;
        // Only the item the screen was entered with counts, matched by id; loads of other pages do
        // nothing here.
        if (enterItem != null && enterItem.id == mediaItem.id) {
            // On the first match during an enter transition, the postponed transition starts and
            // transitionStarted is set, so a later load of the same item takes the else branch
            // instead of starting it again.
            if (baseDetailFragment.isEnterTransition() && !baseDetailFragment.transitionStarted) {
                FragmentActivity activity = baseDetailFragment.getActivity();
                if (activity != null) {
                    activity.supportStartPostponedEnterTransition();
                }
                baseDetailFragment.transitionStarted = true;
            } else {
                if (baseDetailFragment.isEnterTransition()) {
                    // Each bar animates from 0 to 1 over 300 ms through ViewUpdateListener; the
                    // top bar is used as returned, the bottom bar only when present.
                    ViewGroup topBar = baseDetailFragment.getTopBar();
                    ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                    animator.setDuration(300L);
                    animator.addUpdateListener(new ViewUpdateListener(1, topBar));
                    animator.start();
                    ViewGroup bottomBar = baseDetailFragment.getBottomBar();
                    if (bottomBar != null) {
                        ValueAnimator bottomAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
                        bottomAnimator.setDuration(300L);
                        bottomAnimator.addUpdateListener(new ViewUpdateListener(1, bottomBar));
                        bottomAnimator.start();
                    }
                }
                DetailItemFragment page = baseDetailFragment.getCurrentPage();
                if (page != null && page.mediaItem instanceof ImageItem) {
                    View imageView = page.imageView;
                    // The page's imageView is a late-initialized property, and reading it unset
                    // throws the uninitialized-property error named mImageView.
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("mImageView");
                        throw null;
                    }
                    // An image page gets DetailRunnable kind 0 half a second later, posted on its
                    // image view.
                    imageView.postDelayed(new DetailRunnable(page, 0), 500L);
                }
            }
        }
    }

    public final void onMediaShown() {
        BaseDetailFragment baseDetailFragment = this.fragment;
        baseDetailFragment.onDetailExit();
        AudioManager audioManager = baseDetailFragment.audioManager;
        if (audioManager != null) {
            // Asks for lasting focus (gain 1) on the music stream (3) with no change listener, so
            // later focus changes are not reported here.
            audioManager.requestAudioFocus((AudioManager.OnAudioFocusChangeListener) null, 3, 1);
        }
    }

    /** A video started playing: as when its page shows it. */
    public final void onVideoStarted() {
        onMediaShown();
    }

    public final void toggleFullscreen() {
        BaseDetailFragment baseDetailFragment = this.fragment;
        boolean wasPending = baseDetailFragment.sharedElementPending;
        // For example, false becomes true and the 0x806 bits are ORed in; on the next toggle, true
        // becomes false and those bits are masked out, leaving the other flags as they were.
        baseDetailFragment.sharedElementPending = !wasPending;
        Activity hostActivity = baseDetailFragment.getActivity();
        Window window = hostActivity != null ? hostActivity.getWindow() : null;
        if (window != null) {
            View decorView = window.getDecorView();
            Intrinsics.checkNotNullExpressionValue(decorView, "getDecorView(...)");
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // 0x806: immersive, fullscreen and hidden navigation flags
            decorView.setSystemUiVisibility(!wasPending ? systemUiVisibility | 0x806 : systemUiVisibility & ~0x806);
        }
        // setFullScreen gets the new value even when there was no window to update.
        baseDetailFragment.setFullScreen(baseDetailFragment.sharedElementPending);
    }
}
