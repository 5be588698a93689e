/*
 * Turns a radio check into one boolean callback: the text option sends false and the title option
 * sends true. Any other id sends nothing, and the dialog is dismissed in every case.
 */
package app.dialog2;

import android.widget.RadioGroup;

import function.BooleanCallback;

import lambda.LambdaBase;

public final class RadioChoiceListener implements RadioGroup.OnCheckedChangeListener {
    public final LambdaBase callback;
    public final androidx.appcompat.app.g dialog;

    public RadioChoiceListener(BooleanCallback callback, androidx.appcompat.app.g dialog) {
        this.callback = (LambdaBase) callback;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        LambdaBase callback = this.callback;
        androidx.appcompat.app.g dialog = this.dialog;

        if (checkedId == R.id.radio_keep_metadata_text) {
            ((BooleanCallback) callback).invoke(Boolean.FALSE);
        } else if (checkedId == R.id.radio_keep_metadata_title) {
            ((BooleanCallback) callback).invoke(Boolean.TRUE);
        }

        // Dismissal follows every check change, so the dialog closes after the first choice even
        // when the id matched neither option.
        dialog.dismiss();
    }
}
