package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.bean.MatrixValues;

/**
 * Parcel creator of the editor beans, picked by kind: 0 BackgroundColor, 2 MatrixValues.
 */
public final class BeanCreator implements Parcelable.Creator {
    public final int kind;

    public BeanCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        switch (kind) {
            case 0:
                return new BackgroundColor(parcel);
            default:
                // MatrixValues writes its array with writeFloatArray (null as length -1).
                return new MatrixValues(parcel.createFloatArray());
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 0:
                return new BackgroundColor[size];
            default:
                return new MatrixValues[size];
        }
    }
}
