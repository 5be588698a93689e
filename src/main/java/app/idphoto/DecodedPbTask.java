package app.idphoto;

import com.fenvaro.photos.id.common.widgets.IDPhotoAnnotationView;
import com.google.protobuf.MessageLite;

import listeners.DecodePbFileListener;

/**
 * A state file decoded by IDPhotoAnnotationView (a ChangeBgSavePb, SpecificSavePb or TrimSavePb,
 * already applied to its photo), on the main thread: its listener is told, and the view lays the
 * photo out again and redraws.
 */
public final class DecodedPbTask implements Runnable {
    public final IDPhotoAnnotationView view;
    public final MessageLite message;

    public DecodedPbTask(IDPhotoAnnotationView view, MessageLite message) {
        this.view = view;
        this.message = message;
    }

    @Override
    public void run() {
        DecodePbFileListener listener = view.decodePbFileListener;
        if (listener != null) {
            listener.onPbMessage(message);
        }
        view.requestLayout();
        view.invalidate();
    }
}
