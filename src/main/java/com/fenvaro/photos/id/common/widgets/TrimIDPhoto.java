/*
 * Holds the geometry of a photo being trimmed, with the bitmap placed by matrix. updateOutline
 * maps cropRect and the corners array through matrix into mappedRect, mappedCorners, outline and
 * hitRegion. isCropOutOfBounds then tests the four corners of boundsRect against hitRegion.
 * resetAngle undoes the fine rotation about the trimRect centre before rebuilding the outline. The
 * first constructor also wires a ScaleGestureDetector to a listener that is given this element.
 */
package com.fenvaro.photos.id.common.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.ScaleGestureDetector;

import com.bumptech.glide.d_2;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import app.idphoto.TrimGestureListener;

import base.BaseElementView;

public class TrimIDPhoto extends BaseElementView {
    public IDPhotoTrimView view;
    public SpecificIDPhoto photo;

    public Bitmap bitmap;
    public final Matrix matrix = new Matrix();
    public final RectF mappedRect = new RectF();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    // 裁剪图片区域
    public final RectF trimRect = new RectF();
    public final Rect boundsRect = new Rect();

    public int activeHandle = -1;
    public float startX = 0;
    public float startY = 0;
    public float startScale = 0;
    public boolean dragging = false;
    public ScaleGestureDetector scaleDetector;

    public RectF imageRect;

    public final Region hitRegion = new Region();
    public final Path outline = new Path();
    /**
     * Corners in the photo's own coordinates. updateOutline reads them but does not fill them, so
     * they must be set beforehand.
     */
    public final float[] corners = new float[8];
    /**
     * Screen-space copy of corners written by updateOutline, which leaves corners unchanged for
     * the next mapping.
     */
    public final float[] mappedCorners = new float[8];
    public float lastX, lastY;
    public float rotation = 0;
    // the fine turn (the trim's angle slider) since the last resetAngle; rotation holds the
    // quarter turns
    public float rotateDegree = 0;
    public float scale = 0;

    public RectF cropRect;
    public RectF viewRect;
    public RectF leftRect;
    public RectF topRect;
    public RectF rightRect;
    public RectF bottomRect;
    public Rect clipRect;

    public RectF tempRect;

    public Matrix transformMatrix;
    public Paint.FontMetrics fontMetrics;
    public int edgePadding;

    public TrimIDPhoto(Context context, IDPhotoTrimView view) {
        this.view = view;
        this.imageRect = new RectF();
        this.cropRect = new RectF();
        this.viewRect = new RectF();
        this.leftRect = new RectF();
        this.topRect = new RectF();
        this.rightRect = new RectF();
        this.bottomRect = new RectF();
        this.clipRect = new Rect();
        this.tempRect = new RectF();
        this.transformMatrix = new Matrix();
        this.fontMetrics = new Paint.FontMetrics();
        this.edgePadding = d_2.z(context, 8);

        scaleDetector = new ScaleGestureDetector(context, new TrimGestureListener(this));
    }

    // baseline that centres the text vertically in rect
    public static int getTextBaselineY(RectF rect, Paint.FontMetrics fontMetrics) {
        // ascent is negative, so descent - ascent is the text height. With ascent -40, descent 10
        // and centerY 100, the baseline is 100 + 25 - 10 = 115, which puts the glyphs from 75 to
        // 125.
        float baseline = rect.centerY() + ((fontMetrics.descent - fontMetrics.ascent) / 2 - fontMetrics.descent);
        return (int) baseline;
    }

    public final void updateOutline() {
        final float[] pts = corners;

        RectF bounds = this.mappedRect;

        Matrix m = matrix;
        // mapRect fills mappedRect from cropRect without altering cropRect, so repeated calls stay
        // consistent.
        m.mapRect(bounds, this.cropRect);
        m.mapPoints(mappedCorners, pts);

        Path path = outline;
        path.reset();
        path.moveTo(mappedCorners[0], mappedCorners[1]);
        path.lineTo(mappedCorners[2], mappedCorners[3]);
        path.lineTo(mappedCorners[4], mappedCorners[5]);
        path.lineTo(mappedCorners[6], mappedCorners[7]);
        path.close();

        Region clipRegion = new Region();
        clipRegion.set((int) bounds.left,
                (int) bounds.top,
                (int) bounds.right,
                (int) bounds.bottom);

        Region region = hitRegion;
        region.setPath(path, clipRegion);
    }

    public final boolean isCropOutOfBounds() {
        Rect bounds = this.boundsRect;
        // Returns true when any corner of boundsRect lies outside the mapped photo shape, which
        // after rotation is narrower than its bounding box.
        return !(hitRegion.contains(bounds.left, bounds.top) &&
                hitRegion.contains(bounds.right, bounds.top) &&
                hitRegion.contains(bounds.right, bounds.bottom) &&
                hitRegion.contains(bounds.left, bounds.bottom));
    }

    /**
     * rotateDegree holds the total fine angle applied, so one opposite rotation about the trimRect
     * centre undoes it all.
     */
    public final void resetAngle() {
        float rotation = -this.rotateDegree;

        RectF rect = this.trimRect;
        float cx = rect.centerX();
        float cy = rect.centerY();

        // postRotate applies after the existing transform, so the pivot is the trimRect centre in
        // screen space. The rotation field, which holds the quarter turns, is left as is.
        matrix.postRotate(rotation, cx, cy);
        this.rotateDegree = 0f;

        // The outline is rebuilt so that isCropOutOfBounds sees the unrotated shape.
        updateOutline();

        RectF viewRect = this.viewRect;
        if (!viewRect.isEmpty()) {
            // An empty viewRect leaves imageRect as it was.
            imageRect.set(viewRect);
        }
    }

    public TrimIDPhoto(TrimIDPhoto clone) {
        // Only the bitmap (same reference), trimRect, a new SpecificIDPhoto built from the
        // original's photo, matrix and boundsRect are carried over. view, scaleDetector,
        // imageRect, cropRect, viewRect and the other non-final fields stay null, so updateOutline
        // and resetAngle need cropRect and imageRect set first.
        this.bitmap = clone.bitmap;
        this.trimRect.set(clone.trimRect);
        this.photo = new SpecificIDPhoto(clone.photo);
        this.matrix.set(clone.matrix);
        this.boundsRect.set(clone.boundsRect);
    }
}
