package app.idphoto.callbacks;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import app.camera.DelegatingHolder;
import app.events.DispatchTask;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.fragment.AnnotationFragment;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;
import editor.Context2;
import feedback.ui.BaseFragment;
import runnables.SetFramesTask;

/**
 * The editor screens' roles of PhotoResultPoster (modes 0 AnnotationFragment, 4
 * PhotoTrimFragment), moved out of it while those screens do not compile; they go back into
 * PhotoResultPoster, the type the saves take, with their screens (modes 2, IDPhotoEditorFragment,
 * and 1, ChangeBackgroundFragment, are back there).
 */
public final class EditorResultPoster {
    public final int mode;
    public final Object owner;
    public final DelegatingHolder callback;
    public final Object item;

    public final void postRefresh() {
        switch (mode) {
            case 0:
                Handler mainHandler2 = ((AnnotationFragment) owner).mainHandler2;
                DelegatingHolder delegatingHolder = callback;
                Context2 context2 = (Context2) item;
                mainHandler2.post(new DispatchTask(this, delegatingHolder, context2, 15));
                return;
            case 4:
                Handler mainHandler5 = ((PhotoTrimFragment) owner).mainHandler3;
                DelegatingHolder delegatingHolder5 = callback;
                Context2 context5 = (Context2) item;
                mainHandler5.post(new DispatchTask(this, delegatingHolder5, context5, 16));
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
            case 4:
                PhotoTrimFragment trimFragment = (PhotoTrimFragment) this.owner;
                DelegatingHolder delegatingHolder2 = callback;
                trimFragment.mainHandler3.post(new SetFramesTask(this, delegatingHolder2, iDPhotoItem, uri, str, 4));
                return;
        }
    }
}
