/*
 * Supplies view outlines for four target types, chosen by kind: 0 a Chip, 1 a CircleImageView, 2 a
 * u_2, and any other value a v_2. The target must match its kind, or the cast throws
 * ClassCastException.
 */
package app.chip;

import android.graphics.Outline;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.fenvaro.photos.id.widget.CircleImageView;
import com.google.android.material.chip.Chip;

import x6.u_2;
import x6.v_2;

public final class ChipOutlineProvider extends ViewOutlineProvider {
    public final int kind;
    public final Object target;

    public ChipOutlineProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void getOutline(View view, Outline outline) {
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                if (chip.g0 != null) {
                    chip.g0.getOutline(outline);
                    return;
                } else {
                    // With alpha 0, any shadow cast from this outline is invisible.
                    outline.setAlpha(0.0f);
                    return;
                }
            case 1:
                CircleImageView circleImageView = (CircleImageView) target;
                if (circleImageView.circleDisabled) {
                    // When circleDisabled is set, the view's background supplies the outline
                    // instead of a circle.
                    ViewOutlineProvider.BACKGROUND.getOutline(view, outline);
                    return;
                }
                Rect rect = new Rect();
                // roundOut widens the float rect to integer edges, for example left 10.4 becomes
                // 10 and right 90.2 becomes 91.
                circleImageView.drawableRect.roundOut(rect);
                // A radius of half the width rounds a square into a circle. For example, a 100 by
                // 100 rect gets radius 50.
                outline.setRoundRect(rect, rect.width() / 2.0f);
                return;
            case 2:
                u_2 u2 = (u_2) target;
                // When u2.c is null or u2.d is empty, the outline is left unchanged.
                if (u2.c != null && !u2.d.isEmpty()) {
                    RectF rectF = u2.d;
                    // The int casts truncate each edge toward zero, so 10.7 becomes 10.
                    outline.setRoundRect((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom, u2.g);
                    return;
                }
                return;
            default:
                v_2 v2 = (v_2) target;
                Path path = v2.e;
                // An empty path leaves the outline unset.
                if (!path.isEmpty()) {
                    outline.setPath(path);
                    return;
                }
                return;
        }
    }
}
