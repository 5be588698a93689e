package photos.id.ui;

import android.view.View;

import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment;

import utils.ListUtils;

/** The position screen's toolbar back (kind 5 of the merged ClickHandler): up to the screen before. */
public final class PositionBackClickHandler implements View.OnClickListener {
    public final PositionAdjustFragment obj;

    public PositionBackClickHandler(PositionAdjustFragment obj) {
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
                ListUtils.of(((PositionAdjustFragment) obj).requireActivity()).goBack();
    }
}
