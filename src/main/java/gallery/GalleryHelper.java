package gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * Opens the gallery picker (CGallerySelectActivity) for one photo (media type 2, as its ACTION_PICK
 * "image/*" gives); the chosen URIs come back to the fragment's onActivityResult with request code 1.
 * Moved out of gallery.util.MediaUtils, which merged it with unrelated roles.
 */
public final class GalleryHelper {
    public static void startSelect(Fragment photoEditorFragment, boolean include4k) {
        Context context = photoEditorFragment.getContext();
        if (context == null) {
            return;
        }

        Intent intent = new Intent().setClassName(context, "com.fenvaro.photos.gallery.simple.ui.select.CGallerySelectActivity");
        Bundle bundle = new Bundle();
        bundle.putInt("args-media-type", 2);
        bundle.putInt("args-max-select-count", 1);
        bundle.putInt("args-min-select-count", 1);
        bundle.putBoolean("args-contain-video-4K", include4k); // show 4K videos
        bundle.putBoolean("args-finish-activity", true);

        bundle.putBoolean("key-full-screen", false);
        bundle.putBoolean("args-contain-camera-btn", false);
        bundle.putBoolean("args-contain-sample", false);
        bundle.putBoolean("args-filter-out-gif", false);
        bundle.putBoolean("args-dark-theme", false);

        intent.putExtras(bundle);
        photoEditorFragment.startActivityForResult(intent, 1, null);
    }
}
