/*
 * Holds the state of one cutout operation: brush, paths, start and end points and transform
 * values. It writes part of that state to a Parcel so it can pass between Android components. The
 * no-argument constructor starts with empty paths and a stroke radius of 9.
 */
package com.fenvaro.cutout.model;

import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;

import d1.ParcelableCreator;

/**
 * 抠图操作记录
 */

public class CutoutData implements Parcelable {
    public int cutoutType;
    public float brushSize;
    public Path path;
    public Path undoPath;
    public boolean invertMode;
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    public float scaleX;
    public float scaleY;
    public float offsetX;
    public float offsetY;
    public float rotation;
    public float alpha;
    public int pointCount;
    public int colorIndex;
    public float strokeRadius;

    public CutoutData() {
        path = new Path();
        undoPath = new Path();
        invertMode = false;
        startX = 0.0F;
        startY = 0.0F;
        endX = 0.0F;
        endY = 0.0F;
        colorIndex = 0;
        strokeRadius = 9.0F;
    }

    /**
     * Leaves every field at its Java default, so path and undoPath are null and strokeRadius is 0.
     */
    public CutoutData(int i) {
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the reading side must take the same types in the same
        // order. The two Paths, alpha and strokeRadius are not written.
        dest.writeInt(this.cutoutType);
        dest.writeFloat(this.brushSize);
        dest.writeByte((byte) (this.invertMode ? 1 : 0));
        dest.writeFloat(this.startX);
        dest.writeFloat(this.startY);
        dest.writeFloat(this.endX);
        dest.writeFloat(this.endY);
        dest.writeInt(this.pointCount);
        dest.writeFloat(this.offsetX);
        dest.writeFloat(this.offsetY);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeFloat(this.rotation);
        dest.writeInt(this.colorIndex);
    }

    public static final Creator<CutoutData> CREATOR = new ParcelableCreator(8);
}
