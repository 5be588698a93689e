/*
 * Carries the settings for a cutout session, such as brush, mask, preview, zoom, offset, undo
 * limits and the image path, so they can be sent through a Parcel. writeToParcel flattens the
 * fields in a fixed order. Booleans go out as single bytes and the two lists as typed lists.
 */
package com.fenvaro.cutout.model;

import android.os.Parcel;
import android.os.Parcelable;

import d1.ParcelableCreator;

import java.util.ArrayList;

/**
 * 抠图参数
 */
public class CutoutParameter implements Parcelable {
    public int minUndo;
    public int maxUndo;
    public int brushShape;
    public int cutoutType;
    public boolean hasMask;
    public int brushSize;
    public float brushHardness;
    public boolean isSmooth;
    public boolean isEdgeRefined;
    public boolean isLocked;
    public int featherRadius;
    public boolean isVisible;
    public int opacity;
    public String imagePath;
    public ArrayList pathList;
    public boolean isPreview;
    public boolean isInverted;
    public int previewSize;
    public float scaleX;
    public float scaleY;
    public Object listener;
    public int colorIndex;
    public float zoomScale;
    public ArrayList undoList;
    public boolean isAutoMode;
    public int pointCount;
    public float offsetX;
    public float offsetY;
    /** Set by the canvas that builds it (MySolsaRexView.buildCutoutParameter); not parcelled. */
    public int maskMode;
    public boolean isMirrored;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.hasMask ? 1 : 0));
        dest.writeString(this.imagePath);
        dest.writeInt(this.cutoutType);
        dest.writeInt(this.brushSize);
        dest.writeInt(this.brushShape);
        dest.writeFloat(this.brushHardness);
        // writeTypedList writes each element through its own writeToParcel, so every element must
        // be Parcelable, for example CutoutData. A null list is written as -1 in place of a count.
        dest.writeTypedList(this.pathList);
        dest.writeTypedList(this.undoList);
        dest.writeInt(this.pointCount);
        dest.writeFloat(this.zoomScale);
        dest.writeByte((byte) (this.isInverted ? 1 : 0));
        dest.writeInt(this.colorIndex);
        dest.writeByte((byte) (this.isSmooth ? 1 : 0));
        dest.writeByte((byte) (this.isEdgeRefined ? 1 : 0));
        dest.writeFloat(this.offsetX);
        dest.writeFloat(this.offsetY);
        dest.writeFloat(this.scaleX);
        dest.writeFloat(this.scaleY);
        dest.writeByte((byte) (this.isLocked ? 1 : 0));
        dest.writeInt(this.featherRadius);
        dest.writeInt(this.opacity);
        // Each boolean takes one byte, 1 for true and 0 for false, so the reader must read a byte
        // here and test it against zero.
        dest.writeByte((byte) (isPreview ? 1 : 0));
        dest.writeInt(this.previewSize);
        dest.writeByte((byte) (isAutoMode ? 1 : 0));
        // maxUndo goes out before minUndo, the reverse of their declaration order. isVisible,
        // listener, maskMode and isMirrored are not written at all.
        dest.writeInt(this.maxUndo);
        dest.writeInt(this.minUndo);
    }

    public static final Creator<CutoutParameter> CREATOR = new ParcelableCreator(9);

}
