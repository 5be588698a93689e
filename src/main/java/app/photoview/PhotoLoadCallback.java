/*
 * Reacts to a callback's success (b) or failure (e) by acting on a target object picked by kind.
 * Kind 1 expects a TabDialog, kind 2 a ConnectivityReceiver whose host is a TabDialog, and any
 * other kind a MediaViewHolder. Each branch casts without checking, so a kind paired with the
 * wrong target type throws ClassCastException.
 */
package app.photoview;

import A2.z_2;

import Q2.f_2;

import android.graphics.Bitmap;
import android.os.Handler;

import app.receiver.ConnectivityReceiver;

import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

import gallery.viewholder.MediaViewHolder;

import ui.dialog.TabDialog;

final public class PhotoLoadCallback implements f_2 {
    /**
     * Read by both callbacks; only 1 and 2 are named cases, and every other value takes the
     * default branch.
     */
    public final int kind;
    public final Object target;
    public PhotoLoadCallback(final int kind, final Object target) {
        this.target = target;
        this.kind = kind;
    }
    @Override
    public void b(Object result) {
        switch (kind) {
            // Kind 0 (IDPhotoViewActivity) moved to ViewerLoadCallback.
            // Kinds 1 and 2 do nothing with a result.
            case 1:
                return;
            case 2:
                return;
            default:
                {
                    final MediaViewHolder buddyHost = (MediaViewHolder)target;
                    buddyHost.selectionMode = true;
                }
                return;
        }
    }
    @Override
    public void e(z_2 exception) {
        switch (kind) {
            case 1:
                {
                    final TabDialog buddyHost = (TabDialog)target;
                    final Handler dismissHandler = buddyHost.dismissHandler;
                    if (dismissHandler != null) {
                        // Removing before sending leaves at most one pending message 1 from this
                        // path, so failures arriving within 10 ms of each other produce a single
                        // dispatch.
                        dismissHandler.removeMessages(1);
                        buddyHost.dismissHandler.sendEmptyMessageDelayed(1, 10L);
                    }
                }
                return;
            case 2:
                {
                    final ConnectivityReceiver buddyHost = (ConnectivityReceiver)target;
                    // The receiver's host field is cast to TabDialog, so the receiver must have
                    // been given a dialog.
                    final TabDialog buddyHost2 = (TabDialog)buddyHost.host;
                    if (buddyHost2.dismissHandler != null) {
                        final StringBuilder builder = new StringBuilder();
                        builder.append("https://photos.example/photolib/");
                        builder.append(buddyHost2.title);

                        // The subtitle, a fixed prefix followed by the title, is stored before
                        // message 2 is queued, so whatever handles that message sees the new
                        // value.
                        buddyHost2.subtitle = builder.toString();
                        buddyHost2.dismissHandler.removeMessages(2);
                        buddyHost2.dismissHandler.sendEmptyMessageDelayed(2, 10L);
                    }
                }
                return;
            default:
                {
                    // The same as the success default, so the holder enters selection mode whether
                    // the call succeeds or fails.
                    final MediaViewHolder buddyHost3 = (MediaViewHolder)target;
                    buddyHost3.selectionMode = true;
                }
                return;
        }
    }
}
