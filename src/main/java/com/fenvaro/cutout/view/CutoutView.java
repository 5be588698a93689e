/*
 * Lets the user mark regions of a mask bitmap by lasso, brush, eraser or a placed shape, and
 * replays those marks onto copies of the bitmap. Touches reach onTouchEvent, and in draw mode
 * dispatchTouchEvent sends them there directly. handleTouchAction maps them from view to bitmap
 * coordinates and extends the working path for the current operateMode. On finger lift, each
 * lasso, brush or eraser stroke becomes a CutoutData record appended to both shapeHistory and
 * redoShapes; a shape becomes a record only through commitShape. onDraw, getDrawBitmap and
 * getEraserBitmap each replay shapeHistory onto a fresh copy of maskBitmap with different paints.
 * Many fields are shared scratch state written by one method and read by the next, so setShapePath
 * needs maskBitmap and a measured size first.
 */
package com.fenvaro.cutout.view;

import fragment.DetailFragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import com.fenvaro.cutout.model.CutoutData;
import com.fenvaro.cutout.model.CutoutParameter;

import shape.CropBounds;

import util.AiUtils;
import util.CutoutPath;

import app.cutout.draw.CutoutViewListener;

import adapter.DegreeAdapter;

import java.util.ArrayList;
import java.util.Iterator;

public class CutoutView extends DetailView {

    /**
     * Canvas over resultBitmap, rebuilt each time resultBitmap is copied from maskBitmap.
     */
    public Canvas bitmapCanvas;
    /**
     * Path of the gesture in progress, in bitmap coordinates; a new instance is made on each down
     * so a path already stored in a record is never extended.
     */
    public CutoutPath currentPath;
    /**
     * Grab offset in bitmap pixels between the touch and the frame centre, captured when a shape
     * move starts so the shape keeps its grab point; zeroed for every other shape mode.
     */
    public float dragOffsetX;
    public float dragOffsetY;
    /**
     * Rebuilt on every drawMagnifier call from that frame's bitmap copy.
     */
    public BitmapShader shader;
    /**
     * shapeBounds.left in view pixels as computed by updateHandles; subtracted from the pivot when
     * rotate or stretch re-places the shape.
     */
    public float anchorOffsetX;
    public float anchorOffsetY;
    /**
     * maskBitmap scaled to the view size, built once on the first drawMagnifier call and reused
     * afterwards.
     */
    public Bitmap scaledBitmap;
    /**
     * Mutable copy of maskBitmap with the history drawn on it, reallocated by onDraw,
     * getDrawBitmap and getEraserBitmap.
     */
    public Bitmap resultBitmap;
    /**
     * View position of the last ACTION_DOWN, with verticalOffset already added to Y; moves are
     * measured against it for the slop test.
     */
    public float downX;
    public float downY;
    public String saveName;
    /**
     * Latest touch in view coordinates, with Y shifted down by verticalOffset so the drawing point
     * sits apart from the finger.
     */
    public float touchX;
    public float touchY;
    /**
     * Previous move position; the edge handles compare against it to decide whether a stretch step
     * grows or shrinks.
     */
    public float lastTouchX;
    public float lastTouchY;
    public CutoutViewListener viewListener;
    /**
     * Start of the gesture; rotation angle and scale ratio are measured from this point around the
     * frame centre.
     */
    public float startTouchX;
    public float startTouchY;
    /**
     * Frame centre captured on finger lift and by setShapePath; rotating and stretching re-place
     * the shape around this point.
     */
    public float pivotX;
    public float pivotY;
    public Bitmap previewBitmap;
    /**
     * Previous touch seen by selectHandle, used to tell a small move, which may keep a snapped
     * shape in place, from a larger one.
     */
    public float prevTouchX;
    public float prevTouchY;
    /**
     * Maps view coordinates to bitmap coordinates; handleTouchAction rebuilds it before each use.
     */
    public final Matrix drawMatrix = new Matrix();
    /**
     * Bounding box of lasso and brush points in view coordinates; onSizeChanged resets it inverted
     * (min at the view size, max at 0) so the first point sets both ends.
     */
    public float minX = 0.0f;
    public float maxX = 0.0f;
    public float maxY = 0.0f;
    public float minY = 0.0f;
    /**
     * Brush width in bitmap pixels once onSizeChanged or setPaintSize has scaled it by the
     * bitmap-to-view ratio; before layout it is still in view pixels.
     */
    public int strokeWidth = 10;
    /**
     * Brush size in dp, the input to every strokeWidth computation.
     */
    public int paintSize = 10;
    /**
     * Touch circle radius in view pixels, half the unscaled stroke width.
     */
    public int pointRadius = 25;
    /**
     * When true, onDraw shows previewBitmap over a tiled background and onTouchEvent swallows all
     * touches.
     */
    public boolean previewMode = false;
    /**
     * When true, dispatchTouchEvent skips the parent dispatch and onTouchEvent runs the drawing
     * gestures.
     */
    public boolean drawMode = false;
    public final Matrix shaderMatrix = new Matrix();
    /**
     * When true, drawMagnifier puts the magnifier against the right edge; otherwise it sits at the
     * top-left.
     */
    public boolean magnifierOnLeft = false;
    /**
     * Scales maskBitmap to the view size for the magnifier.
     */
    public final Matrix scaleMatrix = new Matrix();
    public int magnifierHalfSize;
    public int magnifierSize;
    /**
     * False from ACTION_DOWN until the finger lifts; while false, onDraw shows the working path,
     * the touch circle and the magnifier.
     */
    public boolean idle;
    public int touchSlop;
    /**
     * Set to redoShapes.size() after each append, so the count passed to the listener as size
     * minus index is 0.
     */
    public int selectedIndex;
    /**
     * Ordered records replayed on every draw; index order is paint order, so later marks cover
     * earlier ones.
     */
    public final ArrayList shapeHistory;
    /**
     * Kept equal in content to shapeHistory after each append; if the sizes differ it is rebuilt
     * from shapeHistory.
     */
    public final ArrayList redoShapes;
    /**
     * Translation in bitmap pixels applied before scaling when the shape is drawn or replayed.
     */
    public float shapeOffsetX;
    public float shapeOffsetY;
    /**
     * Hit rectangles for the close, rotate and commit icons, all one size; updateHandles
     * re-centres them on the rotated frame corners.
     */
    public final Rect closeRect;
    public final Rect rotateRect;
    public final Rect scaleRect;
    /**
     * Shape frame in view pixels: the scaled shape extent plus handleSize padding on every side.
     */
    public final RectF boundsRect;
    /**
     * Rotated frame corners as x,y pairs in the order top-left, top-right, bottom-left,
     * bottom-right.
     */
    public final float[] handleCorners;
    public final float[] sourceCorners;
    /**
     * handleCorners pulled halfway towards the frame centre, handed to handles as its scale
     * corners.
     */
    public final float[] scaledCorners;
    /**
     * Bounds of storedPath or committedPath in path units; updated after every stretch step.
     */
    public final RectF shapeBounds;
    /**
     * Shape scale from path units to bitmap pixels; applyRotation keeps it at 1 or more.
     */
    public float scaleX;
    public float scaleY;
    /**
     * Shape rotation in degrees, kept within (-360, 360) by the modulo and snapped to 0 near
     * upright.
     */
    public float rotation;
    public float lastAngle;
    /**
     * Bitmap pixels per view pixel on each axis, e.g. a 2000-wide bitmap in a 1000-wide view gives
     * 2.
     */
    public float zoomX;
    public float zoomY;
    /**
     * Padding in view pixels added around the scaled shape on every side of the frame.
     */
    public final int handleSize;
    /**
     * Scratch matrix reused for rotation, corner mapping and edge stretching; every use resets or
     * sets it first.
     */
    public final Matrix rotateMatrix;
    public int handleLineColor;
    /**
     * Added to touch Y on input and subtracted again for hit tests and for the real finger ring.
     */
    public float verticalOffset;
    public boolean showPoint;
    public int ringRadius;
    public int accentColor;
    /**
     * True for edge-handle and rotate drags; it forces the shape to follow the finger and hides
     * the centre guides.
     */
    public boolean dragging;
    /**
     * True once the finger has gone past touchSlop from the down point; shape moves and centre
     * guides wait for it.
     */
    public boolean moved;
    /**
     * Frame centre within 3 view pixels of the view centre on that axis; the guide line turns
     * accent-coloured.
     */
    public boolean alignedX;
    public boolean alignedY;
    /**
     * Set false to hold a snapped shape still during small moves; selectHandle only re-places the
     * shape while it is true.
     */
    public boolean needsRedraw;
    /**
     * Cleared by a touch that onTouchEvent does not handle as a drawing gesture, which hides the
     * touch circle and magnifier in onDraw.
     */
    public boolean drawEnabled;
    public int saveType;
    // 0 lasso, 1 brush, 2 shape, 3 eraser
    public int operateMode;
    // 0 move, 1 close, 2 pinch, 3 rotate, 4 commit, 5-8 edge handles, 9 outside
    public int shapeMode;
    /**
     * Pointer spacing at the previous pinch event; the scale change comes from the difference.
     */
    public float lastPinchDistance;
    /**
     * Accumulated scale input; applyRotation applies only its change since lastScale.
     */
    public float scaleDelta;
    /**
     * Baseline for scaleDelta; 0 means none yet, so the first applyRotation of a gesture adopts
     * the current value without a jump.
     */
    public float lastScale;
    public boolean showShape;
    /**
     * Set on a down that hit an edge handle; on finger lift storedPath then takes the stretched
     * path.
     */
    public boolean handleHit;
    public final Path previewPath;
    public final Context context;
    public final CropBounds handles;
    /**
     * Adds anti-aliasing (flag 1 is Paint.ANTI_ALIAS_FLAG) to bitmap draws on any canvas it is set
     * on.
     */
    public final PaintFlagsDrawFilter drawFilter;
    public final Paint ghostPaint;
    public final Paint strokePaint;
    public final Paint bitmapPaint;
    public final Paint previewPaint;
    public final Paint guidePaint;
    public int dashWidth;
    public final Paint dashPaint;
    public final Paint eraserPaint;
    /**
     * DST_IN with alpha 0 keeps the destination only in proportion to source alpha, so whatever
     * this paint covers turns transparent.
     */
    public final Paint clearPaint;
    public final Paint circlePaint;
    public final Paint fillPaint;
    public final Paint handlePaint;
    public final BitmapDrawable previewDrawable;
    public final ShapeDrawable magnifierDrawable;
    /**
     * Working path of the brush stroke (mode 1).
     */
    public final CutoutPath linePath;
    /**
     * Working path of the eraser stroke (mode 3).
     */
    public final CutoutPath freehandPath;
    /**
     * Copy of committedPath rebuilt by onDraw each frame in shape mode and returned by
     * getShapePath.
     */
    public final CutoutPath shapePath;
    /**
     * Untransformed shape; rotation is always rebuilt from it into committedPath, so repeated
     * small turns do not compound.
     */
    public final CutoutPath storedPath;
    /**
     * Working outline of the lasso (mode 0), closed on finger lift.
     */
    public final CutoutPath pointPath;
    /**
     * Shape after rotation and stretching, the one drawn, framed and committed; empty means no
     * shape is placed.
     */
    public final CutoutPath committedPath;
    public final Drawable closeIcon;
    public final Drawable rotateIcon;
    public final Drawable scaleIcon;

    /**
     * Sets defaults, then loads colours and sizes from resources and builds the paints;
     * bitmap-dependent sizes are scaled later in onSizeChanged.
     */
    public CutoutView(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
        magnifierHalfSize = 150;
        magnifierSize = 300;
        idle = true;
        touchSlop = 0;
        selectedIndex = 0;
        shapeHistory = new ArrayList<>();
        redoShapes = new ArrayList<>();
        shapeOffsetX = 0;
        shapeOffsetY = 0;
        boundsRect = new RectF();
        handleCorners = new float[8];
        sourceCorners = new float[8];
        scaledCorners = new float[8];
        shapeBounds = new RectF();
        scaleX = 1.0f;
        scaleY = 1.0f;
        rotation = 0.0f;
        lastAngle = 0.0f;
        zoomX = 1.0f;
        zoomY = 1.0f;
        handleSize = 20;
        rotateMatrix = new Matrix();
        handleLineColor = Color.BLUE;
        verticalOffset = 0;
        showPoint = false;
        ringRadius = 30;
        accentColor = Color.BLUE;
        dragging = false;
        moved = false;
        alignedX = false;
        alignedY = false;
        needsRedraw = true;
        drawEnabled = true;
        saveType = 3;
        operateMode = 0;
        shapeMode = 0;
        lastPinchDistance = 1.0f;
        scaleDelta = 0f;
        lastScale = 0f;
        showShape = false;
        handleHit = false;
        this.previewPath = new Path();
        context = ctx;
        Resources res = ctx.getResources();
        handles = new CropBounds(res);

        handleLineColor = res.getColor(2131099760);

        drawFilter = new PaintFlagsDrawFilter(0, 1);

        ringRadius = res.getDimensionPixelSize(2131165292);

        // Still in view pixels here; onSizeChanged and setPaintSize rescale it into bitmap pixels
        // once the view size is known.
        strokeWidth = AiUtils.dpToPx(ctx, paintSize);
        pointRadius = (int) (this.strokeWidth * 0.5f);

        ghostPaint = new Paint();
        ghostPaint.setAlpha(80);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(this.strokeWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLUE);

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint.setAlpha(254);

        previewPaint = new Paint();
        previewPaint.setAntiAlias(true);
        previewPaint.setStrokeJoin(Paint.Join.ROUND);
        previewPaint.setStrokeCap(Paint.Cap.ROUND);
        previewPaint.setStrokeWidth(20);
        previewPaint.setColor(Color.RED);

        guidePaint = new Paint();
        guidePaint.setAntiAlias(true);
        guidePaint.setStrokeJoin(Paint.Join.ROUND);
        guidePaint.setStrokeCap(Paint.Cap.ROUND);
        guidePaint.setStrokeWidth(2);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setAlpha(125);
        guidePaint.setColor(Color.WHITE);

        dashWidth = res.getDimensionPixelSize(2131165294);
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeJoin(Paint.Join.ROUND);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint.setStrokeWidth(dashWidth);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Color.RED);
        // 20-on, 20-off dash with phase 10; onSizeChanged replaces this with lengths scaled to
        // bitmap pixels.
        DashPathEffect e = new DashPathEffect(new float[]{20, 20}, 10f);
        dashPaint.setPathEffect(e);

        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setColor(Color.RED);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeWidth(this.strokeWidth);

        clearPaint = new Paint();
        // Alpha 0 with DST_IN clears the bitmap under every stroke or fill drawn with this paint.
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        clearPaint.setAntiAlias(true);
        clearPaint.setDither(true);
        clearPaint.setAlpha(0);
        clearPaint.setStyle(Paint.Style.STROKE);
        clearPaint.setStrokeJoin(Paint.Join.ROUND);
        clearPaint.setStrokeCap(Paint.Cap.ROUND);
        clearPaint.setStrokeWidth(this.strokeWidth);

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(Color.WHITE);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(5);
        circlePaint.setAlpha(200);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setStrokeWidth(1);
        fillPaint.setColor(Color.RED);
        fillPaint.setStyle(Paint.Style.FILL);

        accentColor = ctx.getResources().getColor(2131099760);
        int dpToPx = AiUtils.dpToPx(ctx, 2.0f);
        handlePaint = new Paint();
        handlePaint.setAntiAlias(true);
        handlePaint.setStrokeJoin(Paint.Join.ROUND);
        handlePaint.setStrokeCap(Paint.Cap.ROUND);
        handlePaint.setStrokeWidth(dpToPx);
        handlePaint.setStyle(Paint.Style.STROKE);
        handlePaint.setColor(accentColor);

        // Tiled background drawn behind previewBitmap in preview mode.
        Bitmap previewBitmap = BitmapFactory.decodeResource(ctx.getResources(), 2131231121);
        previewDrawable = new BitmapDrawable(ctx.getResources(), previewBitmap);
        previewDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        previewDrawable.setDither(true);

        // Magnifier edge becomes 100dp and the half edge 50dp, replacing the 300 and 150 defaults
        // set above.
        magnifierSize = 2 * AiUtils.dpToPx(ctx, 50.0f);
        magnifierHalfSize = (int) (magnifierSize * 0.5f);

        magnifierDrawable = new ShapeDrawable(new RectShape());
        magnifierDrawable.setBounds(0, 0, magnifierSize, magnifierSize);
        shaderMatrix.setScale(1.0f, 1f);
        linePath = new CutoutPath();
        freehandPath = new CutoutPath();
        shapePath = new CutoutPath();
        storedPath = new CutoutPath();
        pointPath = new CutoutPath();
        committedPath = new CutoutPath();
        touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();

        closeIcon = res.getDrawable(2131231124);
        rotateIcon = res.getDrawable(2131231125);
        scaleIcon = res.getDrawable(2131231299);

        // All three icon rects share one size and start at the origin until updateHandles moves
        // them.
        final int rectSize = res.getDimensionPixelSize(2131165295);
        closeRect = new Rect(0, 0, rectSize, rectSize);
        rotateRect = new Rect(0, 0, rectSize, rectSize);
        scaleRect = new Rect(0, 0, rectSize, rectSize);
        AiUtils.dpToPx(ctx, 1.0f);
    }

    /**
     * Reports the position of selectedIndex in redoShapes: 3 when the list is empty, 2 at the end,
     * 1 at the start, 0 between; with 4 records and index 4 it returns 2.
     */
    private int getSate() {
        int size = redoShapes.size();
        if (size == 0) {
            return 3;
        } else if (selectedIndex == size) {
            return 2;
        } else if (selectedIndex == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Grows the min/max box to cover rectF; null leaves it unchanged.
     */
    private void setBoundsLimit(RectF rectF) {
        if (rectF != null) {
            minX = Math.min(this.minX, rectF.left);
            maxX = Math.max(this.maxX, rectF.right);
            minY = Math.min(this.minY, rectF.top);
            maxY = Math.max(this.maxY, rectF.bottom);
        }
    }

    /**
     * Turns the placed shape into a history record when committedPath is not empty, then clears
     * every shape path. Rotation is already applied to committedPath, so replay applies only
     * offset and scale.
     */
    public final void commitShape() {
        if (!committedPath.isEmpty()) {

            // boundsRect is the view-space frame, so the box stays in view coordinates like lasso
            // and brush points.
            setBoundsLimit(boundsRect);
            CutoutData vo = new CutoutData();
            // pointCount 2 marks a shape record; every replay loop translates and scales these
            // before filling.
            vo.pointCount = 2;
            vo.brushSize = 1f;
            // A new path holding a copy of committedPath's contents, so resetting committedPath
            // below leaves the record intact.
            currentPath = new CutoutPath();
            currentPath.addPath(committedPath);
            vo.offsetX = shapeOffsetX;
            vo.offsetY = shapeOffsetY;
            vo.scaleX = scaleX;
            vo.scaleY = scaleY;
            vo.rotation = rotation;
            vo.path = currentPath;
            // Uses the same start/end mapping from the box as handleTouchAction, so all records
            // read alike.
            vo.startX = this.minX;
            vo.startY = this.maxY;
            vo.endY = this.minY;
            vo.endX = this.maxX;
            shapeHistory.add(vo);

            redoShapes.add(vo);
            linePath.reset();
            freehandPath.reset();
            storedPath.reset();
            committedPath.reset();
            // If redoShapes had diverged, for example from entries added by setCutoutParameter, it
            // is rebuilt to match shapeHistory.
            if (redoShapes.size() != shapeHistory.size()) {
                redoShapes.clear();
                redoShapes.addAll(shapeHistory);
            }
            selectedIndex = redoShapes.size();
            if (viewListener != null) {
                // The listener is cast to DetailFragment, so any other CutoutViewListener
                // implementation throws ClassCastException here.
                int i = redoShapes.size() - this.selectedIndex;
                ((DetailFragment) this.viewListener).restoreState(2, this.selectedIndex, i);
                // Clears the adapter selection to -1 and refreshes both the old row and position
                // -1.
                DegreeAdapter ma = ((DetailFragment) this.viewListener).degreeAdapter;
                if (ma != null) {
                    ma.previousPosition = ma.selectedPosition;
                    ma.selectedPosition = -1;
                    ma.notifyItemChanged(ma.previousPosition);
                    ma.notifyItemChanged(ma.selectedPosition);
                }

            }

        }
    }

    /**
     * Maps a view point (f, f2) to bitmap coordinates and feeds it to the working path of the
     * current operateMode; on ACTION_UP it stores the gesture as a record. It does nothing until
     * maskBitmap exists and the view has a nonzero size. Example: a 2000x1000 bitmap in a 1000x500
     * view gives zoom 2, so (100, 50) maps to (200, 100) when bounds starts at the origin.
     */
    public final void handleTouchAction(MotionEvent motionEvent, float f, float f2) {
        CutoutPath cutoutPath = this.linePath;
        CutoutPath cutoutPath2 = this.freehandPath;
        CutoutPath cutoutPath3 = this.pointPath;
        if (this.maskBitmap != null && this.measuredWidth != 0 && this.measuredHeight != 0) {
            this.drawMatrix.reset();
            float[] points = {f, f2};
            this.zoomX = (this.maskBitmap.getWidth() * 1.0f) / ((float) this.measuredWidth);
            this.zoomY = (this.maskBitmap.getHeight() * 1.0f) / ((float) this.measuredHeight);
            this.drawMatrix.postScale(this.zoomX, this.zoomY);
            RectF bounds = new RectF();
            this.drawMatrix.mapRect(bounds, this.bounds);
            // Removes the scaled bounds origin, so bounds' top-left corner maps to bitmap (0, 0).
            this.drawMatrix.postTranslate(-bounds.left, -bounds.top);
            // map view coordinates to bitmap coordinates
            this.drawMatrix.mapPoints(points);
            float f4 = points[0];
            float f5 = points[1];
            // Only lasso and brush points widen the box; shape and eraser leave it alone.
            if (this.operateMode != 2 && this.operateMode != 3) {
                this.minX = Math.min(f, this.minX);
                this.minY = Math.min(f2, this.minY);
                this.maxY = Math.max(f2, this.maxY);
                this.maxX = Math.max(f, this.maxX);
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    this.currentPath = new CutoutPath();
                    if (this.operateMode == 3) {
                        cutoutPath2.moveTo(f4, f5);
                    } else if (this.operateMode == 1) {
                        cutoutPath.moveTo(f4, f5);
                    } else if (this.operateMode == 2) {
                        // Seeds the snap comparison with the down position. selectHandle gets both
                        // the bitmap point and the raw view point, because hit tests run in view
                        // pixels.
                        this.prevTouchX = this.downX;
                        this.prevTouchY = this.downY;
                        this.selectHandle(f4, f5, true, (int) f, (int) f2);
                    } else if (this.operateMode == 0) {
                        cutoutPath3.moveTo(f4, f5);
                    }
                    // currentPath follows every mode, but ACTION_UP never stores it for shape
                    // mode.
                    this.currentPath.moveTo(f4, f5);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.operateMode == 3) {
                        cutoutPath2.lineTo(f4, f5);
                    } else if (this.operateMode == 1) {
                        cutoutPath.lineTo(f4, f5);
                    } else if (this.operateMode == 2) {
                        this.selectHandle(f4, f5, false, (int) f, (int) f2);
                    } else if (this.operateMode == 0) {
                        cutoutPath3.lineTo(f4, f5);
                    }
                    this.currentPath.lineTo(f4, f5);
                    break;
                // The switch compares getAction() without masking, so only a plain ACTION_UP
                // stores a record; a cancelled gesture adds none.
                case MotionEvent.ACTION_UP:
                    if (this.operateMode != 2) {
                        CutoutData vo = new CutoutData();
                        // A closed lasso is filled on replay, so its width is irrelevant; brush
                        // and eraser keep the stroke width in bitmap pixels.
                        if (this.operateMode == 0) {
                            cutoutPath3.close();
                            this.currentPath.close();
                            vo.brushSize = 1f;
                        } else {
                            vo.brushSize = (float) this.strokeWidth;
                        }
                        // The mode number becomes pointCount, which every replay loop uses to pick
                        // a paint: 0 fill, 1 stroke, 3 clear.
                        vo.pointCount = this.operateMode;
                        vo.path = this.currentPath;
                        vo.startX = this.minX;
                        vo.startY = this.maxY;
                        vo.endY = this.minY;
                        vo.endX = this.maxX;
                        this.shapeHistory.add(vo);
                        this.redoShapes.add(vo);
                        // Only the working paths are cleared; currentPath now belongs to the
                        // record.
                        cutoutPath.reset();
                        cutoutPath2.reset();
                        cutoutPath3.reset();
                        if (this.redoShapes.size() != this.shapeHistory.size()) {
                            this.redoShapes.clear();
                            this.redoShapes.addAll(this.shapeHistory);
                        }
                        this.selectedIndex = this.redoShapes.size();
                        if (this.viewListener != null) {
                            int size = this.redoShapes.size() - this.selectedIndex;
                            ((DetailFragment) this.viewListener).restoreState(2, this.selectedIndex, size);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Runs the shape gestures: on down (z true) it hit-tests the view point (i, i2) to pick
     * shapeMode, then applies close or commit, and on moves re-places the shape at bitmap point
     * (f, f2). Y is tested after removing verticalOffset, which onTouchEvent added.
     */
    public final void selectHandle(float f, float f2, boolean z, int i, int i2) {
        RectF rectF = this.boundsRect;
        if (z) {
            this.handleHit = false;
            // Edge handles only respond while the shape is within 3 degrees of upright, because
            // stretching scales along the path's own axes.
            boolean z2 = Math.abs(this.rotation) < 3.0f;
            if (this.handles.leftHandle.contains((float) i, ((float) i2) - this.verticalOffset) && z2) {
                this.shapeMode = 5;
                this.dragging = true;
                this.handleHit = true;
            } else if (this.handles.topHandle.contains((float) i, ((float) i2) - this.verticalOffset) && z2) {
                this.shapeMode = 6;
                this.dragging = true;
                this.handleHit = true;
            } else if (this.handles.rightHandle.contains((float) i, ((float) i2) - this.verticalOffset) && z2) {
                this.shapeMode = 7;
                this.dragging = true;
                this.handleHit = true;
            } else if (this.handles.bottomHandle.contains((float) i, ((float) i2) - this.verticalOffset) && z2) {
                this.shapeMode = 8;
                this.dragging = true;
                this.handleHit = true;
            } else if (this.closeRect.contains(i, (int) (((float) i2) - this.verticalOffset))) {
                this.shapeMode = 1;
                this.dragging = false;
            } else if (this.rotateRect.contains(i, (int) (((float) i2) - this.verticalOffset))) {
                this.shapeMode = 3;
                this.dragging = true;
            } else if (this.scaleRect.contains(i, (int) (((float) i2) - this.verticalOffset))) {
                this.shapeMode = 4;
                this.dragging = false;
            } else if (rectF.contains((float) i, ((float) i2) - this.verticalOffset)) {
                this.shapeMode = 0;
                this.dragging = false;
                // Grab offset in bitmap pixels: a touch 10 view pixels right of the frame centre
                // with zoom 2 gives 20.
                this.dragOffsetX = (this.touchX - rectF.centerX()) * this.zoomX;
                this.dragOffsetY = (this.touchY - rectF.centerY()) * this.zoomY;
            } else {
                this.dragging = false;
                this.shapeMode = 9;
            }
        }
        if (this.shapeMode == 9) {
            this.showShape = false;
        } else {
            this.showShape = true;
        }
        // Close discards the shape paths; with committedPath empty, drawSelection and onDraw stop
        // showing the shape.
        if (this.shapeMode == 1) {
            this.storedPath.reset();
            this.committedPath.reset();
            if (this.viewListener != null) {
                DegreeAdapter ma = ((DetailFragment) this.viewListener).degreeAdapter;
                if (ma != null) {
                    ma.previousPosition = ma.selectedPosition;
                    ma.selectedPosition = -1;
                    ma.notifyItemChanged(ma.previousPosition);
                    ma.notifyItemChanged(ma.selectedPosition);
                }
            }
        } else if (this.shapeMode == 4) {
            this.commitShape();
        }


        // Re-placing happens only on moves of an active gesture that started on the shape.
        if (!z && !this.idle && this.shapeMode != 9) {
            // Every mode except a plain move drops the grab offset, so the shape centres on the
            // given point.
            if (this.shapeMode != 0) {
                this.dragOffsetX = 0.0f;
                this.dragOffsetY = 0.0f;
            }
            // Centre snapping applies to moves and edge drags; rotate and pinch always redraw.
            if (!(this.shapeMode == 3 || this.shapeMode == 2)) {

                // Distance of the frame centre from the view centre, e.g. a centre at 501 in a
                // 1000-wide view is 1 away, so it counts as aligned.
                float sqrt = rectF.centerX() - ((float) (this.measuredWidth / 2));
                float sqrt2 = rectF.centerY() - ((float) (this.measuredHeight / 2));
                this.alignedX = Math.abs(sqrt) < 3.0f;
                this.alignedY = Math.abs(sqrt2) < 3.0f;
                float sqrt3 = Math.abs(((float) i) - this.prevTouchX);
                float abs = Math.abs(((float) i2) - this.prevTouchY);
                // snap to the view centre while the move stays small
                if (this.alignedX && sqrt3 < 3.0f) {
                    this.needsRedraw = false;
                }
                if (this.alignedY && abs < 3.0f) {
                    this.needsRedraw = false;
                }
                // No alignment, a move over 3 pixels on either axis, or an edge drag releases the
                // snap.
                if ((!this.alignedX && !this.alignedY) || sqrt3 > 3.0f || abs > 3.0f || this.dragging) {
                    this.needsRedraw = true;
                }
            } else {
                this.needsRedraw = true;
            }
            if (this.needsRedraw) {
                // Offset that puts the shape at f: half of (width + left) times scale, less the
                // grab offset. With width 10, left 0 and scale 18, a point at 500 gives 410.
                this.shapeOffsetX = f - (((this.shapeBounds.width() + this.shapeBounds.left) * this.scaleX) / 2.0f) - this.dragOffsetX;
                this.shapeOffsetY = f2 - (((this.shapeBounds.height() + this.shapeBounds.top) * this.scaleY) / 2.0f) - this.dragOffsetY;
                // The frame follows in view pixels: the touch minus the grab offset converted back
                // through zoom.
                this.updateHandles(
                        (int) (((float) i) - (this.dragOffsetX / this.zoomX)),
                        (int) (((float) i2) - (this.dragOffsetY / this.zoomY)));
            }
            this.prevTouchX = (float) i;
            this.prevTouchY = (float) i2;
        }

    }

    /**
     * In draw mode every event goes to onTouchEvent, bypassing the parent's dispatch.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent me) {
        return this.drawMode ? this.onTouchEvent(me) : super.dispatchTouchEvent(me);
    }

    /**
     * Rebuilds the frame, its rotated corners and the icon positions around view point (i, i2).
     * The half extent uses scale divided by zoom and by 2: width 10, scaleX 18 and zoomX 2 give
     * 4.5 per unit, so a 45-pixel half-width plus handleSize 20 on each side.
     */
    public final void updateHandles(int i, int i2) {
        float scaleX = this.scaleX / this.zoomX / 2.0f;
        float scaleY = this.scaleY / this.zoomY / 2.0f;
        float width = this.shapeBounds.width() * scaleX;
        float height = this.shapeBounds.height() * scaleY;
        this.anchorOffsetX = this.shapeBounds.left * scaleX;
        this.anchorOffsetY = this.shapeBounds.top * scaleY;
        this.boundsRect.set(
                (float) ((int) ((((float) i) - width) + this.anchorOffsetX - ((float) this.handleSize))),
                (float) ((int) ((((float) i2) - height) + this.anchorOffsetY - ((float) this.handleSize))),
                (float) ((int) ((((float) i) + width) + this.anchorOffsetX + ((float) this.handleSize))),
                (float) ((int) ((((float) i2) + height) + this.anchorOffsetY + ((float) this.handleSize))));
        // Corners are stored in the order top-left, top-right, bottom-left, bottom-right.
        this.sourceCorners[0] = this.boundsRect.left;
        this.sourceCorners[1] = this.boundsRect.top;
        this.sourceCorners[2] = this.boundsRect.right;
        this.sourceCorners[3] = this.boundsRect.top;
        this.sourceCorners[4] = this.boundsRect.left;
        this.sourceCorners[5] = this.boundsRect.bottom;
        this.sourceCorners[6] = this.boundsRect.right;
        this.sourceCorners[7] = this.boundsRect.bottom;
        this.rotateMatrix.reset();
        // Rotates the corners about the frame centre, matching the shape's rotation.
        this.rotateMatrix.setRotate(this.rotation, this.boundsRect.centerX(), this.boundsRect.centerY());
        this.rotateMatrix.mapPoints(this.handleCorners, this.sourceCorners);
        // setScale replaces the rotation, so the scaled corners are the rotated corners pulled
        // halfway towards the centre.
        this.rotateMatrix.setScale(0.5f, 0.5f, this.boundsRect.centerX(), this.boundsRect.centerY());
        this.rotateMatrix.mapPoints(this.scaledCorners, this.handleCorners);
        // Centres close on the top-left corner, rotate on bottom-right and commit on top-right,
        // offsetting each rect by the gap between its centre and the corner.
        this.closeRect.offset(
                ((int) this.handleCorners[0]) - this.closeRect.centerX(),
                ((int) this.handleCorners[1]) - this.closeRect.centerY());
        this.rotateRect.offset(
                ((int) this.handleCorners[6]) - this.rotateRect.centerX(),
                ((int) this.handleCorners[7]) - this.rotateRect.centerY());
        this.scaleRect.offset(
                ((int) this.handleCorners[2]) - this.scaleRect.centerX(),
                ((int) this.handleCorners[3]) - this.scaleRect.centerY());
        // handles takes both corner sets; its edge rectangles and guide lines are what
        // selectHandle and drawSelection read.
        this.handles.setCorners(this.handleCorners);
        this.handles.setScaleCorners(this.scaledCorners);
    }

    /**
     * Draws a magnified square of the view-sized bitmap around the touch into a corner of the
     * view. It copies scaledBitmap, paints the mask and the 80-alpha result plus the touch circle
     * onto it, and uses the copy as a tiled shader. resultBitmap must already be set, as onDraw
     * does before calling.
     */
    public final void drawMagnifier(Canvas canvas) {
        if (this.scaledBitmap == null && this.maskBitmap != null) {

            this.scaleMatrix.postScale(
                    (((float) this.measuredWidth) * 1.0f) / ((float) this.maskBitmap.getWidth()),
                    (((float) this.measuredHeight) * 1.0f) / ((float) this.maskBitmap.getHeight()));
            this.scaledBitmap = Bitmap.createBitmap(this.maskBitmap, 0, 0, this.maskBitmap.getWidth(), this.maskBitmap.getHeight(), this.scaleMatrix, false);
        }
        Bitmap copy = this.scaledBitmap.copy(this.scaledBitmap.getConfig(), true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        Canvas canvas2 = new Canvas(copy);
        canvas2.drawBitmap(this.maskBitmap, this.scaleMatrix, null);
        canvas2.drawBitmap(this.resultBitmap, this.scaleMatrix, this.ghostPaint);
        canvas2.drawCircle(
                this.touchX,
                this.touchY,
                (float) this.pointRadius,
                this.circlePaint);
        this.shader = new BitmapShader(copy, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        this.magnifierDrawable.getPaint().setShader(this.shader);
        // centre the touched spot in the magnifier, clamped at the bitmap edges
        if (this.touchX > ((float) this.magnifierHalfSize) && this.touchX < ((float) (width - this.magnifierHalfSize)) && this.touchY > ((float) this.magnifierHalfSize) && this.touchY < ((float) (height - this.magnifierHalfSize))) {
            this.shaderMatrix.setTranslate(((float) this.magnifierHalfSize) - this.touchX, ((float) this.magnifierHalfSize) - this.touchY);
        } else if (this.touchX < ((float) this.magnifierHalfSize) && this.touchY < ((float) this.magnifierHalfSize)) {
            this.shaderMatrix.setTranslate(0.0f, 0.0f);
        } else if (this.touchX < ((float) this.magnifierHalfSize) && this.touchY > ((float) (height - this.magnifierHalfSize))) {
            this.shaderMatrix.setTranslate(0.0f, (float) (this.magnifierSize - height));
        } else if (this.touchX > ((float) (width - this.magnifierHalfSize)) && this.touchY < ((float) this.magnifierHalfSize)) {
            this.shaderMatrix.setTranslate((float) (this.magnifierSize - width), 0.0f);
        } else if (this.touchX > ((float) (width - this.magnifierHalfSize)) && this.touchY > ((float) (height - this.magnifierHalfSize))) {
            this.shaderMatrix.setTranslate((float) (this.magnifierSize - width), (float) (this.magnifierSize - height));
        } else if (this.touchX < ((float) this.magnifierHalfSize)) {
            this.shaderMatrix.setTranslate(0.0f, ((float) this.magnifierHalfSize) - this.touchY);
        } else if (this.touchY < ((float) this.magnifierHalfSize)) {
            this.shaderMatrix.setTranslate(((float) this.magnifierHalfSize) - this.touchX, 0.0f);
        } else if (this.touchY > ((float) (height - this.magnifierHalfSize))) {
            this.shaderMatrix.setTranslate(((float) this.magnifierHalfSize) - this.touchX, (float) (this.magnifierSize - height));
        } else if (this.touchX > ((float) (width - this.magnifierHalfSize))) {
            this.shaderMatrix.setTranslate((float) (this.magnifierSize - width), ((float) this.magnifierHalfSize) - this.touchY);
        }
        // Touching inside the top-left square moves the magnifier to the right edge, touching
        // inside the top-right square moves it back; anywhere else keeps the last side.
        if (this.touchX < ((float) this.magnifierSize) && this.touchY < ((float) this.magnifierSize)) {
            this.magnifierOnLeft = true;
        } else if (this.touchX > ((float) (width - this.magnifierSize)) && this.touchY < ((float) this.magnifierSize)) {
            this.magnifierOnLeft = false;
        }
        if (this.magnifierOnLeft) {
            this.magnifierDrawable.setBounds(
                    width - this.magnifierSize,
                    0,
                    width,
                    this.magnifierSize);
        } else {
            this.magnifierDrawable.setBounds(
                    0,
                    0,
                    this.magnifierSize,
                    this.magnifierSize);
        }
        this.magnifierDrawable.getPaint().getShader().setLocalMatrix(this.shaderMatrix);
        this.magnifierDrawable.draw(canvas);
        // strokePaint keeps these white, 5-pixel stroke settings after this call.
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeWidth(5);
        if (this.magnifierOnLeft) {
            canvas.drawRect(
                    (float) (this.measuredWidth - this.magnifierSize),
                    0.0f,
                    (float) width,
                    (float) this.magnifierSize,
                    this.strokePaint);
        } else {
            canvas.drawRect(
                    0.0f,
                    0.0f,
                    (float) this.magnifierSize,
                    (float) this.magnifierSize,
                    this.strokePaint);
        }
    }

    /**
     * With showPoint set and a nonzero offset, fills a ringRadius disc at the real finger position
     * (touch Y minus offset), then outlines the drawing point. circlePaint is left in STROKE
     * style, which onDraw's touch circle and the magnifier circle then use.
     */
    public final void drawPointRing(Canvas canvas) {
        if (this.showPoint) {
            if (this.verticalOffset != 0.0f) {
                this.circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(
                        this.touchX,
                        this.touchY - this.verticalOffset,
                        (float) this.ringRadius,
                        this.circlePaint);
            }
            this.circlePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(
                    this.touchX,
                    this.touchY,
                    (float) this.pointRadius,
                    this.circlePaint);
        }
    }

    public float getBitmapRadio() {
        return aspectRatio;
    }

    /**
     * Returns the min/max box grown by 10dp on every side, truncated to whole pixels: minX 100
     * with a 30-pixel margin gives left 70. Before any point has been recorded since
     * onSizeChanged, the box is inverted.
     */
    public RectF getCropRectFScale() {
        RectF rectF = new RectF();
        int margin = AiUtils.dpToPx(context, 10.0f);
        rectF.set((float) ((int) (minX - (float) margin)), (float) ((int) (minY - (float) margin)),
                (float) ((int) (maxX + (float) margin)), (float) ((int) maxY + margin));
        return rectF;
    }

    /**
     * Replays the history with clearPaint only, so brush strokes and filled lasso and shape areas
     * become transparent on a copy of maskBitmap; eraser records (3) are skipped. maskBitmap must
     * be set. On OutOfMemoryError it logs and returns the previous resultBitmap, which may be
     * null.
     */
    public Bitmap getDrawBitmap() {
        try {
            this.resultBitmap = this.maskBitmap.copy(this.maskBitmap.getConfig(), true);
            this.bitmapCanvas = new Canvas(this.resultBitmap);
            this.bitmapCanvas.setDrawFilter(this.drawFilter);
            Iterator it = shapeHistory.iterator();
            while (it.hasNext()) {
                CutoutData vo = (CutoutData) it.next();
                if (vo.pointCount == 1) {
                    this.clearPaint.setStyle(Paint.Style.STROKE);
                    this.clearPaint.setStrokeWidth(vo.brushSize);
                    this.bitmapCanvas.drawPath(vo.path, this.clearPaint);
                } else if (vo.pointCount == 2) {
                    this.clearPaint.setStrokeWidth(vo.brushSize);
                    this.clearPaint.setStyle(Paint.Style.FILL);
                    this.bitmapCanvas.save();
                    this.bitmapCanvas.translate(vo.offsetX, vo.offsetY);
                    this.bitmapCanvas.scale(vo.scaleX, vo.scaleY);
                    this.bitmapCanvas.drawPath(vo.path, this.clearPaint);
                    this.bitmapCanvas.restore();
                } else if (vo.pointCount == 0) {
                    this.clearPaint.setStrokeWidth(vo.brushSize);
                    this.clearPaint.setStyle(Paint.Style.FILL);
                    this.bitmapCanvas.drawPath(vo.path, this.clearPaint);
                }
            }
            // Leaves clearPaint in STROKE style, which the eraser replay in onDraw relies on.
            this.clearPaint.setStyle(Paint.Style.STROKE);
        } catch (OutOfMemoryError e) {
            Log.e("CutoutView", " e =" + e.getMessage());
        }
        return this.resultBitmap;
    }

    /**
     * Replays the history as onDraw does: brush in red, shapes in red fill, lasso with dashPaint,
     * and any other kind, such as eraser records, with clearPaint. dashPaint keeps whatever style
     * the last onDraw left on it. On OutOfMemoryError it returns the previous resultBitmap.
     */
    public Bitmap getEraserBitmap() {
        try {
            this.resultBitmap = this.maskBitmap.copy(this.maskBitmap.getConfig(), true);
            this.bitmapCanvas = new Canvas(this.resultBitmap);
            this.bitmapCanvas.setDrawFilter(this.drawFilter);
            Iterator it = shapeHistory.iterator();
            while (it.hasNext()) {
                CutoutData vo = (CutoutData) it.next();
                if (vo.pointCount == 1) {
                    this.eraserPaint.setColor(Color.RED);
                    this.eraserPaint.setStrokeWidth(vo.brushSize);
                    this.bitmapCanvas.drawPath(vo.path, this.eraserPaint);
                } else if (vo.pointCount == 2) {
                    this.fillPaint.setColor(Color.RED);
                    this.bitmapCanvas.save();
                    this.bitmapCanvas.translate(vo.offsetX, vo.offsetY);
                    this.bitmapCanvas.scale(vo.scaleX, vo.scaleY);
                    this.bitmapCanvas.drawPath(vo.path, this.fillPaint);
                    this.bitmapCanvas.restore();
                } else if (vo.pointCount == 0) {
                    this.bitmapCanvas.drawPath(vo.path, this.dashPaint);
                } else {
                    this.clearPaint.setStrokeWidth(vo.brushSize);
                    this.bitmapCanvas.drawPath(vo.path, this.clearPaint);
                }
            }
        } catch (OutOfMemoryError e) {
            Log.e("CutoutView", " e=" + e.getMessage());
        }
        return this.resultBitmap;
    }

    public float getOffset() {
        return this.verticalOffset;
    }

    public int getOperateMode() {
        return this.operateMode;
    }

    public Bitmap getPreviewBitmap() {
        return this.previewBitmap;
    }

    public String getSaveName() {
        return this.saveName;
    }

    public int getSaveType() {
        return this.saveType;
    }

    public int getShapeMode() {
        return this.shapeMode;
    }

    /**
     * Returns the field itself, which onDraw resets and refills from committedPath each frame in
     * shape mode.
     */
    public Path getShapePath() {
        return this.shapePath;
    }

    /**
     * Draws the shape frame, icons, edge dots and guides on the view canvas in shape mode, while a
     * shape is placed and shown and the close action is not under way.
     */
    public final void drawSelection(Canvas canvas) {
        if (this.operateMode == 2 && this.shapeMode != 1) {
            if (!this.committedPath.isEmpty() && this.showShape) {
                this.handlePaint.setStyle(Paint.Style.STROKE);
                this.handlePaint.setColor(this.accentColor);
                float[] fArr = this.handleCorners;
                // Frame edges run top-left, top-right, bottom-right, bottom-left using the corner
                // order from updateHandles.
                canvas.drawLine(fArr[0], fArr[1], fArr[2], fArr[3], this.handlePaint);
                canvas.drawLine(this.handleCorners[2], this.handleCorners[3], this.handleCorners[6], this.handleCorners[7], this.handlePaint);
                canvas.drawLine(this.handleCorners[6], this.handleCorners[7], this.handleCorners[4], this.handleCorners[5], this.handlePaint);
                canvas.drawLine(this.handleCorners[4], this.handleCorners[5], this.handleCorners[0], this.handleCorners[1], this.handlePaint);
                if (this.closeIcon != null) {
                    this.closeIcon.setBounds(this.closeRect);
                    this.closeIcon.draw(canvas);
                }
                if (this.rotateIcon != null) {
                    this.rotateIcon.setBounds(this.rotateRect);
                    this.rotateIcon.draw(canvas);
                }
                if (this.scaleIcon != null) {
                    this.scaleIcon.setBounds(this.scaleRect);
                    this.scaleIcon.draw(canvas);
                }
                // Edge dots appear only while the rotation is under 5 degrees in magnitude; color
                // -1 is white.
                if (((double) Math.abs(this.rotation)) < 5.0d) {
                    this.handlePaint.setStyle(Paint.Style.FILL);
                    this.handlePaint.setColor(-1);
                    canvas.drawCircle(this.handles.leftHandle.centerX(), this.handles.leftHandle.centerY(), this.handles.handleRadius, this.handlePaint);
                    canvas.drawCircle(this.handles.topHandle.centerX(), this.handles.topHandle.centerY(), this.handles.handleRadius, this.handlePaint);
                    canvas.drawCircle(this.handles.rightHandle.centerX(), this.handles.rightHandle.centerY(), this.handles.handleRadius, this.handlePaint);
                    canvas.drawCircle(this.handles.bottomHandle.centerX(), this.handles.bottomHandle.centerY(), this.handles.handleRadius, this.handlePaint);
                    // Handle guide lines show only while an edge or rotate drag is in progress.
                    if (!(this.idle || !this.dragging)) {
                        this.guidePaint.setColor(Color.WHITE);
                        canvas.drawLine(this.handles.lineStartA.x, this.handles.lineStartA.y, this.handles.lineEndA.x, this.handles.lineEndA.y, this.guidePaint);
                        canvas.drawLine(this.handles.lineStartB.x, this.handles.lineStartB.y, this.handles.lineEndB.x, this.handles.lineEndB.y, this.guidePaint);
                    }
                }
                // Centre guides show during a plain move, each turning accent-coloured when its
                // axis is aligned.
                if (this.moved && !this.dragging) {
                    if (this.alignedX) {
                        this.guidePaint.setColor(this.accentColor);
                    } else {
                        this.guidePaint.setColor(-1);
                    }
                    canvas.drawLine((float) (this.measuredWidth / 2), 0.0f, (float) (this.measuredWidth / 2), (float) this.measuredHeight, this.guidePaint);
                    if (this.alignedY) {
                        this.guidePaint.setColor(this.accentColor);
                    } else {
                        this.guidePaint.setColor(-1);
                    }
                    canvas.drawLine(0.0f, (float) (this.measuredHeight / 2), (float) this.measuredWidth, (float) (this.measuredHeight / 2), this.guidePaint);
                }
            }
        }
    }

    /**
     * Applies rotate and scale input to the shape, then re-places it at the pivot. The angle comes
     * from AiUtils.rotationAngle around the frame centre, from the gesture start to the current
     * touch, taken modulo 360. useFineScale halves the scale gain for pinch.
     */
    public final void applyRotation(MotionEvent me, boolean useFineScale) {
        float f = AiUtils.rotationAngle(this.boundsRect.centerX(), this.boundsRect.centerY(), this.startTouchX, this.startTouchY, this.touchX, this.touchY) % 360.0f;
        float f2 = f - this.lastAngle;
        // ignore jumps of 9 degrees or more between events
        if (f2 != 0.0f && Math.abs(f2) < 9.0f) {
            this.rotation = (this.rotation + f2) % 360.0f;
            // Snaps upright: a total of 4.2 degrees with a raw angle of 6 becomes 0.
            if (Math.abs(this.rotation) < 5.0f && Math.abs(f) < 10.0f) {
                this.rotation = 0.0f;
            }
            // Rebuilds committedPath from storedPath rotated about the shape centre.
            this.committedPath.reset();
            this.committedPath.addPath(this.storedPath);
            this.rotateMatrix.reset();
            this.rotateMatrix.setRotate(this.rotation, this.shapeBounds.centerX(), this.shapeBounds.centerY());
            this.committedPath.transform(this.rotateMatrix);
        }
        this.lastAngle = f;
        // On the first event of a gesture, the current scaleDelta becomes the baseline, so the
        // scale does not jump.
        if (this.lastScale == 0.0f) {
            this.lastScale = this.scaleDelta;
        }
        float ratio;
        // Scale step is the change in scaleDelta times zoomX times 10, or 5 for pinch: 0.30 to
        // 0.32 with zoom 2 adds 0.4.
        if (!useFineScale) {
            ratio = (this.scaleDelta - this.lastScale) * this.zoomX * 10.0f;
        } else {
            ratio = (this.scaleDelta - this.lastScale) * this.zoomX * 5.0f;
        }
        this.scaleX += ratio;
        this.scaleY += ratio;
        if (this.scaleX < 1.0f) {
            this.scaleX = 1.0f;
        }
        if (this.scaleY < 1.0f) {
            this.scaleY = 1.0f;
        }
        this.lastScale = this.scaleDelta;
        // Re-places the shape through handleTouchAction at the pivot minus the anchor offset, in
        // view coordinates.
        this.handleTouchAction(me, this.pivotX - this.anchorOffsetX, this.pivotY - this.anchorOffsetY);
    }

    /**
     * In preview mode it shows previewBitmap with previewPath. Otherwise it replays the history
     * onto a fresh copy of maskBitmap, adds the working path and the placed shape, and draws the
     * result at 100 alpha. The selection frame, point ring, touch circle and magnifier go on top.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.maskBitmap != null) {
            canvas.setDrawFilter(this.drawFilter);
            if (previewMode) {
                if (this.previewDrawable != null) {
                    // The tiled background is a fifth wider than the view: 1000 wide gives 1200.
                    this.previewDrawable.setBounds(0, 0,
                            measuredWidth / 5 + measuredWidth,
                            measuredHeight);
                    this.previewDrawable.draw(canvas);
                }
                if (this.previewBitmap != null && !this.previewBitmap.isRecycled()) {
                    canvas.drawBitmap(this.previewBitmap, null, bounds, bitmapPaint);
                    canvas.drawPath(previewPath, previewPaint);
                }

            } else {
                try {
                    this.resultBitmap = this.maskBitmap.copy(this.maskBitmap.getConfig(), true);
                    this.bitmapCanvas = new Canvas(this.resultBitmap);
                    this.bitmapCanvas.setDrawFilter(this.drawFilter);
                    Iterator it = this.shapeHistory.iterator();
                    while (it.hasNext()) {
                        CutoutData vo = (CutoutData) it.next();
                        // Eraser records clear, brush records paint opaque red, shapes fill red
                        // after their offset and scale, and lasso outlines fill red with
                        // dashPaint.
                        if (vo.pointCount == 3) {
                            this.clearPaint.setStrokeWidth(vo.brushSize);
                            this.bitmapCanvas.drawPath(vo.path, this.clearPaint);
                        } else if (vo.pointCount == 1) {
                            this.eraserPaint.setColor(Color.RED);
                            this.eraserPaint.setAlpha(255);
                            this.eraserPaint.setStrokeWidth(vo.brushSize);
                            this.bitmapCanvas.drawPath(vo.path, this.eraserPaint);
                        } else if (vo.pointCount == 2) {
                            this.fillPaint.setColor(Color.RED);
                            this.fillPaint.setAlpha(255);
                            this.bitmapCanvas.save();
                            this.bitmapCanvas.translate(vo.offsetX, vo.offsetY);
                            this.bitmapCanvas.scale(vo.scaleX, vo.scaleY);
                            this.bitmapCanvas.drawPath(vo.path, this.fillPaint);
                            this.bitmapCanvas.restore();
                        } else if (vo.pointCount == 0) {
                            this.dashPaint.setColor(Color.RED);
                            this.dashPaint.setStyle(Paint.Style.FILL);
                            this.bitmapCanvas.drawPath(vo.path, this.dashPaint);
                        }
                    }
                    // While a finger is down, the working path is drawn: the eraser clears, while
                    // brush and lasso use handleLineColor.
                    if (!this.idle) {
                        this.clearPaint.setStrokeWidth(this.strokeWidth);
                        this.eraserPaint.setStrokeWidth(this.strokeWidth);
                        if (this.operateMode == 3) {
                            this.bitmapCanvas.drawPath(this.freehandPath, this.clearPaint);
                        } else if (this.operateMode == 1) {
                            this.eraserPaint.setColor(this.handleLineColor);
                            this.eraserPaint.setAlpha(200);
                            this.bitmapCanvas.drawPath(this.linePath, this.eraserPaint);
                        } else if (this.operateMode == 0) {
                            this.dashPaint.setColor(this.handleLineColor);
                            this.dashPaint.setStyle(Paint.Style.STROKE);
                            this.bitmapCanvas.drawPath(this.pointPath, this.dashPaint);
                        }
                    }
                    // The placed shape is drawn translated and scaled without a save, which is
                    // harmless because this canvas is rebuilt next frame.
                    if (this.operateMode == 2 && !this.committedPath.isEmpty()) {
                        this.fillPaint.setColor(this.handleLineColor);
                        this.fillPaint.setAlpha(200);
                        this.bitmapCanvas.translate(this.shapeOffsetX, this.shapeOffsetY);
                        this.bitmapCanvas.scale(this.scaleX, this.scaleY);
                        this.shapePath.reset();
                        this.shapePath.addPath(this.committedPath);
                        this.bitmapCanvas.drawPath(this.shapePath, this.fillPaint);
                    }
                    // Layer alpha 100 of 255 draws the marked copy at about 39% opacity into
                    // bounds.
                    int count = canvas.saveLayerAlpha(0.0f, 0.0f, (float) this.measuredWidth, (float) this.measuredHeight, 100);
                    canvas.drawBitmap(this.resultBitmap, null, bounds, null);
                    canvas.restoreToCount(count);
                    this.drawSelection(canvas);
                    this.drawPointRing(canvas);
                    // The touch circle and magnifier show only while drawing outside shape mode
                    // and while drawEnabled is set.
                    if (!this.idle && this.operateMode != 2 && this.drawEnabled) {
                        canvas.drawCircle(this.touchX, this.touchY, (float) this.pointRadius, this.circlePaint);
                        this.drawMagnifier(canvas);
                    }
                } catch (OutOfMemoryError e) {
                    // skip this frame when the bitmap copy cannot be allocated
                }

            }

        }
    }

    /**
     * Records the new size and, once a bitmap is set, rescales brush and dash sizes into bitmap
     * pixels and resets touch and bounds state. Example: a 2000-wide bitmap in a 1000-wide view
     * gives zoom 2, so 10dp at density 3 becomes 60 and dashes become 40 long.
     */
    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.measuredWidth = i;
        this.measuredHeight = i2;
        if (this.maskBitmap != null) {
            this.bounds = new RectF(0.0f, 0.0f, (float) this.measuredWidth, (float) this.measuredHeight);

            this.drawMatrix.reset();
            float zoomX = (this.maskBitmap.getWidth() * 1.0f) / ((float) this.measuredWidth);
            float zoomY = (this.maskBitmap.getHeight() * 1.0f) / ((float) this.measuredHeight);
            this.drawMatrix.postScale(zoomX, zoomY);

            Matrix matrix = new Matrix();
            matrix.postScale(zoomX, zoomY);
            RectF rectF = new RectF();
            matrix.mapRect(rectF, this.bounds);
            matrix.postTranslate(-rectF.left, -rectF.top);
            this.strokeWidth = (int) (((float) AiUtils.dpToPx(this.context, (float) this.paintSize)) * zoomX);
            this.dashWidth = (int) (((float) getResources().getDimensionPixelSize(2131165294)) * zoomX);
            this.dashPaint.setPathEffect(new DashPathEffect(new float[]{
                    (float) ((int) (20.0f * zoomX)),
                    (float) ((int) (20.0f * zoomX))
            }, 0.0f));
            this.dashPaint.setStrokeWidth((float) this.dashWidth);
            // The touch point starts at the view centre.
            this.touchX = (float) (this.measuredWidth / 2);
            this.touchY = (float) (this.measuredHeight / 2);
            // Inverted box so the first recorded point sets both ends.
            this.minX = (float) this.measuredWidth;
            this.minY = (float) this.measuredHeight;
            this.maxX = 0.0f;
            this.maxY = 0.0f;
            this.invalidate();
        }
    }

    /**
     * Handles drawing gestures in draw mode, except in preview or for a two-pointer event outside
     * shape mode; those are swallowed and clear drawEnabled. Outside draw mode the event goes to
     * the parent. All work uses an obtained copy, which is recycled before each return.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!this.previewMode && (event.getPointerCount() != 2 || this.operateMode == 2)) {
            if (this.drawMode) {

                this.drawEnabled = true;
                MotionEvent copy = MotionEvent.obtain(event);
                // Masked so ACTION_POINTER_DOWN is recognised whatever the pointer index.
                int action = copy.getAction() & MotionEvent.ACTION_MASK;
                if (action != MotionEvent.ACTION_DOWN) {
                    RectF rect = this.boundsRect;
                    if (action != MotionEvent.ACTION_UP) {
                        if (action == MotionEvent.ACTION_MOVE) {
                            this.touchX = copy.getX();
                            this.touchY = copy.getY() + this.verticalOffset;
                            int dx = (int) (this.touchX - this.downX);
                            int dy = (int) (this.touchY - this.downY);
                            // Shape and stroke updates start only once either axis passes
                            // touchSlop from the down point.
                            this.moved = Math.abs(dx) > this.touchSlop || Math.abs(dy) > this.touchSlop;
                            if (this.moved) {
                                if (copy.getPointerCount() == 2 && this.shapeMode == 2) {
                                    float spacing = this.pointerSpacing(copy);
                                    // Pinch adds the change in pointerSpacing times 8, divided by
                                    // the width and by 2: a 50-pixel spread in a 1000-wide view
                                    // adds 0.2.
                                    this.scaleDelta = (spacing - this.lastPinchDistance) * 8.0f / ((float) this.measuredWidth) / 2.0f + this.scaleDelta;
                                    this.applyRotation(copy, true);
                                    this.lastPinchDistance = spacing;
                                } else {
                                    int i2 = this.shapeMode;
                                    // The rotate icon sets scaleDelta absolutely from
                                    // AiUtils.scaleRatio; applyRotation then uses its change.
                                    if (i2 == 3) {
                                        this.scaleDelta = AiUtils.scaleRatio(rect.centerX(), rect.centerY(),
                                                this.startTouchX, this.startTouchY, this.touchX, this.touchY);
                                        this.applyRotation(copy, false);
                                    } else if (i2 == 5 || i2 == 7) {
                                        float sx;
                                        float dxTouch = this.touchX - this.lastTouchX;
                                        if (i2 == 5) {
                                            if (dxTouch < 0.0f) {
                                                sx = 1.02f;
                                            } else {
                                                sx = 0.98f;
                                            }
                                        } else if (dxTouch < 0.0f) {
                                            sx = 0.98f;
                                        } else {
                                            sx = 1.02f;
                                        }
                                        this.rotateMatrix.reset();
                                        this.rotateMatrix.setScale(sx, 1.0f, this.shapeBounds.centerX(), this.shapeBounds.centerY());
                                        this.committedPath.transform(this.rotateMatrix);
                                        // Bounds are recomputed so the next step and updateHandles
                                        // see the stretched size.
                                        this.committedPath.computeBounds(this.shapeBounds, true);
                                        this.handleTouchAction(copy, this.pivotX - this.anchorOffsetX, this.pivotY - this.anchorOffsetY);
                                        this.lastTouchX = this.touchX;
                                    } else if (i2 == 6 || i2 == 8) {
                                        float sy;
                                        float dyTouch = this.touchY - this.lastTouchY;
                                        if (i2 == 6) {
                                            if (dyTouch < 0.0f) {
                                                sy = 1.02f;
                                            } else {
                                                sy = 0.98f;
                                            }
                                        } else if (dyTouch < 0.0f) {
                                            sy = 0.98f;
                                        } else {
                                            sy = 1.02f;
                                        }
                                        this.rotateMatrix.reset();
                                        this.rotateMatrix.setScale(1.0f, sy, this.shapeBounds.centerX(), this.shapeBounds.centerY());
                                        this.committedPath.transform(this.rotateMatrix);
                                        this.committedPath.computeBounds(this.shapeBounds, true);
                                        this.handleTouchAction(copy, this.pivotX - this.anchorOffsetX, this.pivotY - this.anchorOffsetY);
                                        this.lastTouchY = this.touchY;
                                    } else {
                                        // Moves the shape, or extends the lasso, brush or eraser
                                        // stroke, at the current touch.
                                        this.handleTouchAction(copy, this.touchX, this.touchY);
                                    }
                                }
                            }
                            copy.recycle();
                            this.invalidate();
                            return true;
                        }
                        // ACTION_CANCEL falls through to the finger-lift handling below.
                        if (action != MotionEvent.ACTION_CANCEL) {
                            if (action != MotionEvent.ACTION_POINTER_DOWN) {
                                copy.recycle();
                                this.invalidate();
                                return true;
                            }
                            int shapeMode = this.shapeMode;
                            boolean z = shapeMode == 6 || shapeMode == 8 || shapeMode == 5 || shapeMode == 7;
                            // a second finger outside the edge handles starts pinch scaling
                            if (copy.getPointerCount() == 2 && !z) {
                                this.shapeMode = 2;
                                this.lastPinchDistance = this.pointerSpacing(copy);
                            }
                            copy.recycle();
                            this.invalidate();
                            return true;
                        }
                    }
                    // Finger lift or cancel: clears the gesture flags and captures the frame
                    // centre as the pivot before handleTouchAction stores any stroke.
                    this.moved = false;
                    this.idle = true;
                    this.alignedX = false;
                    this.alignedY = false;
                    this.lastScale = 0.0f;

                    float f = copy.getX();
                    float f2 = copy.getY() + this.verticalOffset;
                    this.startTouchX = f;
                    this.startTouchY = f2;
                    this.pivotX = rect.centerX();
                    this.pivotY = rect.centerY();
                    this.handleTouchAction(copy, f, f2);
                    if (this.shapeMode == 3 || this.shapeMode == 2) {
                        this.showShape = true;
                    }
                    // After an edge stretch, storedPath takes the stretched path so later rotation
                    // starts from it.
                    if (this.handleHit) {
                        this.storedPath.reset();
                        this.storedPath.addPath(this.committedPath);
                    }
                    // Reset for the next gesture; in shape mode selectHandle picks a new mode on
                    // the next down.
                    this.shapeMode = 0;
                } else {
                    // Down: seeds every reference point from one position, with Y shifted by
                    // verticalOffset.
                    this.idle = false;
                    this.moved = false;
                    this.currentPath = new CutoutPath();
                    this.downX = copy.getX();
                    float f4 = copy.getY() + this.verticalOffset;
                    this.downY = f4;
                    float f3 = this.downX;
                    this.touchX = f3;
                    this.touchY = f4;
                    this.startTouchX = f3;
                    this.lastTouchX = f3;
                    this.startTouchY = f4;
                    this.lastTouchY = f4;
                    this.handleTouchAction(copy, f3, f4);
                }
                copy.recycle();
                this.invalidate();
                return true;
            }
            return super.onTouchEvent(event);
        }
        this.drawEnabled = false;
        return true;
    }

    /**
     * Replaces the mask and requests layout so sizes are recomputed.
     */
    public void setBitmap(Bitmap bitmap) {
        this.maskBitmap = bitmap;
        this.requestLayout();
    }

    public void setBitmapRadio(float f) {
        this.aspectRatio = f;
    }

    /**
     * Appends the saved lists instead of replacing them, so a second call duplicates entries; the
     * scalar fields are then copied into the bounds, offset and mode as assigned below.
     */
    public void setCutoutParameter(CutoutParameter parameter) {
        if (parameter != null) {
            if (parameter.undoList != null && parameter.undoList.size() > 0) {
                this.redoShapes.addAll(parameter.undoList);
            }
            if (parameter.pathList != null && parameter.pathList.size() > 0) {
                this.shapeHistory.addAll(parameter.pathList);
            }
            this.maxY = parameter.scaleX;
            this.minY = parameter.scaleY;
            this.maxX = parameter.offsetY;
            this.minX = parameter.offsetX;
            this.verticalOffset = parameter.zoomScale;
            this.operateMode = parameter.cutoutType;
            this.invalidate();
        }
    }

    public void setCutoutPreview(boolean z) {
        this.previewMode = z;
        this.invalidate();
    }

    public void setCutoutViewListener(CutoutViewListener viewListener) {
        this.viewListener = viewListener;
    }

    public void setDrawMode(boolean mode) {
        drawMode = mode;
    }

    public void setOffset(float f) {
        this.verticalOffset = f;
        this.invalidate();
    }

    /**
     * Leaving shape mode commits any placed shape first, so it becomes a history record before the
     * mode changes.
     */
    public void setOperateMode(int i) {
        if (this.operateMode == 2 && i != 2) {
            this.commitShape();
        }
        this.operateMode = i;
    }

    /**
     * Example: 10dp at density 3 gives a 30-pixel stroke and a 15-pixel touch radius. With a
     * 2000-wide bitmap in a 1000-wide view the stroke becomes 60 bitmap pixels; before layout it
     * stays in view pixels.
     */
    public void setPaintSize(int i) {
        this.paintSize = i;
        this.strokeWidth = AiUtils.dpToPx(this.context, (float) i);
        this.pointRadius = (int) (((float) this.strokeWidth) * 0.5f);
        if (this.maskBitmap != null && this.measuredWidth != 0) {
            float width = (this.maskBitmap.getWidth() * 1.0f) / ((float) this.measuredWidth);
            this.strokeWidth = (int) (((float) this.strokeWidth) * width);
        }
        this.clearPaint.setStrokeWidth((float) this.strokeWidth);
        this.eraserPaint.setStrokeWidth((float) this.strokeWidth);
        this.strokePaint.setStrokeWidth((float) this.strokeWidth);
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        this.previewBitmap = bitmap;
        this.invalidate();
    }

    public void setSaveName(String str) {
        this.saveName = str;
    }

    public void setSaveType(int i) {
        this.saveType = i;
    }

    public void setShapeMode(int i) {
        this.shapeMode = i;
    }

    /**
     * Places a new shape centred on the bitmap with rotation and scale input reset, and its frame
     * at the view centre. maskBitmap must be set and the view measured, since both zoom factors
     * divide by the view size.
     */
    public void setShapePath(Path path) {
        this.showShape = true;
        this.scaleDelta = 0.0f;
        this.rotation = 0.0f;
        this.lastAngle = 0.0f;
        this.shapeMode = 0;
        this.storedPath.reset();
        this.storedPath.addPath(path);
        this.storedPath.computeBounds(this.shapeBounds, true);
        this.committedPath.reset();
        this.committedPath.addPath(this.storedPath);
        this.zoomX = (this.maskBitmap.getWidth() * 1.0f) / ((float) this.measuredWidth);
        this.zoomY = (this.maskBitmap.getHeight() * 1.0f) / ((float) this.measuredHeight);
        // Starting scale is 9 times zoom: zoom 2 gives 18 bitmap pixels per path unit.
        this.scaleX = this.zoomX * 9.0f;
        this.scaleY = this.zoomY * 9.0f;
        // Centres the shape on the bitmap: a 2000-wide bitmap, path width 10, left 0 and scale 18
        // give an offset of 1000 - 90 = 910.
        this.shapeOffsetX = ((float) (this.maskBitmap.getWidth() / 2)) - ((((this.shapeBounds.width() + this.shapeBounds.left) * this.scaleX) / 2.0f));
        this.shapeOffsetY = ((float) (this.maskBitmap.getHeight() / 2)) - ((((this.shapeBounds.height() + this.shapeBounds.top) * this.scaleY) / 2.0f));
        this.startTouchX = (float) (this.measuredWidth / 2);
        this.startTouchY = (float) (this.measuredHeight / 2);
        this.pivotX = this.startTouchX;
        this.pivotY = this.startTouchY;
        this.updateHandles(this.measuredWidth / 2, this.measuredHeight / 2);
        this.invalidate();
    }

    public void setShowPoint(boolean b) {
        this.showPoint = b;
    }

    /**
     * Sets idle directly; true hides the working path, the touch circle and the magnifier.
     */
    public void setUp(boolean z) {
        this.idle = z;
    }

    public void setSave(boolean z) {
    }
}
