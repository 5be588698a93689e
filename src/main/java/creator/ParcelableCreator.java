/*
 * Builds two unrelated bean types from parcels through one class, and kind chooses the branch in
 * both createFromParcel and newArray. Kind 1 fills an IDPhotoItem field by field. Every other
 * kind, not only 5, falls to the default branch and builds a JpegData through its Parcel
 * constructor. The casts to T are unchecked, so if kind and the expected type disagree, the
 * ClassCastException shows up where the caller uses the result.
 */
package creator;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.ui.JpegData;

/**
 * Parcel creator shared by several beans, picked by kind: 1 IDPhotoItem, 5 JpegData.
 */
public final class ParcelableCreator<T> implements Parcelable.Creator<T> {
    /**
     * Set once at construction, so createFromParcel and newArray always pick the same type.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public T createFromParcel(Parcel parcel) {
        switch (kind) {
            // The id read first goes to the constructor, and the remaining seventeen fields are
            // then assigned one by one.
            case 1: {
                // Same order as IDPhotoItem.writeToParcel: sourceType comes before thumbnailPath.
                IDPhotoItem item = new IDPhotoItem(parcel.readLong());
                item.displayName = parcel.readString();
                item.name = parcel.readString();
                item.filePath = parcel.readString();
                item.dateAdded = parcel.readLong();
                item.specificName = parcel.readString();
                item.dpiX = parcel.readInt();
                item.iconId = parcel.readInt();
                item.widthInch = parcel.readFloat();
                item.heightInch = parcel.readFloat();
                item.widthMm = parcel.readFloat();
                item.heightMm = parcel.readFloat();
                item.widthPx = parcel.readInt();
                item.heightPx = parcel.readInt();
                item.titleRes = parcel.readInt();
                item.spec = parcel.readString();
                item.sourceType = parcel.readInt();
                item.thumbnailPath = parcel.readString();
                return (T) item;
            }
            // Any kind other than 1 lands here, so kind 5 and any unlisted kind both yield a
            // JpegData.
            default:
                return (T) new JpegData(parcel);
        }
    }

    @Override
    public T[] newArray(int size) {
        switch (kind) {
            case 1:
                return (T[]) new IDPhotoItem[size];
            default:
                return (T[]) new JpegData[size];
        }
    }
}
