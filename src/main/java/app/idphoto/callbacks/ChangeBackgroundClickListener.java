/*
 * Handles two clicks on the background screen. Mode 0 navigates up; any other mode clears the text
 * selection on the photo view, then calls removeOverlayFragment and onUpgradeClicked.
 */
package app.idphoto.callbacks;

import android.view.View;

import com.fenvaro.photos.id.common.widgets.ChangeBgIDPhoto;
import com.fenvaro.photos.id.common.widgets.IDPhotoChangeBgView;
import com.fenvaro.photos.id.common.widgets.TextElement;
import com.fenvaro.photos.id.fragment.ChangeBackgroundFragment;
import navigation.ListUtils;

public final class ChangeBackgroundClickListener implements View.OnClickListener {
    public final int mode;
    public final ChangeBackgroundFragment fragment;

    public ChangeBackgroundClickListener(ChangeBackgroundFragment changeBackgroundFragment, int i) {
        this.mode = i;
        this.fragment = changeBackgroundFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ChangeBackgroundFragment changeBackgroundFragment = this.fragment;
        switch (mode) {
            case 0:
                androidx.fragment.app.A_2 activity = changeBackgroundFragment.o();
                // When o() returns null nothing happens; otherwise ListUtils.of wraps its result
                // to navigate up.
                if (activity != null) {
                    ListUtils.of(activity).navigateUp();
                }
                return;
            default:
                IDPhotoChangeBgView iDPhotoChangeBgView = (IDPhotoChangeBgView) changeBackgroundFragment.e0().findViewById(2131296593);
                ChangeBgIDPhoto changeBgIDPhoto = iDPhotoChangeBgView.changeBgIDPhoto;
                // The view must already hold a photo; a null one throws IllegalStateException
                // before any state changes.
                if (changeBgIDPhoto == null) {
                    throw new IllegalStateException("IDPhoto is null");
                }
                TextElement textElement = changeBgIDPhoto.textElement;
                // Hiding the handle and dropping the reference deselects the text, and
                // postInvalidate then queues a redraw without the handle.
                if (textElement != null) {
                    textElement.showHandle = false;
                    changeBgIDPhoto.textElement = null;
                }
                iDPhotoChangeBgView.postInvalidate();
                // The overlay removal and the upgrade call run after the view is updated, and also
                // when no text was selected.
                changeBackgroundFragment.removeOverlayFragment();
                changeBackgroundFragment.onUpgradeClicked();
        }
    }
}
