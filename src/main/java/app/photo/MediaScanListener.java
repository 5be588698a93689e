/*
 * Finishes a save once the media scanner reports back. With a uri and shouldAdd set, the task
 * builds and stores its item, and the poster, if there is one, receives the uri, saved path and
 * item; otherwise the task's cleanup runs.
 */
package app.photo;

import android.media.MediaScannerConnection;
import android.net.Uri;

import app.idphoto.callbacks.PhotoResultPoster;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final PhotoResultPoster callback;
    public final boolean shouldAdd;
    public final StorageSaveRunnable task;

    public MediaScanListener(StorageSaveRunnable aTask, boolean possible, PhotoResultPoster callback) {
        this.task = aTask;
        this.shouldAdd = possible;
        this.callback = callback;
    }

    @Override
    public final void onScanCompleted(String rawPath, Uri uri) {
        StorageSaveRunnable saveTask = task;
        PhotoResultPoster items = callback;
        // A null uri or a false shouldAdd hands the uri and the poster to cleanup instead of
        // creating an item.
        if (uri == null || !shouldAdd) {
            saveTask.cleanup(uri, items);
        } else {
            IDPhotoItem idPhotoItem = saveTask.createItem(saveTask.photoDao, uri, saveTask.savedPath);
            if (items != null) {
                items.postResult(uri, saveTask.savedPath, idPhotoItem);
            }
        }
    }
}
