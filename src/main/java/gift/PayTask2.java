package gift;

import android.graphics.Bitmap;

/** Receives a promotion's banner bitmap once it is ready; null when it could not be had. */
public interface PayTask2 {
    void onBitmapReady(Bitmap bitmap);
}
