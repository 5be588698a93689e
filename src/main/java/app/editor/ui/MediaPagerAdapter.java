package app.editor.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps touches on an editor panel (ColorPickerFragment, BorderEraseFragment) from reaching the
 * views under it.
 */
public final class MediaPagerAdapter implements View.OnTouchListener {
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
