/*
 * Handles two kinds of update for the photo item screen. Kind 0 takes the current IDPhotoItem;
 * when it is null, it calls c() on the fragment's navController, if one is set. Any other kind
 * takes the paper list and rebuilds the fragment's printPapers. With no photo item it keeps every
 * paper; otherwise it keeps only papers that hold at least one photo in both orientations. Both
 * paths return N8.o_2.a.
 */
package app.idphoto.callbacks;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;
import com.fenvaro.photos.id.fragment.IDPhotoItemFragment;

import java.util.ArrayList;
import java.util.List;

public final class PaperListCallback implements b9.b_2 {

   public final IDPhotoItemFragment fragment;

   public final int kind;

   public PaperListCallback(IDPhotoItemFragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public Object l(Object value) {
      switch (kind) {
         case 0:
            if ((IDPhotoItem)value == null) {
               i1.w navController = fragment.navController;
               if (navController != null) {
                  navController.c();
               }
            }

            return N8.o_2.a;
         case 1:
         default:
            List list = (List)value;
            c9.h_2.e(list, "papers");
            IDPhotoItemFragment fragment = (IDPhotoItemFragment) this.fragment;
            // Cleared first, so printPapers holds only papers from the latest list.
            fragment.printPapers.clear();
            IDPhotoItem currentItem = fragment.photoItem;
            ArrayList printPapers = fragment.printPapers;
            if (currentItem == null) {
               printPapers.addAll(list);
            } else {
               // Keep only papers that fit the photo both upright and rotated.
               int size = list.size();
               for (int index = 0; index < size; index++) {
                  SpecificPaper paper = (SpecificPaper)list.get(index);
                  IDPhotoItem photoItem = fragment.photoItem;
                  c9.h_2.b(photoItem);
                  int dpi = photoItem.dpiX;
                  photoItem = fragment.photoItem;
                  c9.h_2.b(photoItem);
                  int photoWidth = photoItem.widthPx;
                  photoItem = fragment.photoItem;
                  c9.h_2.b(photoItem);
                  int photoHeight = photoItem.heightPx;
                  int paperWidth = paper.widthInPixels(dpi);
                  int paperHeight = paper.heightInPixels(dpi);
                  // Integer division counts whole photos per side. For a 1200x1800 paper and a
                  // 413x531 photo, upright is 1200/413=2 times 1800/531=3, giving 6. Rotated is
                  // 1200/531=2 times 1800/413=4, giving 8. A photo width or height of 0 throws
                  // ArithmeticException.
                  int widthRatio = paperWidth / photoWidth;
                  int uprightCount = paperHeight / photoHeight * widthRatio;
                  int heightRatio = paperHeight / photoWidth;
                  int rotatedCount = paperWidth / photoHeight * heightRatio;
                  // A 450x1800 paper with that photo gives 3 upright but 0 rotated (450/531=0), so
                  // it is dropped.
                  if (uprightCount != 0 && rotatedCount != 0) {
                     printPapers.add(paper);
                  }
               }
            }

            return N8.o_2.a;
      }
   }
}
