package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

/**
 * Rebuilds SpecificPaper instances from a parcel through its Parcel constructor.
 */
public final class SpecificPaperCreator implements Parcelable.Creator<SpecificPaper> {
    @Override
    public SpecificPaper createFromParcel(Parcel parcel) {
        return new SpecificPaper(parcel);
    }

    @Override
    public SpecificPaper[] newArray(int size) {
        return new SpecificPaper[size];
    }
}
