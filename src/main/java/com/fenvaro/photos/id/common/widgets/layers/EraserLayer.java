package com.fenvaro.photos.id.common.widgets.layers;

import proto.EraserType;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;

import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserLayerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$EraserPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;

import ixretro.path.EraserPath;

import java.util.ArrayList;
import java.util.List;

/**
 * The eraser strokes of a portrait, in view coordinates of the viewport they were drawn in. ERASE
 * strokes cut the portrait away, RESTORE strokes paint it back; IDPhotoView records them while
 * touching, and the photo draws them into the portrait's offscreen layer (drawErasers) and shows a
 * round outline of the brush while the eraser is on (drawing).
 */
public final class EraserLayer {
    public final ArrayList<EraserPath> paths = new ArrayList<>();
    /**
     * The stroke being drawn: set on touch down, extended on move and up.
     */
    public EraserPath currentPath;
    /**
     * The brush width at zoom 1; a new stroke gets defaultStrokeWidth * zoom.
     */
    public float defaultStrokeWidth;
    public float zoom = 1f;
    public EraserType mode = EraserType.ERASE;
    /**
     * The rect the paths are expressed in; applyViewport maps them to a new one.
     */
    public final RectF viewport = new RectF();

    /**
     * True while the eraser mode is on, so the brush outline may be shown.
     */
    public boolean drawing;
    /**
     * True while a finger is down; the outline then follows touchX/touchY.
     */
    public boolean touching;
    /**
     * True while the brush size is being changed; the outline then sits at the viewport centre.
     */
    public boolean modified;
    public float touchX;
    public float touchY;

    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint erasePaint;
    public final Paint restorePaint;

    public EraserLayer(RectF viewport) {
        this.viewport.set(viewport);
        erasePaint = newStrokePaint();
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        restorePaint = newStrokePaint();
    }

    /**
     * The paths are copied (EraserPath's copy constructor), so strokes added to one layer leave the
     * other unchanged. Touch state is not copied.
     */
    public EraserLayer(EraserLayer other) {
        this(other.viewport);
        for (EraserPath path : other.paths) {
            paths.add(new EraserPath(path));
        }
        defaultStrokeWidth = other.defaultStrokeWidth;
        zoom = other.zoom;
        mode = other.mode;
        drawing = other.drawing;
    }

    /**
     * Restores the saved strokes and the viewport they were drawn in.
     */
    public EraserLayer(IxreTroPb$EraserLayerPb pb) {
        this(new RectF());
        IxreTroPb$RectFPb viewPort = pb.getViewPort();
        viewport.set(viewPort.getLeft(), viewPort.getTop(), viewPort.getRight(), viewPort.getBottom());
        for (IxreTroPb$EraserPb eraser : pb.getErasersList()) {
            paths.add(new EraserPath(eraser));
        }
    }

    private static Paint newStrokePaint() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        return paint;
    }

    /**
     * Moves the strokes from the current viewport to the given one (the photo was laid out
     * again). An empty current viewport only takes the new one.
     */
    public final void applyViewport(RectF bounds) {
        if (!viewport.isEmpty() && !viewport.equals(bounds)) {
            Matrix matrix = new Matrix();
            matrix.setRectToRect(viewport, bounds, Matrix.ScaleToFit.FILL);
            for (int i = 0; i < paths.size(); i++) {
                EraserPath eraser = paths.get(i);
                EraserPath moved = mapPath(eraser, matrix);
                paths.set(i, moved);
                if (currentPath == eraser) {
                    currentPath = moved;
                }
            }
        }
        viewport.set(bounds);
    }

    /**
     * The stroke through matrix, its steps replayed one by one so the new path keeps the step
     * text that toProto saves; the width scales with it.
     */
    private static EraserPath mapPath(EraserPath eraser, Matrix matrix) {
        EraserPath moved = new EraserPath(matrix.mapRadius(eraser.strokeWidth), eraser.type);
        String[] tokens = eraser.path.toString().trim().split("\\s+");
        float[] point = new float[2];
        for (int i = 0; i + 2 < tokens.length; i += 3) {
            point[0] = Float.parseFloat(tokens[i + 1]);
            point[1] = Float.parseFloat(tokens[i + 2]);
            matrix.mapPoints(point);
            if ("M".equals(tokens[i])) {
                moved.path.moveTo(point[0], point[1]);
            } else {
                moved.path.lineTo(point[0], point[1]);
            }
        }
        return moved;
    }

    /**
     * Saves the strokes (path steps, width, type) and the viewport they are in.
     */
    public final IxreTroPb$EraserLayerPb toProto() {
        ArrayList<IxreTroPb$EraserPb> erasers = new ArrayList<>();
        for (EraserPath eraser : paths) {
            erasers.add(IxreTroPb$EraserPb.newBuilder()
                    .setPath(eraser.path.toString())
                    .setStrokeWidth(eraser.strokeWidth)
                    .setType(eraser.type)
                    .build());
        }
        IxreTroPb$RectFPb viewPort = IxreTroPb$RectFPb.newBuilder()
                .setLeft(viewport.left)
                .setTop(viewport.top)
                .setRight(viewport.right)
                .setBottom(viewport.bottom)
                .build();
        return IxreTroPb$EraserLayerPb.newBuilder().addAllErasers(erasers).setViewPort(viewPort).build();
    }

    /**
     * Draws the strokes in order onto a layer that holds the portrait drawn through matrix: ERASE
     * clears it under the stroke, RESTORE paints the portrait back there.
     */
    public final void drawErasers(Canvas canvas, Bitmap portrait, Matrix matrix) {
        BitmapShader shader = new BitmapShader(portrait, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shader.setLocalMatrix(matrix);
        restorePaint.setShader(shader);
        final List<EraserPath> strokes = paths;
        for (EraserPath eraser : strokes) {
            Paint paint = eraser.type == EraserType.RESTORE ? restorePaint : erasePaint;
            paint.setStrokeWidth(eraser.strokeWidth);
            canvas.drawPath(eraser.path, paint);
        }
        restorePaint.setShader(null);
    }
}
