package app.idphoto.callbacks;

import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.fragment.PhotoTrimFragment;

import ui.LoadingDialog;

/**
 * A trimmed photo saved (PhotoResultPoster mode 4), on the main thread: the loading dialog closes,
 * the trim may save again, and the print preview opens on the saved photo with the paper the saved
 * screen offers first (6 inches high, else the first paper).
 */
public final class TrimmedPhotoTask implements Runnable {
    public final LoadingDialog dialog;
    public final PhotoTrimFragment fragment;
    public final Uri uri;
    public final IDPhotoItem item;

    public TrimmedPhotoTask(LoadingDialog dialog, PhotoTrimFragment fragment, Uri uri, IDPhotoItem item) {
        this.dialog = dialog;
        this.fragment = fragment;
        this.uri = uri;
        this.item = item;
    }

    @Override
    public void run() {
        dialog.dismissDialogs();
        fragment.isSaving = false;
        if (fragment.papers.isEmpty()) {
            Toast.makeText(fragment.requireContext(), R.string.paper_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        SpecificPaper paper = fragment.papers.get(0);
        for (SpecificPaper candidate : fragment.papers) {
            if ((int) candidate.inchHeight == 6) {
                paper = candidate;
                break;
            }
        }
        Bundle args = new Bundle();
        args.putParcelable("idPhotoItem", item);
        args.putParcelable("imageUri", uri);
        args.putParcelable("printPaper", paper);
        fragment.navigateWithAd(R.id.print_action, args);
    }
}
