package photos.id.ui;

import android.view.View;

import com.fenvaro.photos.id.common.ui.activity.IDPhotoViewActivity;

/**
 * The full-screen viewer's toolbar back (kind 1 of the merged ClickHandler): the viewer closes
 * with its return transition.
 */
public final class ViewerBackClickHandler implements View.OnClickListener {
    public final IDPhotoViewActivity obj;

    public ViewerBackClickHandler(IDPhotoViewActivity obj) {
        this.obj = obj;
    }

    @Override
    public final void onClick(View view) {
                int noFlags = IDPhotoViewActivity.NO_FLAGS;
                ((IDPhotoViewActivity) obj).finishAfterTransition();
    }
}
