/*
 * Wraps a float array so it can be sent in a Parcel as a single float-array entry.
 */
package com.fenvaro.photos.id.common.data.bean;

import creators.BeanCreator;

import android.os.Parcel;
import android.os.Parcelable;

public class MatrixValues implements Parcelable {
    public static final Parcelable.Creator<MatrixValues> CREATOR = new BeanCreator(2);
    public float[] values;

    public MatrixValues() {
    }

    public MatrixValues(float[] values2) {
        // Keeps the caller's array itself, so later changes to it show here.
        this.values = values2;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        parcel.writeFloatArray(this.values);
    }
}
