package behaviors;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Drag callback of an app bar. Kind 14 (MyAppBarLayout) keeps the app bar from being dragged by
 * touches on itself; it still collapses and expands with the scrolling content.
 */
public final class AppBarDragCallback extends AppBarLayout.Behavior.DragCallback {
    public final int kind;

    public AppBarDragCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
        return kind != 14;
    }
}
