package app.idphoto.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.camera.DelegatingHolder;
import app.events.DispatchTask;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import editor.Context2;
import feedback.ui.BaseFragment;
import runnables.SetFramesTask;

/**
 * The editor screens' roles of PhotoResultPoster (modes 0 AnnotationFragment, 1
 * ChangeBackgroundFragment), moved out of it while those screens do not
 * compile; they go back into PhotoResultPoster, the type the saves take, with their screens (mode
 * 2, IDPhotoEditorFragment, and 4, PhotoTrimFragment, are back there).
 */
public final class EditorResultPoster {
    public final int mode;
    public final Object owner;
    public final DelegatingHolder callback;
    public final Object item;

    /**
     * Always mode 1, with owner and item swapped compared with the other constructor.
     */
    public PhotoResultPoster(ChangeBackgroundFragment changeBackgroundFragment, DelegatingHolder delegatingHolder, Context context) {
        this.mode = 1;
        this.item = changeBackgroundFragment;
        this.callback = delegatingHolder;
        this.owner = context;
    }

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
        }
    }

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
        }
    }
}
