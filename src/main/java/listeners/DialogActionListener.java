package listeners;

import android.content.DialogInterface;

/**
 * Button listener of a dialog. Kind 11 is the cancel button of BaseFragment's permission dialogs:
 * it closes the dialog and the screen goes on without the permission.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogActionListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 11) {
            dialog.dismiss();
        }
    }
}
