/*
 * Global layout callback. For kind 0, it waits for a layout pass after back was pressed in which
 * the window's visible frame shows that the bottom inset has shrunk. It then clears backPressed,
 * hides emptyView, shows loadingView and resultsList, and sets an image resource on the payload.
 * Other kinds do nothing.
 */
package app.search;


import android.graphics.Rect;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentActivity;


import kotlin.jvm.internal.Intrinsics;


/**
 * Kind 0 expects a SearchFragment2 target and an AppCompatImageView payload (the custom size
 * dialog's role is app.idphoto3.CustomizeLayoutListener). A mismatch fails with
 * ClassCastException on the first layout pass.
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
        // Only kind 0 has a branch, so every other kind returns without work on each layout pass.
        switch (kind) {
            case 0:
                SearchFragment2 searchFragment2 = (SearchFragment2) target;
                try {
                    // requireActivity throws IllegalStateException when the fragment has no
                    // activity. The catch below logs it and returns, skipping the image update.
                    FragmentActivity activity = searchFragment2.requireActivity();
                    View rootView = activity.getWindow().getDecorView();
                    Intrinsics.checkNotNullExpressionValue(rootView, "getDecorView(...)");
                    Rect rect = searchFragment2.visibleRect;
                    // The visible display frame is written into the fragment's shared visibleRect,
                    // so no new Rect is made on each layout pass.
                    rootView.getWindowVisibleDisplayFrame(rect);
                    // Example: with heightPixels 2000 the threshold is 500. A rect.bottom of 1400
                    // leaves 600 and returns early, while 1600 leaves 400 and, if backPressed is
                    // set, continues.
                    int heightPixels = activity.getResources().getDisplayMetrics().heightPixels;

                    // Only react once back hid the keyboard and it now covers less than a quarter of the screen
                    if (heightPixels - rect.bottom >= heightPixels / 4 || !searchFragment2.backPressed) {
                        return;
                    }

                    // Clearing the flag makes later layout passes return early, so the views are
                    // switched once per back press.
                    searchFragment2.backPressed = false;
                    View view = searchFragment2.emptyView;
                    if (view != null) {
                        view.setVisibility(View.INVISIBLE);
                    }
                    View view2 = searchFragment2.loadingView;
                    if (view2 != null) {
                        view2.setVisibility(View.VISIBLE);
                    }
                    View view3 = searchFragment2.resultsList;
                    if (view3 != null) {
                        view3.setVisibility(View.VISIBLE);
                    }
                } catch (IllegalStateException e2) {
                    Log.e("BackgroundTextFragment", "addOnGlobalLayoutListener", e2);
                    return;
                }
                // The payload is cast only after the view switch succeeds. It must be an
                // AppCompatImageView, or ClassCastException is thrown.
                AppCompatImageView imageView = (AppCompatImageView) payload;
                // A separate try means a failure setting the image is logged without undoing the
                // visibility changes above.
                try {
                    imageView.setImageResource(2131231596);
                } catch (IllegalStateException e) {
                    Log.e("BackgroundTextFragment", "addOnGlobalLayoutListener", e);
                }
                return;
        }
    }
}
