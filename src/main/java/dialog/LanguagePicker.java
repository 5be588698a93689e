package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import billing.PurchaseStore;

import com.fenvaro.photos.id.R;

/**
 * The settings' single-choice list: kind 0 the photo formats, kind 1 the resolutions (dpi), in the
 * order of SettingFragment's arrays; the largest resolution (1200) only with the pro purchase, as
 * the spec detail's size dialog. The chosen position goes to the listener, which is told when the
 * dialog closes.
 */
public class LanguagePicker {
    private static final int[] FORMAT_NAMES = {R.string.cphotos_photo_format_1, R.string.cphotos_photo_format_2, R.string.cphotos_photo_format_3};
    private static final int[] RESOLUTIONS = {300, 350, 450, 600, 1200};

    private final Context context;
    private final LanguagePickerListener listener;
    private final int kind;
    private final int selectedIndex;

    public LanguagePicker(Context context, LanguagePickerListener listener, int kind, int selectedIndex) {
        this.context = context;
        this.listener = listener;
        this.kind = kind;
        this.selectedIndex = selectedIndex;
    }

    public void show() {
        String[] items;
        int title;
        if (kind == 0) {
            title = R.string.cphotos_photo_format;
            items = new String[FORMAT_NAMES.length];
            for (int i = 0; i < items.length; i++) {
                items[i] = context.getString(FORMAT_NAMES[i]);
            }
        } else {
            title = R.string.cphotos_photo_resolution;
            boolean pro = PurchaseStore.INSTANCE.getPurchase() != null;
            items = new String[pro ? RESOLUTIONS.length : RESOLUTIONS.length - 1];
            for (int i = 0; i < items.length; i++) {
                items[i] = context.getString(R.string.cutout_specific_size_choose_text, RESOLUTIONS[i]);
            }
        }
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setSingleChoiceItems(items, selectedIndex, (dialog, which) -> {
                    listener.onSelected(which);
                    dialog.dismiss();
                })
                .setOnDismissListener(dialog -> listener.onDismissed())
                .show();
    }
}
