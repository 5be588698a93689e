/*
 * Decodes the image behind a content URI on the thread that runs it, turns it upright by its EXIF
 * rotation, and posts the result in a DecodeImageEvent on the default EventBus. The event carries
 * a null bitmap when a stream throws IOException or when decoding yields nothing.
 */
package app.tasks;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import events.DecodeImageEvent;

import java.io.IOException;
import java.io.InputStream;

import org.greenrobot.eventbus.EventBus;

/**
 * Reads a picked image for the caption screen on its own thread and posts it (DecodeImageEvent);
 * kind 13 of the merged TaskRunnable, moved out of it.
 */
public final class DecodeImageRunnable implements Runnable {
    public final Uri uri;
    public final ContentResolver contentResolver;

    public DecodeImageRunnable(Uri uri, ContentResolver contentResolver) {
        this.uri = uri;
        this.contentResolver = contentResolver;
    }

    @Override
    public void run() {
        try {
            int rotation;
            // The URI is opened twice because ExifInterface reads from the first stream, and the
            // decoder needs a fresh one that starts at the first byte.
            try (InputStream rotationStream = contentResolver.openInputStream(uri)) {
                // With no orientation tag this gives 0, so the bitmap is left as decoded.
                rotation = new ExifInterface(rotationStream).getRotationDegrees();
            }
            Bitmap decoded;
            try (InputStream imageStream = contentResolver.openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(imageStream);
            }
            // Any non-zero rotation (90, 180 or 270 degrees) is applied to the bitmap.
            if (decoded != null && rotation != 0) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotation);
                // Rotating by 90 or 270 swaps the sides: for example, a 400x300 bitmap comes out
                // 300x400. The true flag asks for filtering.
                decoded = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
            }
            DecodeImageEvent event = new DecodeImageEvent();
            event.bitmap = decoded;
            EventBus.getDefault().post(event);
        } catch (IOException e) {
            Log.e("DecodeImageRunnable", "IOException " + e.getMessage());
            DecodeImageEvent event = new DecodeImageEvent();
            event.bitmap = null;
            EventBus.getDefault().post(event);
        }
    }
}
