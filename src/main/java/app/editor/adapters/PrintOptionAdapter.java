package app.editor.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.camera.MultiPurposeHelper;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

import java.util.ArrayList;
import java.util.List;

// Mode 0 lists title options; the print papers (mode 1) moved to PaperOptionAdapter.
public final class PrintOptionAdapter extends RecyclerView.Adapter {
    /**
     * A MultiPurposeHelper in mode 0 and a PrintPreviewFragment in mode 1, matching the casts made
     * on it.
     */
    public Object host;

    /**
     * The no-arg constructor leaves this null. It must be set to an ArrayList before getItemCount
     * is called in mode 1.
     */
    public List items;

    /**
     * Holds the selected title string in mode 0 and an IDPhotoItem in mode 1.
     */
    public Object selectedTitle;

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0: {
                return this.items.size();
            }

        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.mode) {
            case 0: {
                OptionViewHolder holder_ = (OptionViewHolder) holder;

                String currentlySelectedTitle = (String) this.selectedTitle;
                MultiPurposeHelper helper = (MultiPurposeHelper) this.host;
                List titleList = this.items;
                holder_.binding = helper;
                holder_.position = position;

                // Intrinsics.areEqual is null-safe, so a null selection simply highlights nothing.
                boolean isSelected = kotlin.jvm.internal.Intrinsics.areEqual(titleList.get(position), currentlySelectedTitle);
                AppCompatTextView titleView = holder_.titleView;
                titleView.setSelected(isSelected);

                titleView.setText((CharSequence) titleList.get(position));
                holder_.container.setOnClickListener(holder_);
                return;
            }

        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.mode) {
            case 0: {
                View itemView = LayoutInflater.from(parent.getContext()).inflate(2131492919, parent, false);

                return new OptionViewHolder(itemView);
            }

        }
    }

    public final int mode;

    public PrintOptionAdapter(List titles) {
        this.mode = 0;

        this.items = titles;
    }
}
