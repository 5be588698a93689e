/*
 * Copies a compound button's new checked state into a CheckBoxDialog's checked field each time it
 * changes.
 */
package app.chip;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import kotlin.jvm.internal.Intrinsics;

import app.dialog.CheckBoxDialog;

/**
 * Stores a CheckBoxDialog's checked state; the target must be a CheckBoxDialog.
 */
public final class ChipCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final KeyEvent.Callback target;

    public ChipCheckListener(KeyEvent.Callback callback, int kind) {
        this.kind = kind;
        this.target = callback;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The switch has only a default branch, so every kind value takes this path and kind does
        // not change behaviour.
        switch (kind) {
            default:
                CheckBoxDialog dialog = (CheckBoxDialog) target;
                // The Kotlin intrinsic throws a NullPointerException if the target is null, before
                // the field is written.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.checked = isChecked;
                return;
        }
    }
}
