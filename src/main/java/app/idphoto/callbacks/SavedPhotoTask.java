package app.idphoto.callbacks;

import android.net.Uri;
import android.os.Bundle;

import androidx.core.os.BundleCompat;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.fragment.IDPhotoEditorFragment;

import ui.LoadingDialog;

/**
 * A saved ID photo, on the main thread (PhotoResultPoster mode 2): the loading dialog closes and
 * the saved screen opens with the saved item, its spec and the photo it was made from.
 */
public final class SavedPhotoTask implements Runnable {
    public final LoadingDialog dialog;
    public final IDPhotoEditorFragment fragment;
    public final Uri uri;
    public final String path;
    public final IDPhotoItem item;

    public SavedPhotoTask(LoadingDialog dialog, IDPhotoEditorFragment fragment, Uri uri, String path, IDPhotoItem item) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.uri = uri;
        this.path = path;
        this.item = item;
    }

    @Override
    public void run() {
        dialog.dismissDialogs();
        Bundle args = new Bundle();
        args.putParcelable("idPhotoItem", item);
        args.putParcelable("specific", fragment.getSpecificPhoto());
        Bundle editorArgs = fragment.getArguments();
        if (editorArgs != null) {
            args.putParcelable("imageUri", BundleCompat.getParcelable(editorArgs, "imageUri", Uri.class));
        }
        fragment.navigateWithAd(R.id.action_photo_editor_fragment_to_savedFragment, args);
    }
}
