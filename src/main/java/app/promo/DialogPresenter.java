/*
 * Shows a supplied view in a dialog that cannot be cancelled, with a button in that view wired to
 * dismiss it, and finishes the held activity on close. The view must contain an AppCompatButton
 * with the looked-up id, or the cast or the listener call throws.
 */
package app.promo;

import android.app.Activity;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;

import callbacks.ClickListener;
import dialogs.DismissListener;

public final class DialogPresenter implements ClickListener {
    public final int type;
    public final Activity activity;

    public DialogPresenter(Activity activity, int i) {
        this.type = i;
        this.activity = activity;
    }

    @Override
    public void showContent(View view) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this.activity);
        dialogBuilder.setView(view);
        // Back presses and outside taps do not close the dialog, so the button's DismissListener
        // is the way out that this method sets up.
        dialogBuilder.setCancelable(false);
        AlertDialog dialog = dialogBuilder.create();
        View findViewById = view.findViewById(2131297222);
        ((AppCompatButton) findViewById).setOnClickListener(new DismissListener(dialog, 0));
        Window window = dialog.getWindow();
        if (window != null) {
            // A transparent window background lets the supplied view's own shape show instead of
            // the default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        dialog.show();
    }

    public void onClose() {
        // Both branches finish the activity, so type makes no difference here.
        switch (this.type) {
            case 0:
                this.activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
