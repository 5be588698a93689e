package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.specific.Specifications;

/**
 * Parcel creator of Specifications (the root of the specification tree).
 */
public final class SaveCoroutine implements Parcelable.Creator<Specifications> {
    @Override
    public Specifications createFromParcel(Parcel parcel) {
        return new Specifications(parcel);
    }

    @Override
    public Specifications[] newArray(int size) {
        return new Specifications[size];
    }
}
