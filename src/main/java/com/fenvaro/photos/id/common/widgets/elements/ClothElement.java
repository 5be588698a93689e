package com.fenvaro.photos.id.common.widgets.elements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * A cloth laid over the portrait. The user moves, scales and rotates it with matrix (IDPhotoView's
 * cloth gestures); with auto cloth (useMatrix) it is drawn through extraMatrix instead, which
 * PortraitLayer.alignCloth sets so the bottom edge of collarBounds sits on the neck.
 */
public final class ClothElement {
    public final Bitmap clothBitmap;
    /**
     * The collar of the cloth, in cloth bitmap coordinates.
     */
    public final Rect collarBounds;
    /**
     * The user's transform, cloth bitmap to view coordinates.
     */
    public final Matrix matrix = new Matrix();
    /**
     * The transform that fits the collar to the portrait.
     */
    public final Matrix extraMatrix = new Matrix();
    public boolean useMatrix;

    /**
     * The cloth bitmap's own bounds, and their image through matrix.
     */
    public final RectF originBounds;
    public final RectF transformedBounds = new RectF();
    /**
     * The corners of originBounds through matrix, x and y in turn; the gesture hit test runs on
     * this outline.
     */
    public final float[] mappedPoints = new float[8];
    public float centerX;
    public float centerY;
    /**
     * The last positions of the first two pointers of a gesture, x in zeroPoints and y in
     * pivotPoints.
     */
    public final float[] zeroPoints = new float[2];
    public final float[] pivotPoints = new float[2];
    /**
     * True while a single-finger drag that started on the cloth moves it.
     */
    public boolean dirty;

    /**
     * The photo rect both matrices are placed in; applyViewport follows its changes.
     */
    public final RectF viewport = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * A new cloth is as wide as the photo and stands on its bottom edge.
     */
    public ClothElement(Bitmap clothBitmap, RectF photoRect, Rect collarBounds) {
        this.clothBitmap = clothBitmap;
        this.collarBounds = new Rect(collarBounds);
        this.originBounds = new RectF(0, 0, clothBitmap.getWidth(), clothBitmap.getHeight());
        this.viewport.set(photoRect);
        float scale = photoRect.width() / originBounds.width();
        matrix.setScale(scale, scale);
        matrix.postTranslate(photoRect.left, photoRect.bottom - originBounds.height() * scale);
        updateCenter();
    }

    /**
     * The bitmap is shared; bounds and matrices are copied.
     */
    public ClothElement(ClothElement other) {
        this.clothBitmap = other.clothBitmap;
        this.collarBounds = new Rect(other.collarBounds);
        this.originBounds = new RectF(other.originBounds);
        this.viewport.set(other.viewport);
        this.matrix.set(other.matrix);
        this.extraMatrix.set(other.extraMatrix);
        this.useMatrix = other.useMatrix;
        updateCenter();
    }

    /**
     * Takes over the place of a replaced cloth: this cloth is fitted into the bounds the old one
     * covered, and keeps its mode and viewport.
     */
    public final void copyFrom(ClothElement old) {
        this.useMatrix = old.useMatrix;
        this.viewport.set(old.viewport);
        this.extraMatrix.set(old.extraMatrix);
        matrix.setRectToRect(originBounds, old.transformedBounds, Matrix.ScaleToFit.CENTER);
        updateCenter();
    }

    /**
     * Refreshes transformedBounds, the mapped outline and the centre from matrix.
     */
    public final void updateCenter() {
        matrix.mapRect(transformedBounds, originBounds);
        float[] corners = {originBounds.left, originBounds.top, originBounds.right, originBounds.top,
                originBounds.right, originBounds.bottom, originBounds.left, originBounds.bottom};
        matrix.mapPoints(mappedPoints, corners);
        centerX = transformedBounds.centerX();
        centerY = transformedBounds.centerY();
    }

    /**
     * Moves both placements from the old viewport to the new one. An empty old viewport only
     * takes the new one.
     */
    public final void applyViewport(RectF bounds) {
        if (!viewport.isEmpty() && !viewport.equals(bounds)) {
            Matrix change = new Matrix();
            change.setRectToRect(viewport, bounds, Matrix.ScaleToFit.FILL);
            matrix.postConcat(change);
            extraMatrix.postConcat(change);
        }
        viewport.set(bounds);
        updateCenter();
    }

    /**
     * Draws the cloth clipped to the photo.
     */
    public final void draw(Canvas canvas) {
        int save = canvas.save();
        canvas.clipRect(viewport);
        canvas.drawBitmap(clothBitmap, useMatrix ? extraMatrix : matrix, paint);
        canvas.restoreToCount(save);
    }
}
