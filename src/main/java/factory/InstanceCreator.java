package factory;

import android.content.Context;

import app.player.MediaPlayerWrapper;

/** Kind 18: hands out the process's one media player (MediaPlayerWrapper) for a context. */
public final class InstanceCreator {
    public final int kind;

    public InstanceCreator(int kind) {
        this.kind = kind;
    }

    public MediaPlayerWrapper obtain(Context context) {
        return MediaPlayerWrapper.getInstance(context);
    }
}
