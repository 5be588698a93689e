/*
 * Holds one language option row. When its container is clicked, it records the option's index in
 * the picker dialog and the option's name in the options adapter, then redraws the list.
 */
package app.editor.adapters;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.language.picker.LanguageOptionAdapter;
import app.language.picker.LanguageOptionBinding;
import app.language.picker.LanguagePickerDialog;
import app.util2.LanguageConfig;

public final class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Links the row to the dialog (primary) and the options adapter (secondary). Clicks do nothing
     * while it is null.
     */
    public LanguageOptionBinding binding;

    public final LinearLayout container;

    /**
     * Index into LanguageConfig.languageNames. It is -1 until assigned, and clicks are ignored
     * while it is -1.
     */
    public int position;

    public final AppCompatTextView titleView;

    public OptionViewHolder(View view) {
        super(view);

        View container = view.findViewById(2131297063);
        this.container = (LinearLayout) container;

        View titleView = view.findViewById(2131297062);
        this.titleView = (AppCompatTextView) titleView;

        this.position = -1;
    }

    @Override
    public final void onClick(View view) {
        if (view != null && view.getId() == 2131297063) {
            int index = this.position;

            if (index != -1) {
                LanguageOptionBinding helper = this.binding;

                if (helper != null) {
                    ((LanguagePickerDialog) helper.primary).selectedIndex = index;
                    String languageTag = (String) LanguageConfig.languageNames.get(index);
                    LanguageOptionAdapter host = helper.secondary;
                    host.selectedTitle = languageTag;
                    // Rebinds every row after selectedTitle changes.
                    host.notifyDataSetChanged();
                }
            }
        }
    }
}
