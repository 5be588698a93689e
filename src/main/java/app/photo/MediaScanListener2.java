/*
 * Passes a media scan result to the poster: a found Uri posts the scanned path together with the
 * storage's item, and a null Uri asks for a refresh. When there is no callback, nothing is
 * reported.
 */
package app.photo;

import app.idphoto.callbacks.PhotoResultPoster;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener2 implements MediaScannerConnection.OnScanCompletedListener {

    public final PhotoItemStorage saver;
    public final PhotoResultPoster callback;

    public MediaScanListener2(PhotoItemStorage saver, PhotoResultPoster callback) {
        this.saver = saver;
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String path, Uri uri) {
        PhotoItemStorage saver = this.saver;
        PhotoResultPoster callback = this.callback;
        // MediaScannerConnection reports a null Uri when the file could not be scanned.
        if (uri != null) {
            if (callback != null) {
                callback.postResult(uri, path, saver.item);
                return;
            }
            return;
        }
        if (callback != null) {
            callback.postRefresh();
        }
    }
}
