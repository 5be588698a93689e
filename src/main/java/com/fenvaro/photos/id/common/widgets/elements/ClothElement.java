package com.fenvaro.photos.id.common.widgets.elements;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import builders.BitmapPbBuilder;

import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ClothElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$ElementPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectPb;
import com.google.protobuf.ByteString;

import media.util.BitmapPbDecoder;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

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
     * Restores a saved cloth; it is drawn through the saved matrix (toProto saves the placement
     * that was shown). A matrix is taken over only when nine values were saved.
     */
    public ClothElement(IxreTroPb$ClothElementPb pb) {
        this.clothBitmap = BitmapPbDecoder.decodeBitmapFromPb(pb.getClothBitmap());
        IxreTroPb$RectPb collar = pb.getCollar();
        this.collarBounds = new Rect(collar.getLeft(), collar.getTop(), collar.getRight(), collar.getBottom());
        IxreTroPb$ElementPb element = pb.getElement();
        IxreTroPb$RectFPb origin = element.getOriginBounds();
        this.originBounds = new RectF(origin.getLeft(), origin.getTop(), origin.getRight(), origin.getBottom());
        IxreTroPb$RectFPb viewPort = element.getViewPort();
        this.viewport.set(viewPort.getLeft(), viewPort.getTop(), viewPort.getRight(), viewPort.getBottom());
        List<Float> values = element.getMatrixList();
        if (values.size() == 9) {
            float[] array = new float[9];
            for (int i = 0; i < 9; i++) {
                array[i] = values.get(i);
            }
            matrix.setValues(array);
        }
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

    /**
     * Saves the cloth pixels (four bytes a pixel) and its element: bounds, viewport and the matrix
     * it is drawn through now, and the collar.
     */
    public final IxreTroPb$ClothElementPb toProto() {
        ByteBuffer buffer = ByteBuffer.allocate(clothBitmap.getWidth() * clothBitmap.getHeight() * 4);
        clothBitmap.copyPixelsToBuffer(buffer);
        buffer.rewind();
        BitmapPbBuilder bitmapBuilder = IxreTroPb$BitmapPb.newBuilder();
        bitmapBuilder.setPixels(ByteString.copyFrom(buffer));
        bitmapBuilder.setWidth(clothBitmap.getWidth());
        bitmapBuilder.setHeight(clothBitmap.getHeight());
        float[] array = new float[9];
        (useMatrix ? extraMatrix : matrix).getValues(array);
        ArrayList<Float> values = new ArrayList<>();
        for (float value : array) {
            values.add(value);
        }
        IxreTroPb$ElementPb element = IxreTroPb$ElementPb.newBuilder()
                .applyAllMatrix(values)
                .applyOriginBounds(toRectFPb(originBounds))
                .applyViewPort(toRectFPb(viewport))
                .build();
        return IxreTroPb$ClothElementPb.newBuilder()
                .applyClothBitmap(bitmapBuilder.build())
                .applyElement(element)
                .applyCollar(IxreTroPb$RectPb.newBuilder().setLeft(collarBounds.left).setTop(collarBounds.top)
                        .setRight(collarBounds.right).setBottom(collarBounds.bottom).build())
                .build();
    }

    private static IxreTroPb$RectFPb toRectFPb(RectF rect) {
        return IxreTroPb$RectFPb.newBuilder()
                .setLeft(rect.left)
                .setTop(rect.top)
                .setRight(rect.right)
                .setBottom(rect.bottom)
                .build();
    }
}
