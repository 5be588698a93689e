/*
 * Watches content changes and turns each one into a delayed message 134 on a Handler bound to the
 * main looper, whose callback is a MessageDispatcher holding this observer.
 */
package app.gallery.recycle;

import kotlin.jvm.internal.Intrinsics;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class MediaChangeObserver extends ContentObserver {

    public static boolean selfChange;
    public final MediaRepository repository;
    public final Handler mainHandler;

    public MediaChangeObserver(MediaRepository repository, Handler handler) {
        super(handler);
        this.repository = repository;
        mainHandler = new Handler(Looper.getMainLooper(), new MessageDispatcher(0, this));
    }

    @Override
    public final void onChange(boolean changed, Uri uri) {
        super.onChange(changed, uri);

        String msg = "onChange: selfChange = " + MediaChangeObserver.selfChange + ", uri = " + uri;
        Intrinsics.checkNotNullParameter(msg, "msg");
        // collapse bursts of changes into one delayed message
        Handler mainHandler = this.mainHandler;
        // Removing any pending 134 before posting restarts the one-second delay, so five changes
        // 200 ms apart yield a single message about one second after the last change.
        mainHandler.removeMessages(134);
        mainHandler.sendEmptyMessageDelayed(134, 1000L);
    }
}
