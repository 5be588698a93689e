package photos.id.ui;

import android.view.View;

import com.fenvaro.photos.id.common.ui.fragment.subs.EditorBeautySubFragment;

/** The beauty panel's reset (kind 8 of the merged ClickHandler): back to level 0. */
public final class BeautyResetClickHandler implements View.OnClickListener {
    public final EditorBeautySubFragment obj;

    public BeautyResetClickHandler(EditorBeautySubFragment obj) {
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
                ((EditorBeautySubFragment) obj).applyLevel(0);
    }
}
