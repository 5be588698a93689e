/*
 * Holds one eraser stroke: a ParcelPath together with the stroke width and EraserType it was drawn
 * with. It can be created with a new path, copied from another EraserPath, or rebuilt from an
 * IxreTroPb$EraserPb message, which supplies its type, width and path.
 */
package ixretro.path;

import proto.EraserType;

import kotlin.jvm.internal.Intrinsics;

import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserPb;
import com.fenvaro.photos.id.common.widgets.path.ParcelPath;

public final class EraserPath {
    public final ParcelPath path;
    public final float strokeWidth;
    public final EraserType type;

    /**
     * Starts with a new ParcelPath; the type must not be null.
     */
    public EraserPath(float strokeWidth, EraserType eraserType) {
        Intrinsics.checkNotNullParameter(eraserType, "type");
        this.path = new ParcelPath();
        this.strokeWidth = strokeWidth;
        this.type = eraserType;
    }

    public EraserPath(EraserPath eraserPath) {
        this.path = new ParcelPath(eraserPath.path);
        this.strokeWidth = eraserPath.strokeWidth;
        this.type = eraserPath.type;
    }

    public EraserPath(IxreTroPb$EraserPb pb) {
        this.type = pb.getType();
        this.strokeWidth = pb.getStrokeWidth();
        this.path = new ParcelPath(pb.getPath());
    }
}
