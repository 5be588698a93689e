package app.idphoto.callbacks;

import android.content.Context;
import android.widget.Toast;

import ui.LoadingDialog;

/**
 * A save that failed, on the main thread: the loading dialog closes and the user is told. Kind 0 is
 * an ID photo (IDPhotoEditorFragment), kind 1 a copy of a saved photo (IDPhotoItemFragment), kind 2
 * a print sheet (PrintPreviewFragment), kind 3 a trimmed photo (PhotoTrimFragment).
 */
public final class CallbackTask implements Runnable {
    public final LoadingDialog dialog;
    public final Context context;
    public final int kind;

    public CallbackTask(LoadingDialog dialog, Context context, int kind) {
        this.dialog = dialog;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
        dialog.dismissDialogs();
        Toast.makeText(context, 2131952511, Toast.LENGTH_SHORT).show();
    }
}
