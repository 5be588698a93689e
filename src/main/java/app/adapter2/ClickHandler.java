/*
 * Click listener for a DetailVideoFragment whose discriminator picks one of two actions: 0 leaves
 * the screen through the activity's back handling without a transition animation, and any other
 * value toggles playback of the current detail page.
 */
package app.adapter2;

import android.app.Activity;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;

import app.detail.DetailItemFragment;

import app.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int discriminator;
    public final DetailVideoFragment owner;

    public ClickHandler(final DetailVideoFragment owner, final int discriminator) {
        this.discriminator = discriminator;
        this.owner = owner;
    }

    @Override
    public final void onClick(final View view) {
        switch (discriminator) {
            case 0: {
                final Fragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final Activity activity = fragment.getActivity();
                if (activity != null) {
                    // Zero enter and exit animations suppress the transition before the back press
                    // below closes the screen; both activity lookups are null-checked because the
                    // fragment may no longer be attached.
                    activity.overridePendingTransition(0, 0);
                }
                final ComponentActivity componentActivity = fragment.getActivity();
                if (componentActivity != null) {
                    componentActivity.onBackPressed();
                }
                return;
            }
            default: {
                final DetailVideoFragment fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                final DetailItemFragment current = fragment.getCurrentDetailFragment();
                if (current != null) {
                    // The selected state marks the view as playing: selected pauses and sets
                    // paused, unselected starts and clears it, and the state is then flipped. With
                    // no current detail page nothing changes, the selection included.
                    final boolean selected = view.isSelected();
                    boolean paused;
                    if (selected) {
                        current.pauseVideo();
                        paused = true;
                    } else {
                        current.startVideo();
                        paused = false;
                    }
                    fragment.paused = paused;
                    view.setSelected(!selected);
                }
                return;
            }
        }
    }
}
