/*
 * Binds each paper row with its name, its size in inches or millimetres, and how many copies of
 * the selected ID photo fit on it, counted as laid out and turned by 90 degrees. The host sets the
 * paper list and the photo before the list shows, and the list must be an ArrayList for the casts
 * to hold.
 */
package app.editor.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

import java.util.ArrayList;
import java.util.List;

/**
 * The print preview's papers (mode 1 of the merged PrintOptionAdapter): each paper's name, size and
 * how many copies of the photo it holds.
 */
public final class PaperOptionAdapter extends RecyclerView.Adapter {
    /** The PrintPreviewFragment. */
    public Object host;

    /** The papers; set before the list is shown. */
    public List items;

    /** The saved photo (IDPhotoItem) the copies are counted for. */
    public Object selectedTitle;

    @Override
    public final int getItemCount() {
        return ((ArrayList) this.items).size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PaperViewHolder holder_ = (PaperViewHolder) holder;
        SpecificPaper paper = (SpecificPaper) ((ArrayList) this.items).get(position);

        TextView nameView = holder_.nameView;
        try {
            // Falls back to the plain title string when titleRes names no resource.
            nameView.setText(paper.titleRes);
        } catch (Resources.NotFoundException e) {
            nameView.setText(paper.title);
        }

        TextView sizeView = holder_.sizeView;
        // A paper with a non-zero inch width is shown in inches; any other paper is shown in
        // millimetres.
        if (paper.inchWidth != 0.0f) {
            sizeView.setText(paper.inchSizeText());
        } else {
            sizeView.setText(paper.mmSizeText());
        }

        IDPhotoItem item = (IDPhotoItem) holder_.adapter.selectedTitle;

        if (item != null) {
            int dpm = item.dpiX;
            int width = item.widthPx;
            int height = item.heightPx;

            // The paper is measured in pixels at the photo's horizontal dpi, so both sizes use the
            // same units.
            int paperWidth = paper.widthInPixels(dpm);
            int paperHeight = paper.heightInPixels(dpm);

            // Photos per page as laid out and with the photo turned by 90 degrees
            int count1 = (paperWidth / width) * (paperHeight / height);
            // Integer division drops partial rows; for example, a 1200×1800 px paper and a 600×800
            // px photo give 2×2=4 as laid out and 3×1=3 turned. widthPx and heightPx must be
            // non-zero.
            int count2 = (paperHeight / width) * (paperWidth / height);

            AppCompatTextView countView = holder_.countView;
            countView.setVisibility(View.VISIBLE);
            Context context = countView.getContext();

            // When both counts are equal, one figure is shown; otherwise both are formatted into
            // the string, the unturned count first.
            if (count1 == count2) {
                countView.setText(context.getString(2131952504, Integer.valueOf(count1)));
            } else {
                countView.setText(context.getString(2131952505, Integer.valueOf(count1), Integer.valueOf(count2)));
            }
        }

        return;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching, since the RecyclerView adds the row view itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(2131492921, parent, false);
        return new PaperViewHolder(this, itemView);
    }
}
