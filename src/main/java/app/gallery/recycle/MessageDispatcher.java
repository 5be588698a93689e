package app.gallery.recycle;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;
import androidx.lifecycle.ViewModelKt;

import app.backgrounds.tasks.SegmentationFailure;
import app.backgrounds.tasks.SegmentationFinished;
import app.backgrounds.tasks.SegmentationViewModel;
import app.backgrounds.tasks.UriBundle;
import app.idphoto2.PhotoLayoutRenderer;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.common.widgets.print.PrintPreView;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

import java.io.File;
import java.io.FileInputStream;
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
 * change, asks its repository to reload. Kind 4 is PrintPreView's "decode_item" thread: message 1
 * reads the saved photo it shows. Kind 5 is PrintPreviewFragment's "print_bitmap" thread: message 1
 * lays the copies out on the paper at the photo's dpi and hands the sheet to the platform's print.
 * Kind 2 is IDPhotoAnnotationView's "decode_pbfile" thread: message 1 reads a saved photo's editing
 * state (a trimmed photo's TrimSavePb, else the SpecificSavePb of a saved ID photo) into the view.
 * Kind 3 is IDPhotoChangeBgView's "decode_pbfile" thread: message 1 reads a saved ID photo's
 * SpecificSavePb (the state file every save of this app writes) into the view.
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
            case 4:
                return decodePrintPhoto((PrintPreView) target, msg);
            case 5:
                return printSheet((PrintPreviewFragment) target, msg);
            case 2:
                return decodeStateFile((IDPhotoAnnotationView) target, msg);
            case 3:
                if (msg.what != 1) {
                    return false;
                }
                try (FileInputStream in = new FileInputStream(((IDPhotoItem) msg.obj).spec)) {
                    ((IDPhotoChangeBgView) target).loadSpecificSave(in);
                } catch (IOException e) {
                    Log.e("IDPhotoChangeBgView", "decode: " + e.getMessage());
                }
                return true;
            default:
                return false;
        }
    }

    private static boolean decodeStateFile(IDPhotoAnnotationView view, Message msg) {
        if (msg.what != 1) {
            return false;
        }
        IDPhotoItem item = (IDPhotoItem) msg.obj;
        try (FileInputStream in = new FileInputStream(item.spec)) {
            if (item.sourceType == 4) {
                view.loadTrim(in);
            } else {
                view.loadSpecific(in);
            }
        } catch (IOException e) {
            Log.e("IDPhotoAnnotationView", "decode " + item.spec + ": " + e.getMessage());
        }
        return true;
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

    /** The saved photo's image: the app's copy while it exists, else the one in MediaStore. */
    private static boolean decodePrintPhoto(PrintPreView view, Message msg) {
        if (msg.what != 1) {
            return false;
        }
        IDPhotoItem item = (IDPhotoItem) msg.obj;
        Bitmap bitmap = null;
        if (item.thumbnailPath != null && new File(item.thumbnailPath).exists()) {
            bitmap = BitmapFactory.decodeFile(item.thumbnailPath);
        } else {
            try (InputStream in = view.getContext().getContentResolver().openInputStream(item.getContentUri())) {
                bitmap = in == null ? null : BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                bitmap = null;
            }
        }
        Bitmap decoded = bitmap;
        view.mainHandler.post(() -> {
            PhotoLayoutRenderer renderer = view.element;
            renderer.bitmap = decoded;
            renderer.layoutDirty = true;
            view.requestLayout();
            view.invalidate();
        });
        return true;
    }

    /** The sheet as PrintStorageTask saves it: the copies at the paper's pixel size. */
    private static boolean printSheet(PrintPreviewFragment fragment, Message msg) {
        if (msg.what != 1) {
            return false;
        }
        PhotoLayoutRenderer copy = new PhotoLayoutRenderer(fragment.printPreView.getElement());
        int width = copy.specificPaper.widthInPixels(copy.photoItem.dpiX);
        int height = copy.specificPaper.heightInPixels(copy.photoItem.dpiX);
        Bitmap sheet = Bitmap.createBitmap(width, height, copy.bitmap.getConfig());
        copy.layout(0, 0, width, height);
        copy.draw(new Canvas(sheet));
        fragment.mainHandler4.post(() -> fragment.printBitmap(sheet));
        return true;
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
