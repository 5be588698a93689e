/*
 * Holds the transform and geometry of a photo positioned behind a crop rectangle and reacts to
 * pinch gestures on it. Scaling posts onto imageMatrix about the view center, and each matrix
 * change is followed by updateMatrixPath, which recomputes the image's bounding box and a clip
 * region shaped like its transformed corners. When a pinch ends with a crop corner outside that
 * region, it sets the animating flag and starts three concurrent 500 ms animators, driven by
 * ImageAnimationUpdater, that translate and scale the image toward targetRectF.
 */
package app.idphoto;

import listener.IndexedAnimatorListener;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.view.ScaleGestureDetector;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.PositionPhotoView;

public final class PhotoGestureController implements ScaleGestureDetector.OnScaleGestureListener {
    /**
     * touchMode value while a pinch is in progress; -1 means no gesture.
     */
    private static final int MODE_SCALE = 3;
    public final PositionPhotoView view;
    public final Matrix imageMatrix;
    public final RectF mappedRectF;
    public RectF sourceRectF;
    public final RectF targetRectF;
    public final RectF initialRect;
    public SpecificIDPhoto specificPhoto;
    /**
     * Four corners of the untransformed image as x,y pairs, and their positions after imageMatrix;
     * together they outline the clip path.
     */
    public final float[] sourcePoints;
    public final float[] mappedPoints;
    public final Paint paint;
    public final Region clipRegion;
    public final Path clipPath;
    public final ScaleGestureDetector gestureDetector;
    public int touchMode;
    public float lastTranslateX;
    public float lastTranslateY;
    /**
     * Last values seen by ImageAnimationUpdater, reset to 0 before each snap-back.
     */
    public float lastScale;
    /**
     * Set when a snap-back starts; while it is true, pinches are refused and scale events ignored.
     */
    public boolean animating;
    public float rotation;
    public float startRotation;
    public final RectF viewRect;
    public Bitmap bitmap;
    public Rect cropRect;
    public final Rect tempRect;
    public final Matrix tempMatrix;
    public final RectF tempRectA;
    public final RectF tempRectB;
    public final RectF tempRectC;
    public final RectF tempRectD;
    public final RectF tempRectE;
    public final Paint.FontMetrics fontMetrics;
    public final int cornerRadius;
    public float startScale;
    public float endScale;
    /** The size labels' text size (12 dp) and the last touch point of a drag (PositionPhotoView). */
    public final float textSize;
    public float lastX;
    public float lastY;

    public PhotoGestureController(Context context, PositionPhotoView view) {
        this.view = view;
        this.imageMatrix = new Matrix();
        this.mappedRectF = new RectF();
        this.sourceRectF = new RectF();
        this.targetRectF = new RectF();
        this.initialRect = new RectF();
        this.sourcePoints = new float[8];
        this.mappedPoints = new float[8];
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.paint = new Paint(1);
        this.clipRegion = new Region();
        this.clipPath = new Path();
        this.touchMode = -1;
        this.lastTranslateX = 0.0F;
        this.lastTranslateY = 0.0F;
        this.lastScale = 0.0F;
        this.animating = false;
        this.rotation = 0.0F;
        this.startRotation = 0.0F;
        this.viewRect = new RectF();
        this.cropRect = new Rect();
        this.tempRectA = new RectF();
        this.tempRectB = new RectF();
        this.tempRectC = new RectF();
        this.tempRectD = new RectF();
        this.tempRect = new Rect();
        this.tempRectE = new RectF();
        this.tempMatrix = new Matrix();
        this.fontMetrics = new Paint.FontMetrics();
        this.cornerRadius = com.bumptech.glide.d_2.z(context, 8);
        this.gestureDetector = new ScaleGestureDetector(context, this);
        this.textSize = com.bumptech.glide.d_2.z(context, 12);
    }

    /**
     * Must run after every imageMatrix change, because isCropOutside reads clipRegion and the
     * scale animation pivots on mappedRectF. The region is bounded by the mapped source rectangle
     * truncated to whole pixels, and the path joins the four mapped corners in order, so a rotated
     * image yields a tilted quadrilateral.
     */
    public final void updateMatrixPath() {
        Matrix matrix = imageMatrix;
        RectF rectF = mappedRectF;
        matrix.mapRect(rectF, sourceRectF);
        matrix.mapPoints(mappedPoints, sourcePoints);
        Path path = clipPath;
        path.reset();
        path.moveTo(mappedPoints[0], mappedPoints[1]);
        path.lineTo(mappedPoints[2], mappedPoints[3]);
        path.lineTo(mappedPoints[4], mappedPoints[5]);
        path.lineTo(mappedPoints[6], mappedPoints[7]);
        path.close();
        Region region = new Region();
        region.set((int) rectF.left, (int) rectF.top, (int) rectF.right, (int) rectF.bottom);
        clipRegion.setPath(path, region);
    }

    // True when any corner of the crop rectangle lies outside the transformed image.
    public final boolean isCropOutside() {
        // An empty region, as before the first updateMatrixPath call, contains no point, so the
        // check then reports the crop as outside.
        Region region = clipRegion;
        Rect rect = cropRect;
        return !region.contains(rect.left, rect.top) || !region.contains(rect.right, rect.top) || !region.contains(rect.right, rect.bottom) || !region.contains(rect.left, rect.bottom);
    }

    /**
     * Undoes the accumulated rotation by rotating the opposite way about the view center, e.g. -15
     * degrees after 15, then rebuilds the clip path; targetRectF falls back to initialRect only
     * when that rectangle is non-empty.
     */
    public final void resetRotation() {
        Matrix matrix = imageMatrix;
        matrix.postRotate(-rotation, viewRect.centerX(), viewRect.centerY());
        rotation = 0.0F;
        updateMatrixPath();
        if (!initialRect.isEmpty()) {
            targetRectF.set(initialRect);
        }
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // Returning true even while animating marks the event as handled, so finger movement
        // during a snap-back is dropped rather than accumulated. The pivot is the view center, not
        // the gesture focus.
        if (!animating) {
            float factor = detector.getScaleFactor();
            Matrix matrix = imageMatrix;
            RectF rectF = viewRect;
            matrix.postScale(factor, factor, rectF.centerX(), rectF.centerY());
            updateMatrixPath();
        }
        return true;
    }

    @Override
    public final boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning false rejects the pinch, so no scale events follow for it.
        if (animating) {
            return false;
        }
        touchMode = MODE_SCALE;
        return true;
    }

    @Override
    public final void onScaleEnd(ScaleGestureDetector detector) {
        touchMode = -1;
        if (isCropOutside()) {
            // Animate the image back so that it fits the target rectangle again.
            animating = true;
            // Clearing the last values makes translation steps start from zero and makes the first
            // scale frame only record the starting width.
            lastTranslateX = 0.0f;
            lastTranslateY = 0.0f;
            lastScale = 0.0f;
            // Offsets are fixed at gesture end: a target center x of 540 and an image center x of
            // 500 animate from 0 to 40. The scale animator runs on widths, from the current image
            // width to the target width.
            ValueAnimator animTranslateX =
                    ValueAnimator.ofFloat(
                            0.0f,
                            this.targetRectF.centerX() - this.mappedRectF.centerX());
            animTranslateX.addUpdateListener(
                    new ImageAnimationUpdater(this, 0));
            animTranslateX.setDuration(500);

            ValueAnimator animTranslateY =
                    ValueAnimator.ofFloat(
                            0.0f,
                            this.targetRectF.centerY()
                                    - this.mappedRectF.centerY());
            animTranslateY.addUpdateListener(
                    new ImageAnimationUpdater(this, 1));
            animTranslateY.setDuration(500);

            ValueAnimator animScale =
                    ValueAnimator.ofFloat(
                            this.mappedRectF.width(),
                            this.targetRectF.width());
            animScale.addUpdateListener(
                    new ImageAnimationUpdater(this, 2));
            animScale.setDuration(500);
            // The three animators run side by side on the same matrix; the listener is attached to
            // the X animator alone, after it has started.
            animTranslateX.start();
            animTranslateY.start();
            animScale.start();
            animTranslateX.addListener(new IndexedAnimatorListener(4, this));
        }
    }

    /**
     * Returns the baseline y that centers text vertically in rectF; ascent is negative, so ascent
     * -30 and descent 10 give an offset of 20 - 10 = 10, and a center of 100 yields 110, truncated
     * to int.
     */
    public static int centerBaseline(RectF rectF, Paint.FontMetrics fontMetrics) {
        float f = (fontMetrics.descent - fontMetrics.ascent) / 2.0F - fontMetrics.descent;
        return (int) (rectF.centerY() + f);
    }
}
