package app.idphoto;

import android.view.View;

import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.google.protobuf.MessageLite;

import listeners.DecodePbFileListener;

/**
 * A state file decoded by IDPhotoAnnotationView or IDPhotoChangeBgView (a ChangeBgSavePb,
 * SpecificSavePb, AnnotationSavePb or TrimSavePb, already applied to its photo), on the main
 * thread: its listener is told, and the view lays the photo out again and redraws.
 */
public final class DecodedPbTask implements Runnable {
    public final View view;
    public final MessageLite message;

    public DecodedPbTask(View view, MessageLite message) {
        this.view = view;
        this.message = message;
    }

    @Override
    public void run() {
        DecodePbFileListener listener = view instanceof IDPhotoChangeBgView
                ? ((IDPhotoChangeBgView) view).decodeListener
                : ((IDPhotoAnnotationView) view).decodePbFileListener;
        if (listener != null) {
            listener.onPbMessage(message);
        }
        view.requestLayout();
        view.invalidate();
    }
}
