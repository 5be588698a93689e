/*
 * Rebuilds the print preview's paper list each time the observed paper list changes, then hands it
 * to the paper adapter. With no photo chosen every paper is kept; otherwise a paper stays only if
 * at least one copy of the photo fits on it both upright and turned a quarter turn.
 */
package app.idphoto.callbacks;

import androidx.lifecycle.Observer;

import app.editor.adapters.PaperOptionAdapter;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.fragment.PrintPreviewFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The print preview's paper list as the papers table changes (kind 2 of the merged
 * FragmentObserver): the papers that hold the photo both ways go to the list.
 */
public final class PaperListObserver implements Observer {

    public final PrintPreviewFragment fragment;
    public final PaperOptionAdapter extra;

    public PaperListObserver(PrintPreviewFragment fragment, PaperOptionAdapter extra) {
        this.fragment = fragment;
        this.extra = extra;
    }

    @Override
    public final void onChanged(Object value) {
        List list1 = (List) value;
        PrintPreviewFragment fragment = this.fragment;
        ArrayList pageList = fragment.pageList;
        // The list is emptied in place when it already exists, so the same ArrayList object stays
        // with the fragment and, once assigned below, with the adapter.
        if (pageList == null) {
            fragment.pageList = new ArrayList();
        } else {
            pageList.clear();
        }

        // A null photo means there is nothing to measure, so every paper in the new list passes
        // through unfiltered.
        if (fragment.photoItem == null) {
            fragment.pageList.addAll(list1);
        } else {
            // Keep only papers that fit the photo both upright and rotated.
            for (int paperIndex = 0; paperIndex < list1.size(); paperIndex++) {
                SpecificPaper paper = (SpecificPaper) list1.get(paperIndex);
                IDPhotoItem photoItem = fragment.photoItem;
                int dpi = photoItem.dpiX;
                int width = photoItem.widthPx;
                int height = photoItem.heightPx;
                // Both sides use dpiX, and integer division truncates. Example: a 413x531 px photo
                // on a paper of 1800x1200 px gives 1800/413=4 times 1200/531=2, so 8 upright, and
                // 1200/413=2 times 1800/531=3, so 6 rotated; both are non-zero, so the paper is
                // kept.
                int totalWidth = paper.widthInPixels(dpi);
                int totalHeight = paper.heightInPixels(dpi);
                int widthRatio = totalWidth / width;
                int uprightCount = totalHeight / height * widthRatio;
                int otherHeightRatio = totalHeight / width;
                int rotatedCount = totalWidth / height * otherHeightRatio;
                if (uprightCount != 0 && rotatedCount != 0) {
                    fragment.pageList.add(paper);
                }
            }
        }

        ArrayList pages = fragment.pageList;
        PaperOptionAdapter printAdapter = this.extra;
        // The adapter gets the fragment's own list, not a copy, and notifyDataSetChanged redraws
        // every row.
        printAdapter.items = pages;
        printAdapter.notifyDataSetChanged();
        return;
    }
}
