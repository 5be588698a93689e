package app.segment;

import com.fenvaro.photos.id.common.R;

import dialogs.DialogHelper;
import feedback.ui.PhotoEditorFragment;

/**
 * The screen's side of a segmentation request (PhotoEditorFragment's uiListener): the view model
 * hands the result to the fragment, and reports a missing face, a failure and the end of the
 * request here, on the main thread, through the fragment's loading dialog.
 */
public final class SegmentListener {
    public final PhotoEditorFragment fragment;

    public SegmentListener(PhotoEditorFragment fragment) {
        this.fragment = fragment;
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
