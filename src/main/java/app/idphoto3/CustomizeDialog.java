/*
 * Shows a dialog where the user types a custom photo width and height in pixels, millimetres or
 * inches, checks both against the range for that unit, and on confirm builds a SpecificIDPhoto
 * with sizes filled in for the other units. The text, focus and radio callbacks all share unitType
 * and focusedEditText: focus changes decide which field onTextChanged cleans up and flags, and
 * unit changes re-check both fields against the new range. The confirm button stays disabled until
 * both fields parse into range. Confirm hands the photo to the callback passed to the constructor,
 * or only sets pendingSave when the keyboard was up.
 */
package app.idphoto3;

import com.fenvaro.photos.id.R;

import app.photo.PhotoConfig;

import feedback.ui.BaseFragment;

import listener.PhotoSizeListener;



import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.regex.PatternSyntaxException;

public final class CustomizeDialog implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener,
        View.OnFocusChangeListener, TextWatcher {

    public AlertDialog dialog;
    public AppCompatEditText widthEdit, heightEdit;
    public AppCompatTextView widthUnitText, heightUnitText, widthHintText, heightHintText;
    public RadioGroup unitGroup;
    public AppCompatTextView confirmButton;

    public BaseFragment listener;
    public EditText focusedEditText = null;
    // 4: pixels, 8: millimetres, 2: inches
    public int unitType;
    public SpecificIDPhoto photo;
    public int dpi = 300;
    public boolean pendingSave = false;
    public boolean keyboardShown = false;

    /**
     * With a null context nothing is built and every view field stays null. The callback is cast
     * to BaseFragment here and back to PhotoSizeListener in onClick, so it must be both or a
     * ClassCastException follows.
     */
    public CustomizeDialog(Context context, PhotoSizeListener callback) {
        if (context == null) return;

        View view = LayoutInflater.from(context).inflate(R.layout.customize_dialog, null, false);

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);

        // The starting hint text matches the millimetre range because unitType starts at 8 below.
        String tips = "(20~150)" + context.getString(R.string.mm);

        widthEdit = view.findViewById(R.id.width_edit);
        widthEdit.setOnFocusChangeListener(this);
        widthEdit.addTextChangedListener(this);
        widthUnitText = view.findViewById(R.id.width_unit_text);
        widthHintText = view.findViewById(R.id.width_tips);
        widthHintText.setText(tips);
        heightEdit = view.findViewById(R.id.height_edit);
        heightEdit.setOnFocusChangeListener(this);
        heightEdit.addTextChangedListener(this);
        heightUnitText = view.findViewById(R.id.height_unit_text);
        heightHintText = view.findViewById(R.id.height_tips);
        heightHintText.setText(tips);
        unitGroup = view.findViewById(R.id.unit_group);
        unitGroup.setOnCheckedChangeListener(this);
        AppCompatTextView cancelButton = view.findViewById(R.id.cancel_button);
        confirmButton = view.findViewById(R.id.confirm_button);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Disabled until updateConfirmEnabled finds two in-range values.
        confirmButton.setEnabled(false);
        unitType = 8;

        // onClick reads keyboardShown but this class never sets it, so the listener built here
        // with this dialog is the only shown code that can affect it.
        widthEdit.getViewTreeObserver().addOnGlobalLayoutListener(new CustomizeLayoutListener(this, context));

        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        listener = (BaseFragment) callback;

        // Replaces the default of 300; every unit conversion in onClick uses this value.
        dpi = PhotoConfig.getInstance().size;
    }

    /**
     * Sets the unit suffixes and the range hints to match unitType; an unknown unitType keeps the
     * pixel hint and leaves the suffixes unchanged.
     */
    public void refreshUnitLabels() {
        Context context = unitGroup.getContext();
        if (context == null) return;
        String tips = "(320~1920)" + context.getString(R.string.pixel);
        if (unitType == 4) {
            tips = "(320~1920)" + context.getString(R.string.pixel);
            String pixelText = context.getString(R.string.pixel);
            widthUnitText.setText(pixelText);
            heightUnitText.setText(pixelText);
        } else if (unitType == 2) {
            tips = "(1.07~6.0)" + context.getString(R.string.inch);
            String inchText = context.getString(R.string.inch_unit);
            widthUnitText.setText(inchText);
            heightUnitText.setText(inchText);
        } else if (unitType == 8) {
            tips = "(20~150)" + context.getString(R.string.mm);
            String mmText = context.getString(R.string.mm);
            widthUnitText.setText(mmText);
            heightUnitText.setText(mmText);
        }
        widthHintText.setText(tips);
        heightHintText.setText(tips);
    }

    /**
     * Changes only the radio selection when the unit differs; RadioGroup.check then fires
     * onCheckedChanged, which stores the unit again and refreshes the labels and validation.
     */
    public void setUnitType(int unitType) {
        if (this.unitType != unitType) {
            this.unitType = unitType;
            if (unitType == 4) {
                unitGroup.check(R.id.pixel);
            } else if (unitType == 8) {
                unitGroup.check(R.id.mm);
            } else if (unitType == 2) {
                unitGroup.check(R.id.inch);
            }
        }
    }

    /**
     * When a photo was set, fills both fields from its sizes in the current unit and puts the
     * cursor at the end. Setting the text fires onTextChanged, so the confirm state is
     * re-evaluated before the dialog appears.
     */
    public void show() {
        if (photo != null) {
            String widthText = "";
            String heightText = "";
            if (unitType == 4) {
                widthText = String.valueOf(photo.pixelWidth);
                heightText = String.valueOf(photo.pixelHeight);
                unitGroup.check(R.id.pixel);
            } else if (unitType == 2) {
                widthText = String.valueOf(photo.inchWidth);
                heightText = String.valueOf(photo.inchHeight);
                unitGroup.check(R.id.inch);
            } else if (unitType == 8) {
                widthText = String.valueOf(photo.mmWidth);
                heightText = String.valueOf(photo.mmHeight);
                unitGroup.check(R.id.mm);
            }
            widthEdit.setText(widthText);
            widthEdit.setSelection(widthText.length());
            heightEdit.setText(heightText);
            heightEdit.setSelection(heightText.length());
            refreshUnitLabels();
        }
        if (dialog != null) {
            dialog.show();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        // Only the field that has focus is cleaned and flagged; text set while nothing has focus
        // still updates the confirm button at the end.
        if (focusedEditText != null && text != null) {
            String edt = text.toString();
            // A lone dot is cleared. Calling setText from inside this callback fires it again with
            // the new text, so the nested call sees the cleaned value.
            if (edt.equals(".")) {
                focusedEditText.setText("");
                edt = "";
            }
            // Pixels must be whole numbers: "12.7" fails parseInt, is split on the dot, and the
            // field is reset to "12" with the cursor after it.
            if (!TextUtils.isEmpty(edt) && unitType == 4) {
                try {
                    Integer.parseInt(edt);
                } catch (NumberFormatException e) {
                    try {
                        String[] ds = edt.split("\\.");
                        if (ds.length > 0) {
                            focusedEditText.setText(ds[0]);
                            focusedEditText.setSelection(ds[0].length());
                            edt = ds[0];
                        }
                    } catch (PatternSyntaxException ignored) {
                        Log.e("CustomizeDialog", "PatternSyntaxException: " + ignored.getMessage() );
                    }
                }
            }
            boolean isValid;
            // An empty field is not flagged as an error, though updateConfirmEnabled still keeps
            // confirm disabled for it.
            if (TextUtils.isEmpty(edt)) {
                isValid = true;
            } else {
                isValid = isValidValue(Double.parseDouble(edt));
            }
            // Selected marks an error and activated marks a valid value; these two states
            // presumably drive the field's drawable.
            focusedEditText.setSelected(!isValid);
            focusedEditText.setActivated(isValid);
            int focusedId = focusedEditText.getId();
            if (focusedId == R.id.width_edit) {
                widthHintText.setVisibility(isValid ? View.INVISIBLE : View.VISIBLE);
            } else if (focusedId == R.id.height_edit) {
                heightHintText.setVisibility(isValid ? View.INVISIBLE : View.VISIBLE);
            }
        }
        updateConfirmEnabled();
    }

    /**
     * Confirm is enabled only when both fields are non-empty and both are in range for the current
     * unit; any other case disables it.
     */
    public void updateConfirmEnabled() {
        Editable widthT = widthEdit.getText();
        Editable heightT = heightEdit.getText();
        if (widthT != null && heightT != null) {
            String w = widthT.toString();
            String h = heightT.toString();
            if (!TextUtils.isEmpty(w) && !TextUtils.isEmpty(h)) {
                boolean widthValid = isValidValue(Double.parseDouble(w));
                boolean heightValid = isValidValue(Double.parseDouble(h));
                boolean shouldEnable = widthValid && heightValid;
                confirmButton.setEnabled(shouldEnable);
                confirmButton.setSelected(shouldEnable);
            } else {
                confirmButton.setEnabled(false);
                confirmButton.setSelected(false);
            }
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setSelected(false);
        }
    }

    /**
     * Bounds are inclusive: pixels 320 to 1920, millimetres 20 to 150, inches 1.07 to 6.0. An
     * unknown unitType rejects every value.
     */
    public boolean isValidValue(double value) {
        boolean res = false;
        if (unitType == 4) {
            res = 320 <= value && value <= 1920;
        } else if (unitType == 8) {
            res = 20 <= value && value <= 150;
        } else if (unitType == 2) {
            res = 1.07 <= value && value <= 6.0;
        }
        return res;
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        Dialog dialog = this.dialog;

        if (id == R.id.cancel_button) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (id == R.id.confirm_button) {
            // The keyboard counts as showing only if the focused field is active in the input
            // method and keyboardShown is set; it is hidden before the photo is built.
            InputMethodManager imm = view.getContext().getSystemService(InputMethodManager.class);
            boolean isKeyboardShowing = false;
            if (focusedEditText != null && imm.isActive(focusedEditText) && keyboardShown) {
                isKeyboardShowing = true;
                imm.hideSoftInputFromWindow(focusedEditText.getWindowToken(), 0);
            }
            Editable width = widthEdit.getText();
            Editable height = heightEdit.getText();
            if (width == null || height == null) {
                return;
            }
            String strWidth = width.toString();
            String strHeight = height.toString();
            if (TextUtils.isEmpty(strWidth) || TextUtils.isEmpty(strHeight)) {
                return;
            }
            // Pixel values were trimmed to whole numbers by onTextChanged, and the cast below
            // drops any remaining fraction.
            float w = Float.parseFloat(strWidth);
            float h = Float.parseFloat(strHeight);
            // A new photo is built on every confirm and replaces the one show() reads, so
            // reopening the dialog shows the last confirmed size.
            photo = new SpecificIDPhoto("Customize", unitType);
            photo.titleRes = R.string.id_customize;
            photo.categoryKey = "Custom";
            photo.dpi = dpi;
            photo.setBackgroundColor(Color.WHITE);
            if (unitType == 4) {
                photo.pixelWidth = (int) w;
                photo.pixelHeight = (int) h;
                // Pixels go to millimetres through the DPI and are cut down to one decimal: 413 px
                // at 300 dpi is 413 / 300 * 25.4 = 34.967, stored as 34.9.
                BigDecimal bigDecimalWidth = new BigDecimal((w / dpi) * 25.4f);
                bigDecimalWidth = bigDecimalWidth.setScale(1, RoundingMode.DOWN);
                photo.mmWidth = Float.parseFloat(bigDecimalWidth.toString());
                BigDecimal bigDecimalHeight = new BigDecimal((h / dpi) * 25.4f);
                bigDecimalHeight = bigDecimalHeight.setScale(1, RoundingMode.DOWN);
                photo.mmHeight = Float.parseFloat(bigDecimalHeight.toString());
                photo.requiredSizeType = 4;
            } else if (unitType == 8) {
                photo.mmWidth = w;
                photo.mmHeight = h;
                // Millimetres go to pixels and are truncated: 35 mm at 300 dpi is 35 / 25.4 * 300
                // = 413.39, stored as 413.
                photo.pixelWidth = (int) (w / 25.4f * dpi);
                photo.pixelHeight = (int) (h / 25.4f * dpi);
                photo.requiredSizeType = 8;
            } else if (unitType == 2) {
                photo.inchWidth = w;
                photo.inchHeight = h;
                // 2.0 inches at 300 dpi gives 600 pixels; millimetres are left unset in this
                // branch.
                photo.pixelWidth = (int) (w * dpi);
                photo.pixelHeight = (int) (h * dpi);
                photo.requiredSizeType = 2;
            }
            // With the keyboard up, the photo is kept but the dialog stays open and the callback
            // is not called; only pendingSave records that a save is due.
            if (isKeyboardShowing) {
                pendingSave = true;
                return;
            }
            BaseFragment listener = this.listener;
            // The dialog is dismissed before the callback, and with no listener neither happens.
            if (listener != null) {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                ((PhotoSizeListener) listener).onSpecificSelected(photo);
            }
        }

    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // A field flagged invalid keeps its activated state, so gaining or losing focus does not
        // hide the error look.
        if (!view.isSelected()) {
            view.setActivated(hasFocus);
        }
        if (view instanceof EditText && hasFocus) {
            focusedEditText = (EditText) view;
        } else {
            // Losing focus clears focusedEditText, so text changes that follow are not cleaned or
            // flagged in onTextChanged.
            focusedEditText = null;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Stores the unit for the checked button; an unknown id keeps the old unit but still
        // refreshes.
        if (radioGroup.getContext() == null) return;
        if (id == R.id.pixel) {
            unitType = 4;
        } else if (id == R.id.mm) {
            unitType = 8;
        } else if (id == R.id.inch) {
            unitType = 2;
        }
        refreshUnitLabels();
        updateConfirmEnabled();

        // Each field that is not empty is checked against the new unit's range, so 600 typed as
        // pixels shows the hint and error state once millimetres are chosen. Empty fields hide
        // their hint.
        Editable widthT = widthEdit.getText();
        Editable heightT = heightEdit.getText();
        if (widthT == null) {
            widthHintText.setVisibility(View.INVISIBLE);
        } else {
            String widthS = widthT.toString();
            if (!TextUtils.isEmpty(widthS)) {
                boolean isValid = isValidValue(Double.parseDouble(widthS));
                widthHintText.setVisibility(isValid ? View.INVISIBLE : View.VISIBLE);
                widthEdit.setSelected(!isValid);
            } else {
                widthHintText.setVisibility(View.INVISIBLE);
            }
        }

        if (heightT == null) {
            heightHintText.setVisibility(View.INVISIBLE);
        } else {
            String heightS = heightT.toString();
            if (!TextUtils.isEmpty(heightS)) {
                boolean isValid = isValidValue(Double.parseDouble(heightS));
                heightHintText.setVisibility(isValid ? View.INVISIBLE : View.VISIBLE);
                heightEdit.setSelected(!isValid);
            } else {
                heightHintText.setVisibility(View.INVISIBLE);
            }
        }
    }
}
