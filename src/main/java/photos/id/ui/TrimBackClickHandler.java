package photos.id.ui;

import android.view.View;

import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

/**
 * The trim's toolbar back (kind 24 of the merged ClickHandler): asks whether to leave, unless a
 * save is under way.
 */
public final class TrimBackClickHandler implements View.OnClickListener {
    public final PhotoTrimFragment obj;

    public TrimBackClickHandler(PhotoTrimFragment obj) {
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
                PhotoTrimFragment photoTrimFragment = (PhotoTrimFragment) obj;
                if (!photoTrimFragment.isSaving) {
                    photoTrimFragment.permissionChecker.show();
                    return;
                }
    }
}
