/*
 * Runs one of three toolbar actions chosen by type. Type 0 makes the title text scroll endlessly
 * as a marquee. Type 1 collapses the expanded action view when the presenter holds one. Any other
 * type calls toolbar.n().
 */
package app.promo;

import android.text.TextUtils;
import android.widget.TextView;

import androidx.appcompat.widget.S0_2;
import androidx.appcompat.widget.Toolbar;

import java.lang.reflect.Field;

import menu.ExpandedMenuItem;

public final class ToolbarMarqueeRunnable implements Runnable {
    public final int type;
    public final Toolbar toolbar;

    public ToolbarMarqueeRunnable(Toolbar toolbar, int i) {
        this.type = i;
        this.toolbar = toolbar;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Lets the toolbar title scroll as a marquee.
                try {
                    // getDeclaredField does not search superclasses, so this lookup works only
                    // when the runtime class is Toolbar itself; otherwise the exception is printed
                    // and nothing changes.
                    Field declaredField = this.toolbar.getClass().getDeclaredField("mTitleTextView");
                    declaredField.setAccessible(true);
                    TextView titleView = (TextView) declaredField.get(this.toolbar);
                    // The field is null when no title has been set, and then nothing changes.
                    if (titleView != null) {
                        titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                        titleView.setFocusable(true);
                        titleView.setFocusableInTouchMode(true);
                        // Marquee scrolling needs single-line text that is focused or selected, so
                        // all of these are set; a repeat limit of -1 scrolls without end.
                        titleView.requestFocus();
                        titleView.setSingleLine(true);
                        titleView.setSelected(true);
                        titleView.setMarqueeRepeatLimit(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            case 1:
                S0_2 presenter = this.toolbar.O0;
                ExpandedMenuItem item;
                // A missing presenter, or a presenter with no expanded item, leaves the toolbar
                // unchanged.
                if (presenter == null) {
                    item = null;
                } else {
                    item = presenter.Y;
                }
                if (item != null) {
                    item.collapseActionView();
                    return;
                }
                return;
            default:
                this.toolbar.n();
                return;
        }
    }
}
