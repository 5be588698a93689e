package transition;

import android.transition.ChangeBounds;
import android.transition.ChangeClipBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionSet;

/**
 * The move of a shared photo between screens: its bounds, transform, clip and image matrix change
 * together (kind 1, the full-screen viewer's enter and exit).
 */
public final class SharedElementTransition extends TransitionSet {
    public final int kind;

    public SharedElementTransition(int kind) {
        this.kind = kind;
        setOrdering(ORDERING_TOGETHER);
        addTransition(new ChangeBounds());
        addTransition(new ChangeTransform());
        addTransition(new ChangeClipBounds());
        addTransition(new ChangeImageTransform());
    }
}
