package app.idphoto.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.camera.DelegatingHolder;
import app.events.DispatchTask;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;
import editor.Context2;
import feedback.ui.BaseFragment;
import handlers.ParamTask;
import runnables.SetFramesTask;

/**
 * Posts refresh and result work onto the owning fragment's handler instead of running it on the
 * caller's thread.
 */
public final class PhotoResultPoster {
    // selects which fragment the results are posted to
    public final int mode;
    /**
     * Holds the fragment in modes 0 and 2 to 5. In mode 1 it holds a Context, and item holds the
     * fragment instead.
     */
    public final Object owner;
    public final DelegatingHolder callback;
    /**
     * A Context2 in modes 0 and 2 to 5, and the ChangeBackgroundFragment in mode 1.
     */
    public final Object item;

    /**
     * The casts in both methods assume the fragment type matches the mode; for example, mode 4
     * needs a PhotoTrimFragment.
     */
    public PhotoResultPoster(BaseFragment baseFragment, DelegatingHolder delegatingHolder, Context2 context2, int i) {
        this.mode = i;
        this.owner = baseFragment;
        this.callback = delegatingHolder;
        this.item = context2;
    }

    /**
     * Always mode 1, with owner and item swapped compared with the other constructor.
     */
    public PhotoResultPoster(ChangeBackgroundFragment changeBackgroundFragment, DelegatingHolder delegatingHolder, Context context) {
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
                Handler mainHandler2 = ((AnnotationFragment) owner).mainHandler2;
                DelegatingHolder delegatingHolder = callback;
                Context2 context2 = (Context2) item;
                mainHandler2.post(new DispatchTask(this, delegatingHolder, context2, 15));
                return;
            case 1:
                Handler mainHandler = ((ChangeBackgroundFragment) item).mainHandler;
                DelegatingHolder delegatingHolder2 = callback;
                Context context = (Context) owner;
                mainHandler.post(new androidx.appcompat.app.o_2(delegatingHolder2, 15, context));
                return;
            case 2:
                Handler mainHandler3 = ((IDPhotoEditorFragment) owner).mainHandler;
                Context2 item1 = (Context2) item;
                DelegatingHolder callback1 = callback;
                mainHandler3.post(new CallbackTask(callback1, item1, 0));
                return;
            case 3:
                Handler mainHandler4 = ((IDPhotoItemFragment) owner).mainHandler;
                DelegatingHolder callback2 = callback;
                Context2 item2 = (Context2) item;
                mainHandler4.post(new CallbackTask(callback2, item2, 1));
                return;
            case 4:
                Handler mainHandler5 = ((PhotoTrimFragment) owner).mainHandler3;
                DelegatingHolder delegatingHolder5 = callback;
                Context2 context5 = (Context2) item;
                mainHandler5.post(new DispatchTask(this, delegatingHolder5, context5, 16));
                return;
            default:
                // Each fragment type exposes its own handler field, so the field read changes with
                // the mode.
                Handler mainHandler6 = ((PrintPreviewFragment) owner).mainHandler4;
                DelegatingHolder callback3 = callback;
                Context2 item3 = (Context2) item;
                mainHandler6.post(new CallbackTask(callback3, item3, 2));
        }
    }

    /**
     * Each mode builds its own task. Mode 3 passes only str and drops uri and iDPhotoItem, while
     * mode 5 drops str.
     */
    public final void postResult(Uri uri, String str, IDPhotoItem iDPhotoItem) {
        switch (mode) {
            case 0:
                Handler mainHandler = ((AnnotationFragment) this.owner).mainHandler2;
                DelegatingHolder delegatingHolder = callback;
                mainHandler.post(new SetFramesTask(this, delegatingHolder, iDPhotoItem, uri, str, 1));
                return;
            case 1:
                // Mode 1 reads the fragment from item, not owner, matching the second constructor.
                BaseFragment bgFragment = (ChangeBackgroundFragment) this.item;
                bgFragment.mainHandler.post(new SetFramesTask(callback, bgFragment, iDPhotoItem, uri, str, 2));
                return;
            case 2:
                IDPhotoEditorFragment iDPhotoEditorFragment = (IDPhotoEditorFragment) this.owner;
                iDPhotoEditorFragment.mainHandler.post(new SetFramesTask(callback, iDPhotoEditorFragment, uri, str, iDPhotoItem));
                return;
            case 3:
                BaseFragment photoFragment = (IDPhotoItemFragment) this.owner;
                photoFragment.mainHandler.post(new ParamTask(callback, (Context2) this.item, photoFragment, str, 4));
                return;
            case 4:
                PhotoTrimFragment trimFragment = (PhotoTrimFragment) this.owner;
                DelegatingHolder delegatingHolder2 = callback;
                trimFragment.mainHandler3.post(new SetFramesTask(this, delegatingHolder2, iDPhotoItem, uri, str, 4));
                return;
            default:
                PrintPreviewFragment printPreviewFragment = (PrintPreviewFragment) this.owner;
                DelegatingHolder delegatingHolder3 = callback;
                printPreviewFragment.mainHandler4.post(new ParamTask(this, delegatingHolder3, uri, iDPhotoItem, 5));
        }
    }
}
