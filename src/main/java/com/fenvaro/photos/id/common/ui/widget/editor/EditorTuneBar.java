/*
 * Hosts the editor's tune controls: a horizontal list of adjustments, two seekbars of which only
 * one is shown at a time, a reset control and a value label. The current adjustment comes from
 * adjustmentHolder, which must be set before updateSeekbars, updateLabel or any seekbar or reset
 * event runs. Seekbar events go through setNewValue, which turns a 0 to 100 percent into the
 * adjustment's range, and then setValue, which stores the value and writes a derived filter
 * parameter. updateSeekbars and updateLabel work the other way, turning the stored value back into
 * a percent for display.
 */
package com.fenvaro.photos.id.common.ui.widget.editor;

import app.editor.adapters.TuneAdapter;

import tuning.AdjustmentHolder;

import seekbar.SeekBarListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.R;
import com.fenvaro.photos.id.common.ui.widget.DoubleSideSeekbar;
import com.fenvaro.photos.id.common.ui.widget.IDPhotoSeekbar;

import java.util.ArrayList;

import app.filter.Adjustment;
import app.filter.SignedAdjustment;
import app.filter.PlainAdjustment;
import app.filter.AltSignedAdjustment;
import app.filter.PlainAdjustmentB;
import app.filter.PlainAdjustmentC;
import app.filter.SignedAdjustmentC;
import app.filter.HueAdjustment;
import app.filter.PlainAdjustmentD;
import app.filter.UnitAdjustment;

import listeners.TuneBarListener;

public class EditorTuneBar extends ConstraintLayout implements View.OnClickListener, SeekBarListener {

    public DoubleSideSeekbar doubleSideSeekbar;
    public IDPhotoSeekbar photoSeekbar;
    public TuneAdapter adapter;

    public ConstraintLayout resetLayout;
    public AppCompatTextView valueText;
    public AppCompatImageView indicatorView;

    public TuneBarListener tuneListener;

    /**
     * Raw list handed to TuneAdapter in onFinishInflate; setValue calls notifyDataSetChanged on
     * that adapter after each change.
     */
    public final ArrayList items = new ArrayList<>();

    public AdjustmentHolder adjustmentHolder;

    /**
     * True while the adjustment is a UnitAdjustment; decides which seekbar updateSeekbars, onClick
     * and onTouchReleased read or write.
     */
    public boolean usePhotoSeekbar = false;

    public EditorTuneBar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public void setOnTuneBarListener(TuneBarListener listener) {
        this.tuneListener = listener;
    }

    /**
     * Child views are looked up only once inflation is done, so the fields stay null until this
     * runs. Both seekbars report to this bar and use a 0 to 100 scale, and the adapter gets a
     * back-reference to the bar.
     */
    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        doubleSideSeekbar = findViewById(R.id.double_side_seekbar);
        doubleSideSeekbar.addListener(this);
        doubleSideSeekbar.setMax(100);

        photoSeekbar = findViewById(R.id.id_photo_seekbar);
        // The listener list may not exist yet, so it is created before this bar is added to it.
        if (photoSeekbar.listeners == null) {
            photoSeekbar.listeners = new ArrayList<>();
        }
        photoSeekbar.listeners.add(this);
        photoSeekbar.setMax(100);

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        adapter = new TuneAdapter(getContext(), items);
        adapter.tuneBar = this;
        recyclerView.setAdapter(adapter);

        resetLayout = findViewById(R.id.layout_reset);
        resetLayout.setOnClickListener(this);
        valueText = findViewById(R.id.id_photo_adjust_value_text);
        indicatorView = findViewById(R.id.id_photo_adjust_indicator);
    }

    /**
     * Shows the seekbar that fits the current adjustment and moves it to the stored value, taken
     * as a percent of the range's upper bound.
     */
    public final void updateSeekbars() {
        Adjustment adjustment = adjustmentHolder.getAdjustment();
        if (adjustment instanceof UnitAdjustment) {
            doubleSideSeekbar.setVisibility(INVISIBLE);
            photoSeekbar.setVisibility(VISIBLE);
            usePhotoSeekbar = true;
        } else {
            doubleSideSeekbar.setVisibility(VISIBLE);
            photoSeekbar.setVisibility(INVISIBLE);
            usePhotoSeekbar = false;
        }

        float max = adjustment.getRange().getUpper();
        float min = 0.0f;
        float value = adjustment.value;
        // min is always 0, so this is value * 100 / max; with max 1 and value -0.5 the percent is
        // -50.
        int percent = (int) ((value - min) * 100f / max);

        // contrast and sharpness keep their value scaled by 0.3
        if (adjustment instanceof PlainAdjustmentB || adjustment instanceof UnitAdjustment) {
            // setValue stores these two kinds at 0.3 times the value it is given, so dividing
            // brings the percent back: a stored 0.15 with max 1 gives 15, then about 50. The
            // result is truncated to an int.
            percent /= 0.3f;
        }
        // A zero percent means there is nothing to reset, so the reset layout is unselected and
        // the indicator hidden; onClick checks that indicator.
        if (percent == 0) {
            resetLayout.setSelected(false);
            indicatorView.setVisibility(GONE);
        } else {
            resetLayout.setSelected(true);
            indicatorView.setVisibility(VISIBLE);
        }
        if (usePhotoSeekbar) {
            photoSeekbar.setValue(percent);
        } else {
            doubleSideSeekbar.setValue(percent);
        }
    }

    /**
     * Writes "<name> <percent>" into the value text. The name is picked by adjustmentHolder.index,
     * and every index outside 0 to 7 shares the default string. As in updateSeekbars, the 0.3
     * scaling of contrast and sharpness is undone here.
     */
    public final void updateLabel() {
        Adjustment adjustment = adjustmentHolder.getAdjustment();
        float max = adjustment.getRange().getUpper();
        float min = 0.0f;
        float value = adjustment.value;
        int percent = (int) ((value - min) * 100f / max);
        if (adjustment instanceof PlainAdjustmentB || adjustment instanceof UnitAdjustment) {
            percent /= 0.3f;
        }

        StringBuilder builder = new StringBuilder();
        switch (adjustmentHolder.index) {
            case 0:
                // Each case passes a numeric resource id straight to getString, so each id must
                // exist in the app's resources.
                builder.append(getResources().getString(2131952935));
                break;
            case 1:
                builder.append(getResources().getString(2131951805));
                break;
            case 2:
                builder.append(getResources().getString(2131951993));
                break;
            case 3:
                builder.append(getResources().getString(2131951768));
                break;
            case 4:
                builder.append(getResources().getString(2131951783));
                break;
            case 5:
                builder.append(getResources().getString(2131952964));
                break;
            case 6:
                builder.append(getResources().getString(2131952008));
                break;
            case 7:
                builder.append(getResources().getString(2131952934));
                break;
            default:
                builder.append(getResources().getString(2131951881));
                break;
        }
        builder.append(" ").append(percent);
        valueText.setText(builder.toString());
        // Same reset-state rule as updateSeekbars, so a label update on its own keeps the reset
        // control in step while dragging.
        if (percent == 0) {
            resetLayout.setSelected(false);
            indicatorView.setVisibility(GONE);
        } else {
            resetLayout.setSelected(true);
            indicatorView.setVisibility(VISIBLE);
        }
    }

    /**
     * Reset acts only when the indicator is visible, that is when the last shown percent was
     * non-zero. It sets the value to 0, rewrites the label and moves whichever seekbar is showing
     * back to 0.
     */
    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.layout_reset) {
            if (indicatorView.getVisibility() == VISIBLE) {
                setNewValue(0);
                updateLabel();
                if (usePhotoSeekbar) {
                    photoSeekbar.setValue(0);
                } else {
                    doubleSideSeekbar.setValue(0);
                }
            }
        }
    }

    /**
     * Maps a percent onto the range: with max 2, percent 25 gives 0.25 * 2 = 0.5. setValue is
     * skipped when the stored value already equals the result.
     */
    private void setNewValue(int percent) {
        Adjustment adjustment = adjustmentHolder.getAdjustment();
        float max = adjustment.getRange().getUpper();
        float min = 0.0f;
        float newValue = percent * 1.0f / 100 * (max - min) + min;
        if (adjustment.value != newValue) {
            setValue(newValue);
        }
    }

    /**
     * Stores the value on the adjustment and writes the matching parameter for its kind. The
     * instanceof checks run in this order and only the first match applies. An adjustment of no
     * listed kind is left unchanged, but the adapter is still refreshed.
     */
    private void setValue(float value) {
        Adjustment adjustment = adjustmentHolder.getAdjustment();
        if (adjustment instanceof PlainAdjustmentB) {
            PlainAdjustmentB adj = (PlainAdjustmentB) adjustment;
            // Contrast is stored at 0.3 times the input and sent as 1 plus that, so an input of 1
            // gives a stored 0.3 and a contrast of 1.3.
            adj.value = value * 0.3f;
            adj.parameter.setFloat("contrast", 1 + adj.value);

        } else if (adjustment instanceof UnitAdjustment) {
            UnitAdjustment adj = (UnitAdjustment) adjustment;
            adj.value = value * 0.3f;
            adj.parameter.setFloat("sharpness", adj.value);
        } else if (adjustment instanceof PlainAdjustment) {
            PlainAdjustment adj = (PlainAdjustment) adjustment;
            adj.value = value;
            // Brightness gets a fifth of the value, so 0.5 is sent as 0.1 while the stored value
            // stays 0.5.
            adj.parameter.setFloat("brightness", value * 0.2f);
        } else if (adjustment instanceof PlainAdjustmentD) {
            PlainAdjustmentD adj = (PlainAdjustmentD) adjustment;
            adj.value = value;
            adj.parameter.setFloat("saturation", 1 + value);
        } else if (adjustment instanceof PlainAdjustmentC) {
            PlainAdjustmentC adj = (PlainAdjustmentC) adjustment;
            adj.value = value;
            adj.parameter.setFloat("exposure", value);
        } else if (adjustment instanceof AltSignedAdjustment) {
            AltSignedAdjustment adj = (AltSignedAdjustment) adjustment;
            adj.value = value;
            adj.parameter.setFloat("temperature", value);
        } else if (adjustment instanceof HueAdjustment) {
            HueAdjustment adj = (HueAdjustment) adjustment;
            adj.value = value;
            adj.parameter2.setFloat("hueAdjust", value);
        } else if (adjustment instanceof SignedAdjustment) {
            SignedAdjustment adj = (SignedAdjustment) adjustment;
            adj.value = value;
            adj.parameter.setFloat("intensity", value);
        } else if (adjustment instanceof SignedAdjustmentC) {
            SignedAdjustmentC adj = (SignedAdjustmentC) adjustment;
            adj.value = value;

            // The stored value keeps the unscaled input; only the parameters use a fifth of it.
            // Positive values lower highlights and negative values raise shadows: 0.5 gives
            // highlights 0.9 and shadows 0, and -1 gives highlights 1 and shadows 0.2.
            value *= 0.2f;
            float highlights = 1f;
            float shadows = 0f;
            if (value > 0) {
                highlights = 1f - value;
            }
            if (value < 0) {
                shadows = Math.abs(value);
            }
            adj.parameter.setFloat("highlights", highlights);
            adj.parameter.setFloat("shadows", shadows);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Called while a seekbar moves: applies the new percent and rewrites the label so it follows
     * the drag.
     */
    @Override
    public final void onValueChanged(int value) {
        setNewValue(value);
        updateLabel();
    }

    /**
     * On release the value is read again from the visible seekbar and applied. The label is not
     * rewritten here, and setNewValue does nothing if the value is unchanged.
     */
    @Override
    public final void onTouchReleased() {
        int percent;
        if (usePhotoSeekbar) {
            percent = photoSeekbar.getValue();
        } else {
            percent = doubleSideSeekbar.getValue();
        }
        setNewValue(percent);
    }
}
