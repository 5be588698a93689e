/*
 * Delegates all parcel reading to SpecificCategory's own Parcel constructor, so the field order is
 * kept in that class; newArray supplies typed arrays for list reads.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.specific.SpecificCategory;

/**
 * Rebuilds SpecificCategory instances from a parcel through its Parcel constructor.
 */
public final class SpecificCategoryCreator implements Parcelable.Creator<SpecificCategory> {
    @Override
    public SpecificCategory createFromParcel(Parcel parcel) {
        return new SpecificCategory(parcel);
    }

    @Override
    public SpecificCategory[] newArray(int size) {
        return new SpecificCategory[size];
    }
}
