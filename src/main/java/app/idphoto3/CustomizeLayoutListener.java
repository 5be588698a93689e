/*
 * Tracks whether the custom size dialog's keyboard is open by comparing its window's visible frame
 * with the screen height on every layout pass, and records the result in the dialog's
 * keyboardShown. When the keyboard is found closed and the dialog has pendingSave set, it closes
 * the dialog and passes the dialog's photo to its listener.
 */
package app.idphoto3;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import feedback.ui.BaseFragment;

import listener.PhotoSizeListener;

/**
 * Watches the keyboard of the custom size dialog (LayoutListener's CustomizeDialog role): once the
 * keyboard has gone and a save is pending, the dialog closes and hands its photo to the listener.
 */
public final class CustomizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final CustomizeDialog customizeDialog;
    public final Context context;

    public CustomizeLayoutListener(CustomizeDialog customizeDialog, Context context) {
        this.customizeDialog = customizeDialog;
        this.context = context;
    }

    @Override
    public final void onGlobalLayout() {
        Dialog dialog = customizeDialog.dialog;
        try {
            View rootView2 = dialog.getWindow().getDecorView();
            Rect rect2 = new Rect();
            rootView2.getWindowVisibleDisplayFrame(rect2);
            int heightPixels2 = context.getResources().getDisplayMetrics().heightPixels;

            // The keyboard counts as hidden when less than a quarter of the screen lies below the
            // visible frame. For example, with a 2000 px screen, a bottom of 1900 leaves a gap of
            // 100, under 500, so it is hidden. A bottom of 1200 leaves 800, so it is shown.
            if (heightPixels2 - rect2.bottom < heightPixels2 / 4) {
                customizeDialog.keyboardShown = false;
                if (customizeDialog.pendingSave) {
                    // Cleared before dismissing, so that the layout passes the dismissal causes
                    // cannot deliver the photo a second time.
                    customizeDialog.pendingSave = false;
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    BaseFragment listener = customizeDialog.listener;
                    if (listener != null) {
                        ((PhotoSizeListener) listener).onSpecificSelected(customizeDialog.photo);
                    }
                }
            } else {
                customizeDialog.keyboardShown = true;
            }
        } catch (IllegalStateException e3) {
            // An IllegalStateException anywhere in the pass is only logged, and the pass ends
            // there.
            Log.e("CustomizeDialog", "onGlobalLayout: ", e3);
        }
    }
}
