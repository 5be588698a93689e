package app.photo.ui;

import android.graphics.Bitmap;

import com.fenvaro.photos.id.common.ui.fragment.ChangeBgPositionFragment;

/**
 * BitmapAidlStub kind 5: hands out the bitmap a ChangeBgPositionFragment holds when it is read,
 * not when the binder is made.
 */
public final class PositionBitmapAidlStub extends BitmapAidlStub {

  public PositionBitmapAidlStub(ChangeBgPositionFragment fragment) {
    super(5, fragment);
  }

  @Override
  public Bitmap getBitmap() {
    return ((ChangeBgPositionFragment) source).bitmap;
  }
}
