/*
 * Parcelable holder for a JPEG byte buffer, its length, a mode and an enabled flag. The Parcel
 * constructor must read the fields in exactly the order writeToParcel writes them.
 */
package com.fenvaro.photos.id.common.ui;

import creator.ParcelableCreator;

import android.os.Parcel;
import android.os.Parcelable;

public final class JpegData implements Parcelable {
    public static final Parcelable.Creator<JpegData> CREATOR = new ParcelableCreator(5);
    public final byte[] data;
    public final int dataSize;
    public final boolean enabled;
    public final int mode;

    @Override
    public final int describeContents() {
        return 0;
    }

    public JpegData(Parcel parcel) {
        // The length comes first and sizes the buffer. A negative value throws
        // NegativeArraySizeException, and readByteArray expects the parcelled array to be exactly
        // dataSize bytes long.
        this.dataSize = parcel.readInt();
        byte[] bArr = new byte[this.dataSize];
        this.data = bArr;
        parcel.readByteArray(bArr);
        this.mode = parcel.readInt();
        // The flag travels as an int: 1 reads back as true and any other value as false.
        this.enabled = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.dataSize);
        parcel.writeByteArray(this.data);
        parcel.writeInt(this.mode);
        parcel.writeInt(this.enabled ? 1 : 0);
    }
}
