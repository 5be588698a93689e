package gift;

import android.graphics.Bitmap;

/** Receives a promotion's icon once it is loaded; null when it could not be had. */
public interface PayTask1 {
    void onBitmapLoaded(Bitmap bitmap);
}
