package aidl;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Binder interface "com.fenvaro.photos.id.common.ui.IBitmapAidl" that hands one bitmap from one
 * screen to the next (implemented by app.photo.ui.BitmapAidlStub; transaction 1 returns it).
 */
public interface BitmapAidl extends IInterface {
    Bitmap getBitmap() throws RemoteException;
}
