/*
 * Supplies virtual accessibility nodes for a Chip. l lists the virtual view ids, and o fills in
 * the node for one id. Id 0 is always listed. Id 1 is listed, and described as its own node with
 * its own bounds, action and enabled state, only when the chip's checks below all pass.
 */
package app.chip;

import A0.b_2;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.chip.Chip;

import java.util.ArrayList;

import x0.d_2;
import x0.e_2;

public final class ChipAccessibilityHelper extends b_2 {
    public final Chip chip;

    public ChipAccessibilityHelper(Chip chip, Chip host) {
        super(host);
        this.chip = chip;
    }

    @Override
    public final void l(ArrayList virtualViewIds) {
        virtualViewIds.add(0);
        Rect rect = Chip.y0;
        // Id 1 is added only when chip.c() is true, g0 is non-null with K0 set, and j0 is
        // non-null. Otherwise only id 0 is reported.
        if (this.chip.c() && this.chip.g0 != null && this.chip.g0.K0 && this.chip.j0 != null) {
            virtualViewIds.add(1);
        }
    }

    @Override
    public final void o(int virtualViewId, e_2 nodeInfo) {
        AccessibilityNodeInfo nodeInfoCompat = nodeInfo.a;
        if (virtualViewId == 1) {
            Chip chip = this.chip;
            CharSequence charSequence = chip.getCloseIconContentDescription();
            if (charSequence != null) {
                nodeInfoCompat.setContentDescription(charSequence);
            } else {
                CharSequence chipText = chip.getText();
                // When no close-icon description is set, the string resource is formatted with the
                // chip text, or with "" when the text is null or empty.
                String string = chip.getContext().getString(2131952855, !TextUtils.isEmpty(chipText) ? chipText : "");
                // Trimming drops whitespace at the ends of the formatted result, such as any left
                // around an empty substituted text.
                nodeInfoCompat.setContentDescription(string.trim());
            }
            nodeInfoCompat.setBoundsInParent(Chip.a(chip));
            nodeInfo.b(d_2.g_2);
            nodeInfoCompat.setEnabled(chip.isEnabled());
            return;
        }
        // Any id other than 1 gets an empty description and Chip.y0 bounds.
        nodeInfoCompat.setContentDescription("");
        nodeInfoCompat.setBoundsInParent(Chip.y0);
    }
}
