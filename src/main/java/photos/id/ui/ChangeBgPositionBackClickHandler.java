package photos.id.ui;

import android.view.View;

import com.fenvaro.photos.id.common.ui.fragment.ChangeBgPositionFragment;

import utils.ListUtils;

/** The background position screen's toolbar back (kind 3 of the merged ClickHandler): up to the screen before. */
public final class ChangeBgPositionBackClickHandler implements View.OnClickListener {
    public final ChangeBgPositionFragment obj;

    public ChangeBgPositionBackClickHandler(ChangeBgPositionFragment obj) {
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
                ListUtils.of(((ChangeBgPositionFragment) obj).requireActivity()).goBack();
    }
}
