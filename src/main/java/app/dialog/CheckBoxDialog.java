/*
 * Confirmation dialog that passes the stored checked flag to the listener's onConfirmChecked
 * instead of calling plain onConfirm. Its checkbox is looked up in setContentView, which the
 * parent constructor calls, and onCreate hides it.
 */
package app.dialog;

import app.chip.ChipCheckListener;

import app.listener.DialogListener;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import core.jvm.Intrinsics;

public final class CheckBoxDialog extends ThemedDialog {
    public boolean checked;
    /**
     * Neither checkBox nor checked has an initializer, so values set in setContentView during the
     * parent constructor are not overwritten afterwards.
     */
    public CheckBox checkBox;

    public CheckBoxDialog(Context context) {
        super(context);
    }

    @Override
    public final void onConfirm() {
        DialogListener dialogListener = this.listener;
        if (dialogListener != null) {
            dialogListener.onConfirmChecked(this.checked);
        }
    }

    @Override
    public final int getLayoutId() {
        return 2131492959;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle(2131951771);
        setMessage(2131951997);
        CheckBox checkBox2 = this.checkBox;
        if (checkBox2 != null) {
            checkBox2.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setContentView(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // The checkbox is looked up before super.setContentView. A layout without this id leaves
        // checkBox null and no listener is attached.
        CheckBox checkBox2 = (CheckBox) view.findViewById(2131296712);
        this.checkBox = checkBox2;
        if (checkBox2 != null) {
            checkBox2.setOnCheckedChangeListener(new ChipCheckListener(this, 1));
        }
        super.setContentView(view);
    }
}
