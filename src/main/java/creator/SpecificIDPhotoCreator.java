/*
 * Hands the whole parcel to SpecificIDPhoto's Parcel constructor, so read order is defined there
 * alone; newArray gives the typed array used when lists are read.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

/**
 * Rebuilds SpecificIDPhoto instances from a parcel through its Parcel constructor.
 */
public final class SpecificIDPhotoCreator implements Parcelable.Creator<SpecificIDPhoto> {
    @Override
    public SpecificIDPhoto createFromParcel(Parcel parcel) {
        return new SpecificIDPhoto(parcel);
    }

    @Override
    public SpecificIDPhoto[] newArray(int size) {
        return new SpecificIDPhoto[size];
    }
}
