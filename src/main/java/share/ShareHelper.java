package share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.fenvaro.photos.id.R;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Shares a file of the app's own through the system's share sheet: the file is handed out as a
 * uri of the app's FileProvider (authority package + ".fileprovider", paths
 * res/xml/gallery_file_paths.xml) that the receiving app may read.
 */
public final class ShareHelper {
    public final Activity activity;
    /** What the file is: 1 an image, anything else any kind of file. */
    public int type;

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /** Shares the file of fileUri (a file: uri) under the given title. */
    public void share(String title, Uri fileUri) throws FileNotFoundException {
        File file = new File(fileUri.getPath());
        if (!file.exists()) {
            throw new FileNotFoundException(file.getPath());
        }
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == 1 ? "image/*" : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_TITLE, title);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share)));
    }
}
