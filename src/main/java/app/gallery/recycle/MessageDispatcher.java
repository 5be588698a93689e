package app.gallery.recycle;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;

import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.ViewModelKt;

import app.backgrounds.tasks.SegmentationFailure;
import app.backgrounds.tasks.SegmentationFinished;
import app.backgrounds.tasks.SegmentationViewModel;
import app.backgrounds.tasks.UriBundle;

import java.io.IOException;
import java.io.InputStream;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Handler callback shared by several owners; kind picks the owner. Kind 1 is the segmentation
 * thread of SegmentationViewModel: message 1 creates the face detector on that thread, message 3
 * reads the photo of a UriBundle (turned upright by its EXIF orientation) and segments it. Kind 0 is
 * MediaChangeObserver's main-thread handler: message 134, sent a second after the last MediaStore
 * change, asks its repository to reload. The other owners' kinds (2 IDPhotoAnnotationView, 4
 * PrintPreView, 5 PrintPreviewFragment) are not written yet and handle nothing.
 */
public final class MessageDispatcher implements Handler.Callback {
    public final int kind;
    public final Object target;

    public MessageDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (kind) {
            case 0:
                if (msg.what == 134) {
                    ((MediaChangeObserver) target).repository.requestReload();
                    return true;
                }
                return false;
            case 1:
                return handleSegmentation((SegmentationViewModel) target, msg);
            default:
                return false;
        }
    }

    private static boolean handleSegmentation(SegmentationViewModel viewModel, Message msg) {
        switch (msg.what) {
            case 1:
                viewModel.detectorHolder$delegate.getValue();
                return true;
            case 3:
                UriBundle request = (UriBundle) msg.obj;
                Bitmap bitmap = null;
                try {
                    bitmap = readUpright(viewModel.getApplication().getContentResolver(), request);
                } catch (IOException e) {
                    bitmap = null;
                }
                if (bitmap != null) {
                    viewModel.segment(request.key, bitmap, request.listener);
                } else {
                    // An unreadable photo is reported as a failure, then the request is over.
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SegmentationFailure(request.listener, null));
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SegmentationFinished(request.listener, null));
                }
                return true;
            default:
                return false;
        }
    }

    private static Bitmap readUpright(ContentResolver resolver, UriBundle request) throws IOException {
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(request.imageUri)) {
            bitmap = in == null ? null : BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            return null;
        }
        int degrees;
        try (InputStream in = resolver.openInputStream(request.imageUri)) {
            degrees = in == null ? 0 : new ExifInterface(in).getRotationDegrees();
        }
        if (degrees == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
