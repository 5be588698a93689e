/*
 * Holds a portrait's hair and face masks, its landmark list and a fake neck bitmap, with
 * maskMatrix, fakeNeckMatrix and clipBounds placing them in view space. A layer built from bitmaps
 * starts unadjusted with identity matrices. The first update call fits the portrait to the draw
 * bounds from the landmarks, records portraitPoints and places the fake neck; later calls do
 * nothing. alignCloth needs those points, setViewport rescales both matrices to a new viewport,
 * and the draw methods composite masks onto a canvas. toProto and the protobuf constructor save
 * and restore the bitmaps, the bounds and both matrices.
 */
package app.idphoto;

import builders.ActionCallback;
import builders.BitmapPbBuilder;
import builders.RectFPbBuilder;
import builder.AutoClothesChangerPbBuilder;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import geometry.PointMath;

import kotlin.jvm.internal.Intrinsics;

import media.util.BitmapPbDecoder;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fenvaro.photos.id.common.pb.IxreTroPb$AutoClothesChangerPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$BitmapPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$RectPb;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.google.protobuf.ByteString;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Portrait masks, face landmarks and the fake neck used to fit clothes onto a portrait.
 */
public final class PortraitLayer {
    public final Matrix fakeNeckMatrix;
    public final Bitmap fakeNeck;
    /**
     * Top bounds of the fake neck inside its own bitmap. Its width and bottom centre anchor the
     * neck scaling in update.
     */
    public final Rect fakeNeckBounds;
    public final Bitmap faceInMask;
    /**
     * Once this is true, update returns at once. The protobuf constructor sets it, so a restored
     * layer keeps its saved matrices.
     */
    public boolean adjusted;
    /**
     * Draw bounds the matrices are fitted to. drawFakeNeck clips to it, and setViewport maps it
     * onto the new viewport.
     */
    public final RectF clipBounds;
    public final ArrayList clothes;
    /**
     * Sixteen floats holding the mapped square from update, set only by update or copied.
     * alignCloth throws IllegalStateException while it is null.
     */
    public float[] portraitPoints;

    public final Bitmap hairOutMask;
    public final List landmarks;
    public final Matrix maskMatrix;
    public final Paint eraserPaint;
    public final Paint maskPaint;

    public PortraitLayer(IxreTroPb$AutoClothesChangerPb pBuffer) {
        new DashPathEffect(new float[]{10.0f, 10.0f}, 0);

        // Paint flag 1 is anti-aliasing. DST_OUT makes drawHairMask erase the canvas where the
        // mask has alpha; DST_IN keeps the canvas only where the face mask has alpha.
        this.eraserPaint = new Paint(1);
        this.maskPaint = new Paint(1);
        this.eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.clipBounds = new RectF();
        this.maskMatrix = new Matrix();
        this.fakeNeckMatrix = new Matrix();
        this.hairOutMask = BitmapPbDecoder.decodeBitmapFromPb(pBuffer.getHairOutMask());
        this.faceInMask = BitmapPbDecoder.decodeBitmapFromPb(pBuffer.getFaceInMask());
        this.landmarks = pBuffer.getLandmarkList();
        this.clothes = null;
        this.fakeNeck = BitmapPbDecoder.decodeBitmapFromPb(pBuffer.getFakeNeck());
        IxreTroPb$RectPb fakeNeckTopBounds = pBuffer.getFakeNeckTopBounds();
        this.fakeNeckBounds = new Rect(fakeNeckTopBounds.getLeft(), fakeNeckTopBounds.getTop(), fakeNeckTopBounds.getRight(), fakeNeckTopBounds.getBottom());
        IxreTroPb$RectFPb viewPort = pBuffer.getViewPort();
        this.clipBounds.set(viewPort.getLeft(), viewPort.getTop(), viewPort.getRight(), viewPort.getBottom());
        float[] values = new float[9];
        // A matrix list of any other length leaves that matrix as identity. The values array is
        // shared, but all nine entries are overwritten each time.
        if (pBuffer.getMaskDrawMatrixCount() == 9) {
            int size = pBuffer.getMaskDrawMatrixList().size();
            for (int i = 0; i < size; i++) {
                values[i] = ((Number) pBuffer.getMaskDrawMatrixList().get(i)).floatValue();
            }
            this.maskMatrix.setValues(values);
        }
        if (pBuffer.getFakeNeckDrawableMatrixCount() == 9) {
            int size2 = pBuffer.getFakeNeckDrawableMatrixList().size();
            for (int i2 = 0; i2 < size2; i2++) {
                values[i2] = ((Number) pBuffer.getFakeNeckDrawableMatrixList().get(i2)).floatValue();
            }
            this.fakeNeckMatrix.setValues(values);
        }
        this.adjusted = true;
    }

    /**
     * Masks and landmarks are stored by reference. adjusted stays false and clipBounds stays empty
     * until update runs.
     */
    public PortraitLayer(Bitmap hairOutMask, Bitmap faceInMask, List landmark, ArrayList clothes, Bitmap fakeNeck, Rect fakeNeckTopBounds) {
        Intrinsics.checkNotNullParameter(hairOutMask, "hairOutMask");
        Intrinsics.checkNotNullParameter(faceInMask, "faceInMask");
        Intrinsics.checkNotNullParameter(landmark, "landmark");
        Intrinsics.checkNotNullParameter(fakeNeck, "fakeNeck");
        Intrinsics.checkNotNullParameter(fakeNeckTopBounds, "fakeNeckTopBounds");

        new DashPathEffect(new float[]{10.0f, 10.0f}, 0.0f);
        Paint paint = new Paint(1);
        this.eraserPaint = paint;

        Paint paint2 = new Paint(1);
        this.maskPaint = paint2;
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        paint2.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.clipBounds = new RectF();
        this.maskMatrix = new Matrix();

        this.fakeNeckMatrix = new Matrix();
        this.hairOutMask = hairOutMask;

        this.faceInMask = faceInMask;
        this.landmarks = landmark;
        this.clothes = clothes;

        this.fakeNeck = fakeNeck;
        this.fakeNeckBounds = fakeNeckTopBounds;
    }

    /**
     * Shares the bitmaps, landmark list, clothes list and neck Rect with other. It copies the
     * bounds, matrices, adjusted flag and portraitPoints array, so changing one layer's placement
     * leaves the other's alone.
     */
    public PortraitLayer(PortraitLayer other) {
        this(other.hairOutMask, other.faceInMask, other.landmarks, other.clothes, other.fakeNeck, other.fakeNeckBounds);
        Intrinsics.checkNotNullParameter(other, "other");
        this.clipBounds.set(other.clipBounds);
        this.maskMatrix.set(other.maskMatrix);
        float[] points = other.portraitPoints;
        this.portraitPoints = points != null ? Arrays.copyOf(points, points.length) : null;
        this.fakeNeckMatrix.set(other.fakeNeckMatrix);
        this.adjusted = other.adjusted;
    }

    public final void alignCloth(ClothElement cloth) {

        Intrinsics.checkNotNullParameter(cloth, "cloth");
        float[] values = new float[9];
        this.maskMatrix.getValues(values);
        // A negative x scale means the portrait is mirrored.
        boolean flipped = values[0] < 0.0f;
        float[] points = this.portraitPoints;
        if (points == null) {
            throw new IllegalStateException("Please call adjustPortrait2ProperPosition first.");
        }
        // In the update polygon, points 0-1 and 10-11 end the square's start side, and points 2-3
        // and 6-7 end its end side. These are the midpoints of those two sides.
        PointF firstMidPoint = PointMath.midpoint(new PointF(points[0], points[1]), new PointF(points[10], points[11]));
        PointF secondMidPoint = PointMath.midpoint(new PointF(points[2], points[3]), new PointF(points[6], points[7]));
        Matrix matrix = cloth.extraMatrix;
        Rect rect = cloth.collarBounds;
        // A two-point setPolyToPoly gives a move, uniform scale and rotation that puts the
        // collar's bottom-left and bottom-right corners on the two midpoints. For a mirrored
        // portrait the targets are swapped.
        if (flipped) {
            matrix.setPolyToPoly(new float[]{rect.left, rect.bottom, rect.right, rect.bottom}, 0, new float[]{secondMidPoint.x, secondMidPoint.y, firstMidPoint.x, firstMidPoint.y}, 0, 2);
        } else {
            matrix.setPolyToPoly(new float[]{rect.left, rect.bottom, rect.right, rect.bottom}, 0, new float[]{firstMidPoint.x, firstMidPoint.y, secondMidPoint.x, secondMidPoint.y}, 0, 2);
        }
    }

    public final void update(Matrix matrix, RectF drawBounds) {
        Intrinsics.checkNotNullParameter(matrix, "matrix");
        Intrinsics.checkNotNullParameter(drawBounds, "drawBounds");
        // Runs once: the flag is set before any work, so a layer built from protobuf or already
        // fitted is never refitted.
        if (this.adjusted) {
            return;
        }
        this.adjusted = true;
        Matrix portraitMatrix = new Matrix(matrix);
        List list = this.landmarks;
        // The landmarks are 478 (x, y) pairs; otherwise only the bounds and matrix are taken over.
        if (list.size() == 956) {
            float[] points = CollectionsKt.toFloatArray(list);
            float[] mapped = new float[956];
            portraitMatrix.mapPoints(mapped, points);
            float x1 = mapped[254];
            float y1 = mapped[255];
            float x2 = mapped[712];
            float y2 = mapped[713];
            float distance = (float) Math.sqrt((float) Math.pow(x1 - x2, 2.0d) + (float) Math.pow(y1 - y2, 2.0d));
            float baseX = mapped[20];
            float baseY = mapped[21];
            // atan2 of (dx, dy) for the vector from the pair at 20 to the pair at 16 is the angle
            // postRotate needs to point that vector along +y. For example, (10, 0) gives 90
            // degrees, and rotating (10, 0) by 90 gives (0, 10).
            float degrees = (float) Math.toDegrees((float) Math.atan2(mapped[16] - baseX, mapped[17] - baseY));
            // The scale makes the distance between the pairs at 254 and 712 equal 45% of the
            // bounds width. Width 1000 and distance 300 give 1.5, so 300 becomes 450.
            float scale = (drawBounds.width() * 0.45f) / distance;
            // Straighten, resize and move the face to a fixed place inside the draw bounds.
            portraitMatrix.postRotate(degrees, mapped[8], mapped[9]);
            portraitMatrix.mapPoints(mapped, points);
            float cx = mapped[12];
            float cy = mapped[13];
            portraitMatrix.postScale(scale, scale, (cx + cx) / 2.0f, (cy + cy) / 2.0f);
            portraitMatrix.mapPoints(mapped, points);
            // Moves the x of the pair at 10 to the horizontal centre, and the mean of the y values
            // at 939 and 953 to 40% down the bounds: top 0 and height 1000 give y 400.
            portraitMatrix.postTranslate(drawBounds.centerX() - mapped[10], (drawBounds.top + (drawBounds.height() / 2.5f)) - ((mapped[939] + mapped[953]) / 2.0f));
            portraitMatrix.mapPoints(mapped, points);
            // Start and end are each the midpoint of two landmark pairs, read from the raw list;
            // the final matrix maps them below.
            float startXValue = ((Number) list.get(344)).floatValue();
            float startX = (((Number) list.get(272)).floatValue() + startXValue) / 2.0f;
            float startYValue = ((Number) list.get(345)).floatValue();
            float startY = (((Number) list.get(273)).floatValue() + startYValue) / 2.0f;
            float endXValue = ((Number) list.get(794)).floatValue();
            float endX = (((Number) list.get(730)).floatValue() + endXValue) / 2.0f;
            float endYValue = ((Number) list.get(795)).floatValue();
            float endY = (((Number) list.get(731)).floatValue() + endYValue) / 2.0f;
            // The offset is the start-to-end vector turned by 90 degrees with the same length. For
            // example, start (0,0) and end (10,0) give offset (0,10); the factor 1.0 leaves dx and
            // dy equal to it.
            float offsetX = -(endY - startY);
            float offsetY = endX - startX;
            float dx = offsetX * 1.0f;
            float dy = offsetY * 1.0f;
            // Square built on the segment from start to end, perpendicular to it.
            float[] polygon = {startX, startY, endX, endY, endX, endY, dx + endX, dy + endY, dx + endX, dy + endY, offsetX + startX, dy + startY, offsetX + startX, dy + startY, startX, startY};
            portraitMatrix.mapPoints(polygon);
            this.portraitPoints = polygon;
            Matrix neckMatrix = this.fakeNeckMatrix;
            neckMatrix.reset();
            float p0x = polygon[0];
            float p0y = polygon[1];
            float p1x = polygon[2];
            float p1y = polygon[3];
            float neckWidth = (float) Math.sqrt((float) Math.pow(p0x - p1x, 2.0d) + (float) Math.pow(p0y - p1y, 2.0d));
            Rect rect = this.fakeNeckBounds;
            // The neck scale fits the top bounds' width to the square's first side: a width of 200
            // against a side of 300 gives 1.5.
            float neckScale = neckWidth / rect.width();
            neckMatrix.postScale(neckScale, neckScale, rect.centerX(), rect.bottom);
            // Scaling about (centerX, bottom) leaves that point fixed, so this translation lands
            // it exactly on the midpoint of the square's first side.
            neckMatrix.postTranslate((polygon[0] + polygon[2]) / 2.0f - rect.centerX(), (polygon[1] + polygon[3]) / 2.0f - rect.bottom);
        }
        this.clipBounds.set(drawBounds);
        this.maskMatrix.set(portraitMatrix);
    }

    public final void drawFakeNeck(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        // The clip is undone in finally, so a failed draw cannot leave the canvas clipped.
        int save = canvas.save();
        canvas.clipRect(this.clipBounds);
        try {
            canvas.drawBitmap(this.fakeNeck, this.fakeNeckMatrix, null);
        } finally {
            canvas.restoreToCount(save);
        }
    }

    public final IxreTroPb$AutoClothesChangerPb toProto() {
        Bitmap bitmap = this.hairOutMask;

        // Uses four bytes per pixel. copyPixelsToBuffer needs room for every pixel and advances
        // the position, hence the rewind before copying into a ByteString.
        ByteBuffer buffer = ByteBuffer.allocate(bitmap.getWidth() * bitmap.getHeight() * 4);
        bitmap.copyPixelsToBuffer(buffer);
        buffer.rewind();

        BitmapPbBuilder hairOutMaskBuilder = IxreTroPb$BitmapPb.newBuilder();
        hairOutMaskBuilder.setPixels(ByteString.copyFrom(buffer));
        hairOutMaskBuilder.setWidth(bitmap.getWidth());
        hairOutMaskBuilder.setHeight(bitmap.getHeight());
        IxreTroPb$BitmapPb hairOutMaskPb = (IxreTroPb$BitmapPb) hairOutMaskBuilder.build();
        // The face mask reuses the buffer allocated for the hair mask.
        buffer.rewind();
        Bitmap bitmap2 = this.faceInMask;
        // Reusing the buffer assumes the face mask has the same byte size as the hair mask.
        bitmap2.copyPixelsToBuffer(buffer);
        buffer.rewind();
        BitmapPbBuilder faceInMaskBuilder = IxreTroPb$BitmapPb.newBuilder();
        faceInMaskBuilder.setPixels(ByteString.copyFrom(buffer));
        faceInMaskBuilder.setWidth(bitmap2.getWidth());
        faceInMaskBuilder.setHeight(bitmap2.getHeight());
        IxreTroPb$BitmapPb faceInMaskPb = (IxreTroPb$BitmapPb) faceInMaskBuilder.build();
        Bitmap bitmap3 = this.fakeNeck;
        ByteBuffer neckBuffer = ByteBuffer.allocate(bitmap3.getWidth() * bitmap3.getHeight() * 4);
        bitmap3.copyPixelsToBuffer(neckBuffer);
        neckBuffer.rewind();
        BitmapPbBuilder fakeNeckBuilder = IxreTroPb$BitmapPb.newBuilder();
        fakeNeckBuilder.setPixels(ByteString.copyFrom(neckBuffer));
        fakeNeckBuilder.setWidth(bitmap3.getWidth());
        fakeNeckBuilder.setHeight(bitmap3.getHeight());
        IxreTroPb$BitmapPb fakeNeckPb = (IxreTroPb$BitmapPb) fakeNeckBuilder.build();
        ActionCallback rectBuilder = IxreTroPb$RectPb.newBuilder();
        Rect rect = this.fakeNeckBounds;
        int left = rect.left;
        rectBuilder.setLeft(left);
        int top = rect.top;
        rectBuilder.setTop(top);
        int right = rect.right;
        rectBuilder.setRight(right);
        int bottom = rect.bottom;
        rectBuilder.setBottom(bottom);
        RectFPbBuilder newBuilder = IxreTroPb$RectFPb.newBuilder();
        RectF rectF = this.clipBounds;
        newBuilder.setLeft(rectF.left);
        newBuilder.setTop(rectF.top);
        newBuilder.setRight(rectF.right);
        newBuilder.setBottom(rectF.bottom);

        // One values array serves both matrices. toList copies the floats, so the second getValues
        // does not change the first list.
        float[] values = new float[9];
        this.maskMatrix.getValues(values);
        List list = ArraysKt.toList(values);
        this.fakeNeckMatrix.getValues(values);
        List list2 = ArraysKt.toList(values);
        // Always writes nine values per matrix, the count the protobuf constructor requires.
        // adjusted, portraitPoints and clothes are not saved.
        AutoClothesChangerPbBuilder builder = IxreTroPb$AutoClothesChangerPb.newBuilder();
        builder.setHairOutMaskTo(hairOutMaskPb);
        builder.setFaceInMaskTo(faceInMaskPb);
        builder.addAllLandmarkTo(this.landmarks);
        builder.setFakeNeckTo(fakeNeckPb);
        builder.setFakeNeckTopBoundsTo(rectBuilder.build());
        builder.setViewPortTo(newBuilder.build());
        builder.addAllMaskDrawMatrixTo(list);
        builder.addAllFakeNeckDrawableMatrixTo(list2);
        return builder.build();
    }

    public final void drawHairMask(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        canvas.drawBitmap(this.hairOutMask, this.maskMatrix, this.eraserPaint);
    }

    public final void setViewport(RectF viewport) {
        Intrinsics.checkNotNullParameter(viewport, "viewport");
        Matrix matrix = new Matrix();
        // FILL scales x and y separately: bounds 0,0,100,100 onto 0,0,200,100 give x scale 2 and y
        // scale 1. This is applied after both existing matrices, so the mask and neck keep their
        // places relative to the bounds.
        matrix.setRectToRect(this.clipBounds, viewport, Matrix.ScaleToFit.FILL);
        this.maskMatrix.postConcat(matrix);
        this.clipBounds.set(viewport);
        this.fakeNeckMatrix.postConcat(matrix);
    }
}
