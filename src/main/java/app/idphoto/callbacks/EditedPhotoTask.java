package app.idphoto.callbacks;

import android.net.Uri;
import android.os.Bundle;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import feedback.ui.BaseFragment;
import ui.LoadingDialog;

/**
 * A photo saved by an editing screen, on the main thread (PhotoResultPoster mode 0, the caption):
 * the loading dialog closes and the saved screen opens with the saved item, by the screen's action.
 */
public final class EditedPhotoTask implements Runnable {
    public final LoadingDialog dialog;
    public final BaseFragment fragment;
    public final int action;
    public final Uri uri;
    public final IDPhotoItem item;

    public EditedPhotoTask(LoadingDialog dialog, BaseFragment fragment, int action, Uri uri, IDPhotoItem item) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.action = action;
        this.uri = uri;
        this.item = item;
    }

    @Override
    public void run() {
        dialog.dismissDialogs();
        Bundle args = new Bundle();
        args.putParcelable("idPhotoItem", item);
        args.putParcelable("imageUri", uri);
        fragment.navigateWithAd(action, args);
    }
}
