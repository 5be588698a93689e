package photos.id.ui;

import android.view.View;

import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

import utils.ListUtils;

/** The print preview's toolbar back (kind 25 of the merged ClickHandler): up to the saved photo. */
public final class PrintBackClickHandler implements View.OnClickListener {
    public final PrintPreviewFragment obj;

    public PrintBackClickHandler(PrintPreviewFragment obj) {
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
                ListUtils.of(((PrintPreviewFragment) obj).requireActivity()).goBack();
    }
}
