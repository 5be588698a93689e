/*
 * Click handler shared by the buttons of a ThemedDialog. Action 0 only cancels the dialog. Any
 * other action calls onConfirm and then cancels, so the listener is notified before the dialog
 * closes.
 */
package app.dialog;

import android.app.Dialog;
import android.view.View;

import core.jvm.Intrinsics;

public final class DialogClickListener implements View.OnClickListener {
    public final int action;
    public final ThemedDialog dialog;

    public DialogClickListener(ThemedDialog themedDialog, int i) {
        this.action = i;
        this.dialog = themedDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        ThemedDialog themedDialog = this.dialog;
        switch (i) {
            case 0:
                Dialog target = themedDialog;
                Intrinsics.checkNotNullParameter(target, "this$0");
                target.cancel();
                return;
            default:
                Intrinsics.checkNotNullParameter(themedDialog, "this$0");
                themedDialog.onConfirm();
                themedDialog.cancel();
                return;
        }
    }
}
