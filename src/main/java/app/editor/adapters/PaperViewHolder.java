/*
 * Shows one paper size option. On click it switches the print preview to that paper: it stores the
 * paper on the fragment, resets paging to page 1, enables or disables the next-page button from
 * how many photos fit on the sheet, and flags the preview's renderer for a new layout.
 */
package app.editor.adapters;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.idphoto2.PhotoLayoutRenderer;
import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.common.widgets.print.PrintPreView;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

import java.util.ArrayList;

public final class PaperViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final AppCompatTextView countView;

    public final AppCompatTextView nameView;

    public final AppCompatTextView sizeView;

    public final PaperOptionAdapter adapter;

    public PaperViewHolder(PaperOptionAdapter printOptionAdapter, View view) {
        super(view);
        this.adapter = printOptionAdapter;

        view.setOnClickListener(this);
        this.nameView = view.findViewById(2131297361);
        this.sizeView = view.findViewById(2131297360);
        this.countView = view.findViewById(2131297362);
    }

    @Override
    public final void onClick(View v) {
        int position = getAbsoluteAdapterPosition();

        if (position != -1) {
            PrintPreviewFragment fragment = (PrintPreviewFragment) this.adapter.host;

            if (fragment != null) {
                fragment.animateBottomPanel(false);

                fragment.tabOne.setSelected(false);

                ArrayList papers = fragment.pageList;
                // The row position must index into the fragment's pageList. With a null list or an
                // out-of-range row nothing further happens, but the panel and tab have already
                // been changed.
                if (papers != null && position >= 0 && position < papers.size()) {
                    SpecificPaper paper = (SpecificPaper) fragment.pageList.get(position);
                    fragment.setPaperInfo(paper);
                    fragment.currentPage = 1;

                    fragment.previousPageButton.setEnabled(false);

                    IDPhotoItem item = fragment.photoItem;
                    // Defaults to 2 when no photo item is loaded, which leaves the next button
                    // enabled.
                    int itemCount = 2;

                    if (item != null) {
                        int dpm = item.dpiX;
                        int width = item.widthPx;
                        int height = item.heightPx;

                        int paperWidth = paper.widthInPixels(dpm);
                        int paperHeight = paper.heightInPixels(dpm);

                        // Whole photos across times whole photos down, using integer division.
                        // Example: a 1200x1800 px sheet and a 413x531 px photo give 2 * 3 = 6, so
                        // next is enabled. A 700x1000 px photo gives 1 * 1 = 1, so next is
                        // disabled.
                        itemCount = (paperWidth / width) * (paperHeight / height);
                    }

                    if (itemCount < 2) {
                        fragment.nextPageButton.setEnabled(false);
                    } else {
                        fragment.nextPageButton.setEnabled(true);
                    }

                    fragment.pageCountTop.setText(fragment.getString(2131952507, String.valueOf(fragment.currentPage)));

                    fragment.pageCountBottom.setText(fragment.getString(2131952507, String.valueOf(fragment.currentPage)));

                    PrintPreView previewView = fragment.printPreView;
                    PhotoLayoutRenderer renderer = previewView.element;
                    renderer.specificPaper = paper;
                    renderer.spacing = 1;
                    renderer.compact = true;
                    // Flags the renderer's layout as stale. requestLayout and postInvalidate then
                    // have the view remeasured and redrawn.
                    renderer.layoutDirty = true;

                    previewView.requestLayout();
                    previewView.postInvalidate();
                }
            }
        }
    }
}
