package app.segment;

import com.fenvaro.photos.id.common.R;

import dialogs.DialogHelper;
import feedback.ui.PhotoEditorFragment;
import feedback.ui.ShowDialogContinuation;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/**
 * The screen's side of a segmentation request (PhotoEditorFragment's uiListener): the view model
 * hands the result to the fragment, and reports a missing face, a failure and the end of the
 * request here, on the main thread, through the fragment's loading dialog. It is the role
 * app.adapter.MultiAdapter played as kind 15 (ActionCallback(15, fragment)), moved here.
 */
public final class SegmentListener {
    public final PhotoEditorFragment fragment;

    public SegmentListener(PhotoEditorFragment fragment) {
        this.fragment = fragment;
    }

    /** Puts the loading dialog back into its loading look and shows it, on the main thread. */
    public Object runOnMain(Continuation continuation) {
        Object result = BuildersKt.withContext(Dispatchers.getMain(),
                new ShowDialogContinuation(this.fragment, null), continuation);
        // The suspension marker must be returned as it is so the caller suspends. A completed call
        // yields Unit.
        if (result == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /** No face, or more than one, was found in the photo. */
    public void onNoFaceFound() {
        DialogHelper dialog = fragment.progressDialog;
        if (dialog != null) {
            dialog.showFailure(R.string.segmentation_no_face);
        }
    }

    /** The segmentation itself failed, or the photo could not be read. */
    public void onFailure() {
        DialogHelper dialog = fragment.progressDialog;
        if (dialog != null) {
            dialog.showFailure(R.string.segmentation_failed);
        }
    }

    /** The request is over, whatever its outcome: the loading animation stops. */
    public void onFinished() {
        DialogHelper dialog = fragment.progressDialog;
        if (dialog != null) {
            dialog.stopLoading();
        }
    }
}
