package app.idphoto.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.ui.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;
import feedback.ui.BaseFragment;
import handlers.ParamTask;
import ui.LoadingDialog;

/**
 * Posts refresh and result work onto the owning fragment's handler instead of running it on the
 * caller's thread.
 */
public final class PhotoResultPoster {
    // selects which fragment the results are posted to
    public final int mode;
    /**
     * Holds the fragment: mode 0 the AnnotationFragment (a photo with its caption), mode 2 the
     * IDPhotoEditorFragment (a saved ID photo), mode 3 the IDPhotoItemFragment (a saved copy), mode
     * 4 the PhotoTrimFragment (a trimmed photo), mode 5 the PrintPreviewFragment (a saved sheet);
     * mode 1 the Context (ChangeBackgroundFragment's save).
     */
    public final Object owner;
    public final LoadingDialog callback;
    /**
     * The fragment's context; in mode 1 the ChangeBackgroundFragment.
     */
    public final Object item;

    /**
     * The casts in both methods assume the fragment type matches the mode; for example, mode 5
     * needs a PrintPreviewFragment.
     */
    public PhotoResultPoster(BaseFragment baseFragment, LoadingDialog delegatingHolder, Context context2, int i) {
        this.mode = i;
        this.owner = baseFragment;
        this.callback = delegatingHolder;
        this.item = context2;
    }

    /**
     * Always mode 1 (ChangeBackgroundFragment, a photo with its new background and texts), with
     * owner and item swapped compared with the other constructor.
     */
    public PhotoResultPoster(ChangeBackgroundFragment changeBackgroundFragment, LoadingDialog delegatingHolder, Context context) {
        this.mode = 1;
        this.item = changeBackgroundFragment;
        this.callback = delegatingHolder;
        this.owner = context;
    }

    /**
     * Only queues the work, so the callback has not run yet when this returns.
     */
    public final void postRefresh() {
        switch (mode) {
            case 0:
                ((AnnotationFragment) owner).mainHandler2.post(new CallbackTask(callback, (Context) item, 0));
                return;
            case 1:
                new Handler(Looper.getMainLooper()).post(new CallbackTask(callback, (Context) owner, 0));
                return;
            case 2:
                Handler mainHandler3 = new Handler(Looper.getMainLooper());
                Context item1 = (Context) item;
                LoadingDialog callback1 = callback;
                mainHandler3.post(new CallbackTask(callback1, item1, 0));
                return;
            case 3:
                Handler mainHandler4 = new Handler(Looper.getMainLooper());
                LoadingDialog callback2 = callback;
                Context item2 = (Context) item;
                mainHandler4.post(new CallbackTask(callback2, item2, 1));
                return;
            case 4:
                Handler mainHandler5 = ((PhotoTrimFragment) owner).mainHandler3;
                LoadingDialog delegatingHolder5 = callback;
                Context context5 = (Context) item;
                // The trim may save again, then the dialog closes and the user is told.
                mainHandler5.post(() -> ((PhotoTrimFragment) owner).isSaving = false);
                mainHandler5.post(new CallbackTask(delegatingHolder5, context5, 3));
                return;
            default:
                // Each fragment type exposes its own handler field, so the field read changes with
                // the mode.
                Handler mainHandler6 = ((PrintPreviewFragment) owner).mainHandler4;
                LoadingDialog callback3 = callback;
                Context item3 = (Context) item;
                mainHandler6.post(new CallbackTask(callback3, item3, 2));
        }
    }

    /**
     * Each mode builds its own task. Mode 2 passes all three, mode 3 only str (it drops uri and
     * iDPhotoItem), while mode 5 drops str.
     */
    public final void postResult(Uri uri, String str, IDPhotoItem iDPhotoItem) {
        switch (mode) {
            case 0:
                AnnotationFragment annotationFragment = (AnnotationFragment) this.owner;
                annotationFragment.mainHandler2.post(new EditedPhotoTask(callback, annotationFragment, R.id.action_annotation_to_savedFragment, uri, iDPhotoItem));
                return;
            case 1:
                // Mode 1 reads the fragment from item, not owner, matching its constructor.
                ChangeBackgroundFragment bgFragment = (ChangeBackgroundFragment) this.item;
                new Handler(Looper.getMainLooper()).post(new EditedPhotoTask(callback, bgFragment, R.id.action_changeBackground_to_savedFragment, uri, iDPhotoItem));
                return;
            case 2:
                IDPhotoEditorFragment iDPhotoEditorFragment = (IDPhotoEditorFragment) this.owner;
                new Handler(Looper.getMainLooper()).post(new SavedPhotoTask(callback, iDPhotoEditorFragment, uri, str, iDPhotoItem));
                return;
            case 3:
                BaseFragment photoFragment = (IDPhotoItemFragment) this.owner;
                new Handler(Looper.getMainLooper()).post(new ParamTask(callback, (Context) this.item, photoFragment, str, 4));
                return;
            case 4:
                PhotoTrimFragment trimFragment = (PhotoTrimFragment) this.owner;
                LoadingDialog delegatingHolder2 = callback;
                trimFragment.mainHandler3.post(new TrimmedPhotoTask(delegatingHolder2, trimFragment, uri, iDPhotoItem));
                return;
            default:
                PrintPreviewFragment printPreviewFragment = (PrintPreviewFragment) this.owner;
                LoadingDialog delegatingHolder3 = callback;
                printPreviewFragment.mainHandler4.post(new ParamTask(this, delegatingHolder3, uri, iDPhotoItem, 5));
        }
    }
}
