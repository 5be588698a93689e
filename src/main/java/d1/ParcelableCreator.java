/*
 * Rebuilds the two cutout records from parcels, and kind picks the branch in both createFromParcel
 * and newArray. Kind 8 fills a CutoutData from fourteen reads. Every other kind goes to the
 * default branch and fills a CutoutParameter, whose two stroke lists are read as CutoutData
 * entries through CutoutData.CREATOR. All reads are positional, so each branch must match its
 * writer in both order and type.
 */
package d1;

import android.os.Parcel;
import android.os.Parcelable;

import com.fenvaro.cutout.model.CutoutData;
import com.fenvaro.cutout.model.CutoutParameter;

/**
 * The CREATOR of the cutout records; kind 8 reads a CutoutData and kind 9 a CutoutParameter, in
 * the order their writeToParcel writes them.
 */
public final class ParcelableCreator implements Parcelable.Creator {
    /**
     * Fixed at construction, so both methods build the same type: 8 gives CutoutData and any other
     * value gives CutoutParameter.
     */
    public final int kind;

    public ParcelableCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        switch (kind) {
            case 8: {
                CutoutData data = new CutoutData(0);
                data.cutoutType = source.readInt();
                data.brushSize = source.readFloat();
                // Booleans travel as one byte each, and any nonzero byte reads back as true.
                data.invertMode = source.readByte() != 0;
                data.startX = source.readFloat();
                data.startY = source.readFloat();
                data.endX = source.readFloat();
                data.endY = source.readFloat();
                data.pointCount = source.readInt();
                data.offsetX = source.readFloat();
                data.offsetY = source.readFloat();
                data.scaleX = source.readFloat();
                data.scaleY = source.readFloat();
                data.rotation = source.readFloat();
                data.colorIndex = source.readInt();
                return data;
            }
            default: {
                CutoutParameter parameter = new CutoutParameter();
                parameter.hasMask = source.readByte() != 0;
                parameter.imagePath = source.readString();
                parameter.cutoutType = source.readInt();
                // brushSize is read as an int here but as a float in CutoutData, so each writer
                // must use the matching write call.
                parameter.brushSize = source.readInt();
                parameter.brushShape = source.readInt();
                parameter.brushHardness = source.readFloat();
                // Each list is read as a length followed by that many CutoutData entries, and a
                // negative length yields null; pathList must stay ahead of undoList.
                parameter.pathList = source.createTypedArrayList(CutoutData.CREATOR);
                parameter.undoList = source.createTypedArrayList(CutoutData.CREATOR);
                parameter.pointCount = source.readInt();
                parameter.zoomScale = source.readFloat();
                parameter.isInverted = source.readByte() != 0;
                parameter.colorIndex = source.readInt();
                parameter.isSmooth = source.readByte() != 0;
                parameter.isEdgeRefined = source.readByte() != 0;
                parameter.offsetX = source.readFloat();
                parameter.offsetY = source.readFloat();
                parameter.scaleX = source.readFloat();
                parameter.scaleY = source.readFloat();
                parameter.isLocked = source.readByte() != 0;
                parameter.featherRadius = source.readInt();
                parameter.opacity = source.readInt();
                parameter.isPreview = source.readByte() != 0;
                parameter.previewSize = source.readInt();
                parameter.isAutoMode = source.readByte() != 0;
                // maxUndo and minUndo are the last two reads, so a new field must be added at the
                // same position here and in the writer.
                parameter.maxUndo = source.readInt();
                parameter.minUndo = source.readInt();
                return parameter;
            }
        }
    }

    @Override
    public Object[] newArray(int size) {
        switch (kind) {
            case 8:
                return new CutoutData[size];
            default:
                return new CutoutParameter[size];
        }
    }
}
