/*
 * Describes one background swatch, either a solid color or a two-color gradient, with an icon
 * resource and selected and custom flags. Instances come from XML attributes, copying, a protobuf
 * message or a Parcel, and leave through toProto and writeToParcel; each path carries a different
 * set of fields. equals and hashCode depend only on the gradient flag and the three color values.
 */
package com.fenvaro.photos.id.common.data.bean;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;

import com.fenvaro.photos.id.common.pb.IxreTroPb$BackgroundColorPb;

import builders.BackgroundColorPbBuilder;

import com.fenvaro.photos.id.common.R;

import creators.BeanCreator;

public class BackgroundColor implements Parcelable {

    public static final Creator<BackgroundColor> CREATOR = new BeanCreator(0);
    public int gradientEndColor;
    public int gradientStartColor;
    public boolean isCustom = false;
    public final boolean isGradient;
    public boolean isSelected = false;
    /**
     * Starts as white; the gradient XML path and the (boolean, int) constructor leave it there.
     */
    public int color = Color.WHITE;
    public int iconResId;

    public BackgroundColor(Context context, AttributeSet attrs) {
        // The raw indices below follow the attribute order of the generated BackgroundColor
        // styleable array, so changing that declaration changes what each index reads.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.BackgroundColor, 0, 0);
        boolean isGradient = array.getBoolean(4, false);
        this.isGradient = isGradient;
        // Only one color form is read: a gradient keeps color white, and a solid color leaves both
        // gradient ends at 0.
        if (isGradient) {
            gradientStartColor = array.getColor(6, Color.WHITE);
            gradientEndColor = array.getColor(1, Color.WHITE);
        } else {
            color = array.getColor(0, Color.WHITE);
        }
        iconResId = array.getResourceId(2, 0);
        if (array.hasValue(5)) {
            isSelected = array.getBoolean(5, false);
        }
        if (array.hasValue(3)) {
            isCustom = array.getBoolean(3, false);
        }
        // Recycling hands the TypedArray back, so it must follow the last read.
        array.recycle();
    }

    public BackgroundColor(BackgroundColor backgroundColor) {
        iconResId = backgroundColor.iconResId;
        isGradient = backgroundColor.isGradient;
        gradientStartColor = backgroundColor.gradientStartColor;
        gradientEndColor = backgroundColor.gradientEndColor;
        color = backgroundColor.color;
        isCustom = backgroundColor.isCustom;
        isSelected = backgroundColor.isSelected;
    }

    /**
     * The message has no icon or selection, so iconResId stays 0 and isSelected stays false.
     */
    public BackgroundColor(IxreTroPb$BackgroundColorPb backgroundColorPb) {
        isGradient = backgroundColorPb.getIsGradient();
        gradientStartColor = backgroundColorPb.getGradientStartColor();
        gradientEndColor = backgroundColorPb.getGradientEndColor();
        color = backgroundColorPb.getColor();
        isCustom = backgroundColorPb.getIsCustom();
    }

    public BackgroundColor(boolean isGradient, int iconResId) {
        this.isGradient = isGradient;
        this.iconResId = iconResId;
    }

    @Override
    public final int describeContents() {
        return 0;
    }


    @Override
    public final boolean equals(Object obj) {
        // A null argument fails instanceof and returns false; iconResId, isCustom and isSelected
        // are ignored, so swatches that differ only in those compare equal.
        if (!(obj instanceof BackgroundColor)) {
            return false;
        }
        BackgroundColor backgroundColor = (BackgroundColor) obj;
        return backgroundColor.isGradient == this.isGradient && backgroundColor.gradientStartColor == this.gradientStartColor && backgroundColor.gradientEndColor == this.gradientEndColor && backgroundColor.color == this.color;
    }

    @Override
    public final int hashCode() {
        // Same four fields as equals; a gradient with both ends 0 and white color (-1) gives 1,
        // 31, 961, then 961*31-1 = 29790.
        int result = this.isGradient ? 1 : 0;
        result = 31 * result + this.gradientStartColor;
        result = 31 * result + this.gradientEndColor;
        result = 31 * result + this.color;
        return result;
    }

    /**
     * The icon and selected flag are dropped, so a round trip through the protobuf constructor
     * loses them.
     */
    public final IxreTroPb$BackgroundColorPb toProto() {
        BackgroundColorPbBuilder newBuilder = IxreTroPb$BackgroundColorPb.newBuilder();
        newBuilder.setIsGradient(this.isGradient);
        int i = this.gradientStartColor;
        newBuilder.setGradientStartColor(i);
        int i2 = this.gradientEndColor;
        newBuilder.setGradientEndColor(i2);
        int i3 = this.color;
        newBuilder.setColor(i3);
        boolean z = this.isCustom;
        newBuilder.setIsCustom(z);
        return newBuilder.build();
    }

    @Override
    public final String toString() {
        return "BackgroundColor{isGradient=" + this.isGradient + ", gradientStartColor=" + this.gradientStartColor + ", gradientEndColor=" + this.gradientEndColor + ", iconResId=" + this.iconResId + ", color=" + this.color + '}';
    }

    @Override 
    public final void writeToParcel(Parcel parcel, int flags) {
        // The order must match the Parcel constructor; booleans go out as 1 or 0, and isSelected
        // is not written, so it comes back false.
        parcel.writeInt(this.isGradient ? 1 : 0);
        parcel.writeInt(this.gradientStartColor);
        parcel.writeInt(this.gradientEndColor);
        parcel.writeInt(this.iconResId);
        parcel.writeInt(this.color);
        parcel.writeInt(this.isCustom ? 1 : 0);
    }

    public BackgroundColor(Parcel parcel) {
        this.isGradient = parcel.readInt() == 1;
        this.gradientStartColor = parcel.readInt();
        this.gradientEndColor = parcel.readInt();
        this.iconResId = parcel.readInt();
        this.color = parcel.readInt();
        this.isCustom = parcel.readInt() == 1;
    }
}
