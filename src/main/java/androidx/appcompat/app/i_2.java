package androidx.appcompat.app;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.fenvaro.photos.id.activity.HomeActivity;

/**
 * Hilt's inject-on-context-available listener of an entry-point activity. Kind 1: HomeActivity;
 * the first time its context is available it is marked injected (started) and its activity
 * component is built.
 */
public final class i_2 implements OnContextAvailableListener {

    public final Object owner;
    public final int kind;

    public i_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (kind != 1) {
            throw new AssertionError(kind);
        }
        HomeActivity activity = (HomeActivity) owner;
        if (!activity.started) {
            activity.started = true;
            activity.getComponent();
        }
    }
}
