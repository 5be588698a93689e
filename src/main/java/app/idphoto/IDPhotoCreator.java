/*
 * Parcelable creator that rebuilds an IDPhoto from a parcel through its Parcel constructor;
 * newArray returns an array of the given size holding only nulls.
 */
package app.idphoto;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.id.common.widgets.IDPhoto;

public final class IDPhotoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "in");
        return new IDPhoto(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        return new IDPhoto[i];
    }
}
