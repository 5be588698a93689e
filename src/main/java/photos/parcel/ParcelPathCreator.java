/*
 * Rebuilds a ParcelPath from a Parcel by reading a single string and passing it to the
 * constructor, and allocates ParcelPath arrays of the requested size.
 */
package photos.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.id.common.widgets.path.ParcelPath;

public final class ParcelPathCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return new ParcelPath(parcel.readString());
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelPath[size];
    }
}
