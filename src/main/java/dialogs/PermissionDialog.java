package dialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.fenvaro.photos.id.R;

/**
 * Explains a permission that was refused for good (kind 0 storage, 1 camera) and offers the app's
 * system settings page, where it can still be granted; the other button goes to the listener.
 */
public final class PermissionDialog {
    public final AlertDialog dialog;

    public PermissionDialog(Context context, int kind, DialogInterface.OnClickListener listener) {
        int message = kind == 1 ? R.string.start_permission_camera_message : R.string.start_permission_storage_message;
        dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.start_permission_settings, (d, which) -> {
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.getPackageName(), null));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                })
                .setNegativeButton(android.R.string.cancel, listener)
                .create();
    }
}
