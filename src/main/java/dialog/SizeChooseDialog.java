package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.fenvaro.photos.id.R;

/**
 * Single-choice list dialog; the chosen position goes to the listener and closes the dialog.
 * Kind 1 lists the photo resolutions (dpi) in the order of SpecificFragment.sizeOptions; the last
 * (1200) only when the listener's pro version is unlocked.
 */
public class SizeChooseDialog {
    private static final int[] DPI_OPTIONS = {300, 350, 450, 600, 1200};

    private final Context context;
    private final SizeDialogListener listener;
    private final int kind;
    private final int selectedIndex;

    public SizeChooseDialog(Context context, SizeDialogListener listener, int kind, int selectedIndex) {
        this.context = context;
        this.listener = listener;
        this.kind = kind;
        this.selectedIndex = selectedIndex;
    }

    public void showDialog() {
        if (kind != 1) {
            return;
        }
        String[] items = new String[listener.checkProVersion() ? DPI_OPTIONS.length : DPI_OPTIONS.length - 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = context.getString(R.string.cutout_specific_size_choose_text, DPI_OPTIONS[i]);
        }
        new AlertDialog.Builder(context)
                .setTitle(R.string.specific_dpi_label)
                .setSingleChoiceItems(items, selectedIndex, (dialog, which) -> {
                    listener.onSizeSelected(which);
                    dialog.dismiss();
                })
                .show();
    }
}
