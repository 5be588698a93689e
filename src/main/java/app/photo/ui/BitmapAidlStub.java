/*
 * Serves one bitmap over Binder under the IBitmapAidl descriptor. A remote call with the first
 * transaction code gets a no-exception header, then 1 and the parcelled bitmap, or 0 when
 * getBitmap returns null. Registering itself with attachInterface lets a caller in the same
 * process get this object back directly instead of going through a transaction.
 */
package app.photo.ui;

import android.graphics.Bitmap;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import kotlin.jvm.internal.Intrinsics;

import aidl.BitmapAidl;

/**
 * Binder that hands out one bitmap. Kinds 0 to 4 return source as a Bitmap; kind 5 (a ChangeBgPositionFragment
 * as source) is PositionBitmapAidlStub.
 */
public class BitmapAidlStub extends Binder implements BitmapAidl {
  public final int kind;
  public final Object source;






  public BitmapAidlStub(int kind, Object source) {
    this.kind = kind;
    this.source = source;
    attachInterface(this, "com.fenvaro.photos.id.common.ui.IBitmapAidl");
  }

  @Override
  public IBinder asBinder() {
    return this;
  }

  @Override
  public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
    // Codes 1 through LAST_CALL_TRANSACTION must carry the descriptor; INTERFACE_TRANSACTION lies
    // above that range and is answered without the check.
    if (1 <= code && code < 16777216) {
      data.enforceInterface("com.fenvaro.photos.id.common.ui.IBitmapAidl");
    }
    if (code == IBinder.INTERFACE_TRANSACTION) {
      reply.writeString("com.fenvaro.photos.id.common.ui.IBitmapAidl");
      return true;
    } else if (code != FIRST_CALL_TRANSACTION) {
      return super.onTransact(code, data, reply, flags);
    } else {
      Bitmap bitmap = getBitmap();
      reply.writeNoException();
      if (bitmap != null) {
        reply.writeInt(1);
        // Flag 1 is PARCELABLE_WRITE_RETURN_VALUE.
        bitmap.writeToParcel(reply, 1);
        return true;
      }
      reply.writeInt(0);
      return true;
    }
  }

  @Override
  public Bitmap getBitmap() {
    switch(kind) {


      case 0:
        Bitmap bitmap0 = (Bitmap) source;
        // Only kind 0 rejects a null source, with a NullPointerException; other kinds return null
        // and the reply writes 0.
        Intrinsics.checkNotNull(bitmap0);
        return bitmap0;

      case 1:
        Bitmap bitmap1 = (Bitmap) source;
        return bitmap1;

      case 2:
        Bitmap bitmap2 = (Bitmap) source;
        return bitmap2;

      case 3:
        Bitmap bitmap3 = (Bitmap) source;
        return bitmap3;

      case 4:
        Bitmap bitmap4 = (Bitmap) source;
        return bitmap4;

    }

    return (Bitmap) source;

  }

}
