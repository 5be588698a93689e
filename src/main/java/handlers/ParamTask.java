package handlers;

import android.content.Context;
import android.net.Uri;
import android.widget.Toast;

import app.idphoto.callbacks.PhotoResultPoster;

import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;

import feedback.ui.BaseFragment;

import ui.LoadingDialog;

/**
 * A save that succeeded, on the main thread: the loading dialog closes and the user is told where
 * the image went. Kind 4 is a copy of a saved photo (IDPhotoItemFragment, with its path), kind 5 a
 * print sheet (PrintPreviewFragment, with its MediaStore uri and the new saved item).
 */
public final class ParamTask implements Runnable {
    public final int kind;
    public final LoadingDialog dialog;
    public final Context context;
    public final BaseFragment fragment;
    public final String path;
    public final PhotoResultPoster poster;
    public final Uri uri;
    public final IDPhotoItem item;

    public ParamTask(LoadingDialog dialog, Context context, BaseFragment fragment, String path, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.context = context;
        this.fragment = fragment;
        this.path = path;
        this.poster = null;
        this.uri = null;
        this.item = null;
    }

    public ParamTask(PhotoResultPoster poster, LoadingDialog dialog, Uri uri, IDPhotoItem item, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.context = (Context) poster.item;
        this.fragment = (BaseFragment) poster.owner;
        this.path = item == null ? null : item.displayName;
        this.poster = poster;
        this.uri = uri;
        this.item = item;
    }

    @Override
    public void run() {
        dialog.dismissDialogs();
        Toast.makeText(context, context.getString(R.string.saved_to, path), Toast.LENGTH_SHORT).show();
    }
}
