/*
 * Posts an editing screen's results onto the main thread through its owner's handler. Only mode 0
 * is handled, where the owner is an AnnotationFragment: postRefresh posts a DispatchTask with the
 * callback and item, and postResult posts a SetFramesTask with the saved item, uri and string. Any
 * other mode makes both methods do nothing.
 */
package app.idphoto.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.camera.DelegatingHolder;
import app.events.DispatchTask;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import editor.Context2;
import feedback.ui.BaseFragment;
import runnables.SetFramesTask;

/**
 * The caption's role of PhotoResultPoster in another version (mode 0, AnnotationFragment through
 * DispatchTask and SetFramesTask), moved out of it; the other editor screens' modes (2
 * IDPhotoEditorFragment, 1 ChangeBackgroundFragment, 4 PhotoTrimFragment) are back there.
 */
public final class EditorResultPoster {
    /**
     * Selects the branch in both post methods; only 0 has one.
     */
    public final int mode;
    public final Object owner;
    public final DelegatingHolder callback;
    /**
     * For mode 0 this must be a Context2, since postRefresh casts it.
     */
    public final Object item;

    public EditorResultPoster(int mode, Object owner, DelegatingHolder callback, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.callback = callback;
        this.item = item;
    }

    public final void postRefresh() {
        switch (mode) {
            case 0:
                // For mode 0 the owner must be an AnnotationFragment, or this cast throws.
                Handler mainHandler2 = ((AnnotationFragment) owner).mainHandler2;
                DelegatingHolder delegatingHolder = callback;
                Context2 context2 = (Context2) item;
                mainHandler2.post(new DispatchTask(this, delegatingHolder, context2, 15));
                return;
        }
    }

    public final void postResult(Uri uri, String str, IDPhotoItem iDPhotoItem) {
        switch (mode) {
            case 0:
                Handler mainHandler = ((AnnotationFragment) this.owner).mainHandler2;
                DelegatingHolder delegatingHolder = callback;
                // The caller's item argument goes to the task; the stored item field is not used
                // here.
                mainHandler.post(new SetFramesTask(this, delegatingHolder, iDPhotoItem, uri, str, 1));
                return;
        }
    }
}
