package app.language.picker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.editor.adapters.OptionViewHolder;

import java.util.List;

/**
 * The language picker's list of titles (mode 0 of app.editor.adapters.PrintOptionAdapter, moved
 * out: the paper list of that class waits on the print preview).
 */
public final class LanguageOptionAdapter extends RecyclerView.Adapter<OptionViewHolder> {
    /** What a row's click reaches: the dialog and this adapter. */
    public LanguageOptionBinding host;

    public List items;

    /** The selected title string. */
    public Object selectedTitle;

    public LanguageOptionAdapter(List titles) {
        this.items = titles;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(OptionViewHolder holder_, int position) {
        String currentlySelectedTitle = (String) this.selectedTitle;
        LanguageOptionBinding helper = this.host;
        List titleList = this.items;
        holder_.binding = helper;
        holder_.position = position;

        // Intrinsics.areEqual is null-safe, so a null selection simply highlights nothing.
        boolean isSelected = kotlin.jvm.internal.Intrinsics.areEqual(titleList.get(position), currentlySelectedTitle);
        AppCompatTextView titleView = holder_.titleView;
        titleView.setSelected(isSelected);

        titleView.setText((CharSequence) titleList.get(position));
        holder_.container.setOnClickListener(holder_);
    }

    @Override
    public final OptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131492919, parent, false);

        return new OptionViewHolder(itemView);
    }
}
