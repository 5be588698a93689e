package app.chip;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import c9.h_2;

import com.google.android.material.chip.Chip;

import app.dialog.CheckBoxDialog;

/**
 * kind 0 expects a Chip target, and any other value expects a CheckBoxDialog.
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
        switch (kind) {
            case 0:
                Chip chip = (Chip) target;
                // The change is forwarded only if the chip holds a listener. Otherwise it is
                // ignored.
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = chip.k0;
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(buttonView, isChecked);
                    return;
                }
                return;
            default:
                CheckBoxDialog dialog = (CheckBoxDialog) target;
                h_2.e(dialog, "this$0");
                // Only the state is stored here. The dialog reads it later.
                dialog.checked = isChecked;
                return;
        }
    }
}
