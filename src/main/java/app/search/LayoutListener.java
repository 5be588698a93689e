package app.search;

import feedback.ui.BaseFragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;

import app.idphoto3.CustomizeDialog;

import kotlin.jvm.internal.Intrinsics;

import listener.PhotoSizeListener;

/**
 * Behaviour depends on kind: 0 expects a SearchFragment2 target and an AppCompatImageView payload,
 * and any other value expects a CustomizeDialog target and a Context payload. A mismatch fails
 * with ClassCastException on the first layout pass.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final View.OnClickListener target;
    public final Object payload;

    public LayoutListener(View.OnClickListener listener, Object payload, int kind) {
        this.kind = kind;
        this.target = listener;
        this.payload = payload;
    }

    @Override
    public final void onGlobalLayout() {
        switch (kind) {
            case 0:
                SearchFragment2 searchFragment2 = (SearchFragment2) target;
                try {
                    FragmentActivity activity = searchFragment2.b0();
                    View rootView = activity.getWindow().getDecorView();
                    Intrinsics.checkNotNullExpressionValue(rootView, "getDecorView(...)");
                    // The fragment's own Rect is reused on every layout pass instead of allocating
                    // one. getWindowVisibleDisplayFrame overwrites it in full.
                    Rect rect = searchFragment2.visibleRect;
                    rootView.getWindowVisibleDisplayFrame(rect);
                    // Example: heightPixels 2400 and rect.bottom 1500 leave 900 px covered, which
                    // is at least 600, so this pass returns early.
                    int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;

                    // Only react once the keyboard was shown and now covers less than a quarter of the screen
                    if (heightPixels - rect.bottom >= heightPixels / 4 || !searchFragment2.keyboardShown) {
                        return;
                    }

                    // The flag is cleared first, so later layout passes with the keyboard still
                    // hidden return early and do not reset the views again.
                    searchFragment2.keyboardShown = false;
                    View view = searchFragment2.emptyView;
                    if (view != null) {
                        view.setVisibility(4);
                    }
                    View view2 = searchFragment2.loadingView;
                    if (view2 != null) {
                        view2.setVisibility(0);
                    }
                    View view3 = searchFragment2.resultsList;
                    if (view3 != null) {
                        view3.setVisibility(0);
                    }
                } catch (IllegalStateException e2) {
                    Log.e("BackgroundTextFragment", "addOnGlobalLayoutListener", e2);
                    return;
                }
                // The image changes only after the keyboard-hidden branch completes without an
                // exception.
                AppCompatImageView imageView = (AppCompatImageView) payload;
                try {
                    imageView.setImageResource(2131231596);
                } catch (IllegalStateException e) {
                    Log.e("BackgroundTextFragment", "addOnGlobalLayoutListener", e);
                }
                return;
            default:
                Context context = (Context) payload;
                CustomizeDialog customizeDialog = (CustomizeDialog) target;
                Dialog dialog = customizeDialog.dialog;
                try {
                    View rootView2 = dialog.getWindow().getDecorView();
                    Rect rect2 = new Rect();
                    rootView2.getWindowVisibleDisplayFrame(rect2);
                    int heightPixels2 = context.getResources().getDisplayMetrics().heightPixels;

                    // Example: with 2400 px, a bottom edge above 1800 counts as keyboard shown,
                    // and anything else counts as hidden.
                    if (heightPixels2 - rect2.bottom < heightPixels2 / 4) {
                        customizeDialog.keyboardShown = false;
                        if (customizeDialog.pendingSave) {
                            // The flag is cleared before dismissing and applying, so a further
                            // layout pass cannot apply the same photo twice.
                            customizeDialog.pendingSave = false;
                            if (dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            // The listener must be a PhotoSizeListener. The cast is outside the
                            // IllegalStateException catch.
                            BaseFragment listener = customizeDialog.listener;
                            if (listener != null) {
                                ((PhotoSizeListener) listener).onSpecificSelected(customizeDialog.photo);
                            }
                        }
                    } else {
                        customizeDialog.keyboardShown = true;
                    }
                } catch (IllegalStateException e3) {
                    Log.e("CustomizeDialog", "onGlobalLayout: ", e3);
                }
                return;
        }
    }
}
