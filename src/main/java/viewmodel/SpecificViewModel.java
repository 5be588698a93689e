package viewmodel;

import android.graphics.Bitmap;

import androidx.lifecycle.ViewModel;

/**
 * Activity-scoped holder of the bitmaps a segmentation produced on the spec detail screen, so the
 * next screen in the same activity reads them here rather than from its arguments.
 */
public final class SpecificViewModel extends ViewModel {
    public Bitmap segmentedBitmap;
    public Bitmap originalBitmap;

    public void setSegmentedBitmap(Bitmap bitmap) {
        this.segmentedBitmap = bitmap;
    }

    public void setOriginalBitmap(Bitmap bitmap) {
        this.originalBitmap = bitmap;
    }
}
