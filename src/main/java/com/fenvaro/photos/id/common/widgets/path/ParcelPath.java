package com.fenvaro.photos.id.common.widgets.path;

import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;

import photos.parcel.ParcelPathCreator;

/**
 * A Path that remembers its moveTo/lineTo steps as one string ("M x y L x y ..."), so it can be
 * parcelled (ParcelPathCreator reads back exactly that string) and stored in EraserPb.path.
 */
public class ParcelPath extends Path implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelPathCreator();

    private final StringBuilder steps = new StringBuilder();

    public ParcelPath() {
    }

    public ParcelPath(ParcelPath src) {
        super(src);
        steps.append(src.steps);
    }

    /**
     * Replays the steps of a string written by this class; null or empty gives an empty path.
     */
    public ParcelPath(String data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        String[] tokens = data.trim().split("\\s+");
        for (int i = 0; i + 2 < tokens.length; i += 3) {
            float x = Float.parseFloat(tokens[i + 1]);
            float y = Float.parseFloat(tokens[i + 2]);
            if ("M".equals(tokens[i])) {
                moveTo(x, y);
            } else if ("L".equals(tokens[i])) {
                lineTo(x, y);
            }
        }
    }

    @Override
    public void moveTo(float x, float y) {
        super.moveTo(x, y);
        addStep('M', x, y);
    }

    @Override
    public void lineTo(float x, float y) {
        super.lineTo(x, y);
        addStep('L', x, y);
    }

    private void addStep(char op, float x, float y) {
        if (steps.length() > 0) {
            steps.append(' ');
        }
        steps.append(op).append(' ').append(x).append(' ').append(y);
    }

    @Override
    public String toString() {
        return steps.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(steps.toString());
    }
}
