package dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.photos.id.common.R;

import app.language.picker.FragmentEventListener;

/**
 * Holds the loading dialog of a photo screen (layout loading_dialog_layout) and its views. While
 * loading, the animation runs and the footer is hidden; a failure stops the animation, shows the
 * icon and the message, and the footer's buttons: dismiss closes the dialog, the action button
 * closes it and asks the screen's listener to start over. Once a failed dialog goes away it is put
 * back into its loading look for the next request.
 */
public final class DialogHelper implements View.OnClickListener, DialogInterface.OnDismissListener {
    public AlertDialog dialog;
    public LottieAnimationView lottie;
    public View container;
    public TextView title;
    public ImageView icon;
    public View footer;
    public FragmentEventListener listener;

    public void show() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** The result has arrived: the loader goes away. */
    public void dismissLoader() {
        dismiss();
    }

    public void stopLoading() {
        if (lottie != null) {
            lottie.cancelAnimation();
        }
    }

    /** Shows a failure in the open dialog; a dialog the user has closed stays closed. */
    public void showFailure(int messageRes) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        stopLoading();
        if (lottie != null) {
            lottie.setVisibility(View.GONE);
        }
        if (icon != null) {
            icon.setVisibility(View.VISIBLE);
        }
        if (title != null) {
            title.setText(messageRes);
        }
        if (footer != null) {
            footer.setVisibility(View.VISIBLE);
        }
        dialog.setOnDismissListener(this);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (lottie != null) {
            lottie.setVisibility(View.VISIBLE);
        }
        if (icon != null) {
            icon.setVisibility(View.GONE);
        }
        if (title != null) {
            title.setText(R.string.segmentation_processing);
        }
        if (footer != null) {
            footer.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.text_dismiss) {
            dismiss();
        } else if (id == R.id.text_set_button) {
            dismiss();
            if (listener != null) {
                listener.onRefresh();
            }
        }
    }
}
