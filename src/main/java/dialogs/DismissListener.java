package dialogs;

import android.app.Dialog;
import android.view.View;

/** Kind 0: a click dismisses the dialog (the close button of the promotion dialog content). */
public final class DismissListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DismissListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            case 0:
            default:
                this.dialog.dismiss();
        }
    }
}
