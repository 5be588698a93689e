/*
 * Implements an editable cutout surface over a mask bitmap. Touches are mapped from view space
 * into bitmap space and built into free, rectangle, line or shape paths, which are committed as
 * CutoutData entries onto parallel undo and redo lists. onTouchEvent sends each gesture to one of
 * three places: handlePathTouch for drawing; updateShapeMode, rotateAndScale and updateHandleRects
 * for moving, resizing and rotating a placed shape; or a two-finger branch that zooms and pans the
 * whole view. updateBitmapMatrix has to run once both the bitmap and the view size are known,
 * because its fitScale and bitmapOffsetX/Y feed every coordinate mapping and brush width.
 * getDrawBitmap and getEraserBitmap replay the committed entries onto a copy of the mask, and the
 * listener is told of each commit so its undo and redo controls stay in step.
 */
package app.cutout.draw;

import app.cutout.ui.ShapeAdapter;

import app.solsarex.SolsaRexDialogFragment;

import crop.CropBounds;

import graphics.CustomDrawable;

import util.AiUtils;
import util.CutoutPath;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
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
import android.graphics.drawable.VectorDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.fenvaro.cutout.R;
import com.fenvaro.cutout.model.CutoutData;
import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.cutout.view.DetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps all gesture, geometry and history state in public fields. The actual drawing happens in
 * two child canvas views, each of which is handed this view when it is constructed.
 */
public abstract class AbstractCutoutView extends DetailView {
    private static final int DEFAULT_PADDING = 20;
    private static final int LOUPE_RADIUS = 50;
    private static final float SHADOW_RADIUS = 2f;
    private static final float DEFAULT_OFFSET_DP = -50f;
    private static final int DEFAULT_HANDLE_SIZE = 30;
    private static final int DEFAULT_LOUPE_RADIUS = 150;
    private static final float DEFAULT_PAINT_SIZE = 10f;
    /**
     * bottomView is added before topView, so topView is drawn above it. invalidate() and
     * invalidateOverlay() redraw these children directly instead of this container.
     */
    public final CutoutCanvasView topView, bottomView;
    public final Context context;
    /**
     * Rebuilt from scratch on every handlePathTouch call to map one view point into bitmap
     * coordinates. Its contents only matter inside that call.
     */
    public final Matrix canvasMatrix = new Matrix();
    /**
     * Transform that fits the bitmap into the view and centres it. updateBitmapMatrix rebuilds it
     * from fitScale and bitmapOffsetX/Y.
     */
    public final Matrix bitmapMatrix = new Matrix();

    public int padding = DEFAULT_PADDING;
    public float startX, startY, anchorX, anchorY;

    /**
     * Bounding box, in touch coordinates, of every point recorded while operateMode is neither 2
     * nor 3. updateBitmapMatrix seeds it inverted (left = width, top = height, right = bottom = 0)
     * so the first min/max comparison adopts the first touch. If any side is 0, getCropRectFScale
     * returns an empty rect.
     */
    public float cropLeft = 0, cropRight = 0, cropBottom = 0, cropTop = 0;
    public float paintSize = DEFAULT_PAINT_SIZE;
    public float basePaintSize = paintSize;
    /**
     * Brush width as it applies to the bitmap. The dp value is divided by fitScale, and on later
     * zooms also by currentScale, so a stroke keeps the same on-screen thickness.
     */
    public float paintWidth = DEFAULT_PAINT_SIZE;
    public float halfPaintWidth = paintWidth * 2.5f;
    public Bitmap drawBitmap;
    public Canvas drawCanvas;
    public boolean cutoutPreview = false;
    public Bitmap previewBitmap;
    public final Matrix scaleMatrix = new Matrix();
    public float bitmapOffsetX = 0, bitmapOffsetY = 0;
    public boolean overlayEnabled = false;
    public boolean isAlignedX, isAlignedY;
    /**
     * Selects how handlePathTouch grows the path. Mode 0 uses freePath and is closed on commit, 1
     * uses rectPath, 3 uses linePath, and 2 hands moves to updateShapeMode. The same number
     * becomes the committed entry's pointCount.
     */
    public int operateMode;
    /**
     * Undo/redo status number sent to the listener. Every commit sets it to 2, and
     * setCutoutParameter restores it.
     */
    public int state = 3;
    /**
     * Every commit appends the same entry to both lists and then sets currentIndex to
     * redoStack.size(). getNextSize() therefore reports 0 until currentIndex is moved back.
     */
    public final ArrayList<CutoutData> undoStack = new ArrayList<>(), redoStack = new ArrayList<>();
    public CutoutViewListener listener;
    public final Matrix baseMatrix = new Matrix();
    /**
     * Recomputed from 50 dp in the constructor. loupeSize is twice this value and, after a zoom,
     * is divided by currentScale.
     */
    public int loupeRadius = DEFAULT_LOUPE_RADIUS;
    public int loupeSize = loupeRadius * 2;
    public int handleSize = DEFAULT_HANDLE_SIZE;
    public final int baseHandleSize = DEFAULT_HANDLE_SIZE;
    public boolean isDoubleTap;
    public float pointer0X, pointer1X, pointer0Y, pointer1Y;
    public final Paint cursorPaint,
            strokePaint,
            borderPaint,
            dimPaint,
            maskPaint,
            redStrokePaint,
            dashPaint,
            pointPaint,
            ringPaint,
            fillColorPaint;
    public final RectF viewRect = new RectF();
    public final CutoutPath rectPath, linePath, shapeBuffer, shapeSourcePath, freePath, transformedPath;
    public final Path strokePath;
    public final Path offsetPath;
    public final BitmapDrawable bitmapDrawable;
    public final ShapeDrawable boundsDrawable;
    public final PaintFlagsDrawFilter drawFilter;
    public final CropBounds handleRegions;
    public final float dashBase = 25f;
    public final float baseShadowRadius = SHADOW_RADIUS;
    public final Rect topLeftRect = new Rect();
    public final Rect bottomRightRect = new Rect();
    public final Rect topRightRect = new Rect();
    public final RectF cropBounds = new RectF();
    /**
     * Eight floats holding four x,y corner pairs in the order top-left, top-right, bottom-left,
     * bottom-right. updateHandleRects fills them in place.
     */
    public final float[] rotatedCorners = new float[8];
    public final Drawable cornerHandle, rotateHandle, scaleHandle;
    public final float[] cornerPoints = new float[8];
    public final float[] scaledCorners = new float[8];
    public final int boundsPadding = DEFAULT_PADDING;
    public final Matrix transformMatrix = new Matrix();
    /**
     * Vertical shift added to every touch Y so the working point sits away from the finger. It
     * starts at -50 dp in pixels; after a zoom it becomes baseOffset divided by currentScale,
     * which keeps the on-screen shift the same.
     */
    public float offset = 60f;
    public float downX, downY;
    public float rotation = 0f;
    public int saveType = 3;
    public String saveName;
    public float lastX;
    public float lastY;
    public float lastRotation = 0f;
    public float baseOffset = 60f;
    public int primaryColor = Color.BLUE;
    public float grabOffsetX;
    public float grabOffsetY;
    public boolean tapIgnored;
    public float translateX, translateY;
    public float offsetLeft, offsetTop;

    /**
     * Part of a placed shape the current gesture holds, chosen by updateShapeMode on down: 0 the
     * body, 1 the top-left corner, 3 bottom-right, 4 top-right, 5 to 8 the left, top, right and
     * bottom edge handles, 9 outside. onTouchEvent sets 2 for a two-finger pinch and resets it to
     * 0 on every up.
     */
    public int shapeMode;
    /**
     * Per-axis ratio of viewRect size to bitmap size. It converts screen distances into bitmap
     * units in grabOffset, rotateAndScale and updateHandleRects.
     */
    public float fitScaleX = 1f;
    public float fitScaleY = 1f;
    public boolean handleHit;

    /**
     * pinchDelta accumulates pinch or handle-drag distance. rotateAndScale applies only the change
     * since lastPinchDelta, and every up resets lastPinchDelta to 0 so the next gesture starts
     * from its own baseline.
     */
    public float lastPinchDistance = 1f, touchX, touchY;
    public float pinchDelta = 0f, lastPinchDelta = 0f;
    public boolean showHandles = false;
    public float fitScale = 0f;

    public boolean parameterLoaded = false;
    public boolean canPan = true;
    /**
     * Zoom factor of the whole view, set through setScale and kept between 1 and 8 by the pinch
     * branch. Brush, dash, loupe, handle and offset sizes are divided by it so they stay constant
     * on screen.
     */
    public float currentScale = 1.0f;
    public boolean isScaling = false;
    public boolean isMovedSinceDown = false;
    public long lastTapTime = 0L;
    public int shadowColor = Color.WHITE;
    public float shadowRadius = SHADOW_RADIUS;
    public float scaleX = 1f, scaleY = 1f;
    /**
     * Count of history entries currently applied. Commits set it to the redo list size.
     */
    public int currentIndex = 0;
    public Bitmap cachedBitmap;
    public BitmapShader bitmapShader;
    public boolean snapEnabled = true;
    public boolean showPoint = false;
    /**
     * True between gestures. updateShapeMode only moves a shape while it is false, that is, after
     * a down and before the matching up.
     */
    public boolean isUp = true;
    public boolean isHandleTouch = false;
    public final RectF shapeBounds = new RectF();
    public boolean moved = false;
    public CutoutPath currentPath;
    public int touchSlop = 0;
    public VelocityTracker velocityTracker;
    public float prevX, prevY;
    /**
     * Base dash stroke width from a dimension resource. updateBitmapMatrix divides it by fitScale
     * and onTouchEvent by currentScale.
     */
    public final int dashWidth;

    /**
     * Builds and stacks the two child canvases, converts the dp-based sizes to pixels, creates all
     * paints in their initial state, and prepares the tiled pattern drawable and the handle hit
     * rectangles.
     */
    public AbstractCutoutView(Context context, AttributeSet attrs) {
        super(context, attrs);
        topView = new CutoutCanvasView(this, context);
        bottomView = new CutoutCanvasView(this, context, 0);
        addView(bottomView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        addView(topView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        this.context = context;

        // padding insets viewRect on every side in onSizeChanged, so the bitmap is fitted inside a
        // margin of 10 dp.
        padding = AiUtils.dpToPx(context, 10f);
        baseOffset = offset = AiUtils.dpToPx(context, DEFAULT_OFFSET_DP);
        shadowColor = getResources().getColor(R.color.default_100_theme);
        new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL);
        Resources resources = context.getResources();
        handleRegions = new CropBounds(resources);
        resources.getColor(R.color.bg_color_accent);
        drawFilter =
                new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        handleSize = resources.getDimensionPixelSize(R.dimen.solsarex_diy_cursor_default_radius);
        paintWidth = AiUtils.dpToPx(context, paintSize);
        // The int cast drops the fraction. For example, a paintWidth of 31 gives 15 here, not
        // 15.5.
        halfPaintWidth = (int) (paintWidth * 0.5f);
        dimPaint = new Paint();
        dimPaint.setAlpha(80);
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(paintWidth);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.BLUE);
        cursorPaint = new Paint();
        cursorPaint.setAntiAlias(true);
        cursorPaint.setStrokeJoin(Paint.Join.ROUND);
        cursorPaint.setStrokeCap(Paint.Cap.ROUND);
        cursorPaint.setAlpha(254);
        borderPaint = new Paint();
        borderPaint.setAntiAlias(true);
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAlpha(125);
        borderPaint.setColor(Color.WHITE);
        dashWidth = resources.getDimensionPixelSize(2131165294);
        dashPaint = new Paint();
        dashPaint.setAntiAlias(true);
        dashPaint.setStrokeJoin(Paint.Join.ROUND);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint.setStrokeWidth(dashWidth);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Color.RED);
        // Initial pattern of 20 on, 20 off, phase 10. updateBitmapMatrix and zoom-end in
        // onTouchEvent replace it with dashBase scaled by fitScale or currentScale.
        dashPaint.setPathEffect(new DashPathEffect(new float[] {20, 20}, 10));

        redStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        redStrokePaint.setAntiAlias(true);
        redStrokePaint.setColor(Color.RED);
        redStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        redStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        redStrokePaint.setStyle(Paint.Style.STROKE);
        redStrokePaint.setStrokeWidth(paintWidth);
        maskPaint = new Paint();
        // DST_IN keeps the destination only where the source is opaque. With alpha 0, any path
        // drawn with this paint clears the mask pixels it covers, which is how replayed strokes
        // cut the mask.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        maskPaint.setAntiAlias(true);
        maskPaint.setDither(true);
        maskPaint.setAlpha(0);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeWidth(paintWidth);
        pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(Color.WHITE);
        pointPaint.setStrokeCap(Paint.Cap.ROUND);
        pointPaint.setStrokeJoin(Paint.Join.ROUND);
        pointPaint.setStyle(Paint.Style.STROKE);
        pointPaint.setStrokeWidth(5f);
        pointPaint.setAlpha(200);
        // The shadow radius doubles as both offsets. It is divided by currentScale after a zoom
        // and reapplied the same way.
        pointPaint.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, shadowColor);
        int defaultFillColor = getResources().getColor(R.color.magnifier_color);
        fillColorPaint = new Paint();
        fillColorPaint.setStrokeJoin(Paint.Join.ROUND);
        fillColorPaint.setStrokeCap(Paint.Cap.ROUND);
        fillColorPaint.setStrokeWidth(1);
        fillColorPaint.setColor(defaultFillColor);
        fillColorPaint.setStyle(Paint.Style.FILL);
        primaryColor = context.getResources().getColor(R.color.bg_color_accent);
        int strokeWidth = AiUtils.dpToPx(context, 2);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(strokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(primaryColor);
        Drawable drawable = context.getDrawable(R.drawable.solsarex_ic_boundcross);
        Bitmap bitmap;
        // Only bitmap, vector and CustomDrawable resources are accepted. A vector one is rendered
        // once into an ARGB_8888 bitmap at its intrinsic size, and any other type stops
        // construction with an exception.
        if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else if (drawable instanceof VectorDrawable || drawable instanceof CustomDrawable) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            throw new IllegalArgumentException("unsupported drawable type");
        }
        bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        // Repeat tiling lets the small bitmap fill any bounds as a pattern.
        bitmapDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bitmapDrawable.setDither(true);
        loupeRadius = AiUtils.dpToPx(context, LOUPE_RADIUS);
        loupeSize = loupeRadius * 2;
        boundsDrawable = new ShapeDrawable(new RectShape());
        // The rectangle drawable is sized to the loupe diameter from the line above, so it has to
        // follow the loupeRadius conversion.
        boundsDrawable.setBounds(0, 0, loupeSize, loupeSize);
        scaleMatrix.setScale(1, 1);
        rectPath = new CutoutPath();
        linePath = new CutoutPath();
        shapeBuffer = new CutoutPath();
        shapeSourcePath = new CutoutPath();
        freePath = new CutoutPath();
        transformedPath = new CutoutPath();
        strokePath = new Path();
        offsetPath = new Path();
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        cornerHandle = resources.getDrawable(R.drawable.solsarex_draw_point_selector);
        rotateHandle = resources.getDrawable(R.drawable.solsarex_draw_point_selector_round);
        scaleHandle = resources.getDrawable(R.drawable.solsarex_initial_rotate);
        // This local shadows the handleSize field, which keeps the cursor dimension loaded
        // earlier. The three hit rectangles get this size at the origin and are moved onto the
        // shape corners by updateHandleRects.
        int handleSize = resources.getDimensionPixelSize(R.dimen.solsarex_wand_default_radius);
        topLeftRect.set(0, 0, handleSize, handleSize);
        bottomRightRect.set(0, 0, handleSize, handleSize);
        topRightRect.set(0, 0, handleSize, handleSize);
        AiUtils.dpToPx(context, 1);
    }

    private int getCurrentSate() {
        int redoSize = redoStack.size();
        if (redoSize == 0) {
            return 3;
        } else if (currentIndex == redoSize) {
            return 2;
        } else if (currentIndex == 0) {
            return 1;
        } else {
            return 0;
        }
    }

    /**
     * Grows the crop extents to cover the given rectangle and ignores null. For example, extents
     * 100..400 wide and bounds 50..300 give 50..400.
     */
    private void setBoundsLimit(RectF bounds) {
        if (bounds != null) {
            cropLeft = Math.min(cropLeft, bounds.left);
            cropRight = Math.max(cropRight, bounds.right);
            cropTop = Math.min(cropTop, bounds.top);
            cropBottom = Math.max(cropBottom, bounds.bottom);
        }
    }

    /**
     * Commits the shape being edited as one history entry. Nothing happens while transformedPath
     * is empty. The entry copies the rotated path plus the translate and scale that replay
     * applies.
     */
    public final void commitShape() {
        if (!transformedPath.isEmpty()) {
            // cropBounds holds the padded handle box in view coordinates, so a committed shape
            // always widens the crop extents to its on-screen box.
            setBoundsLimit(cropBounds);
            CutoutData data = new CutoutData();
            data.pointCount = 2;
            data.brushSize = 1;
            // A fresh CutoutPath receives a copy of transformedPath. The reset calls below
            // therefore clear the editing paths without emptying the stored entry.
            currentPath = new CutoutPath();
            currentPath.addPath(transformedPath);
            data.offsetX = translateX;
            data.offsetY = translateY;
            data.scaleX = scaleX;
            data.scaleY = scaleY;
            // Rotation is already baked into transformedPath by rotateAndScale. Replay uses only
            // offset and scale, and the stored rotation travels with the entry.
            float rot = rotation;
            data.path = currentPath;
            currentPath = new CutoutPath();
            // Crop extents go into the start/end fields in the same order handlePathTouch uses, so
            // both kinds of entry read back alike.
            data.startX = cropLeft;
            data.startY = cropRight;
            data.endY = cropTop;
            data.endX = cropBottom;
            data.rotation = rot;
            undoStack.add(data);
            redoStack.add(data);
            rectPath.reset();
            linePath.reset();
            shapeSourcePath.reset();
            transformedPath.reset();
            // When the lists have drifted apart, for example after restored state, redoStack is
            // rebuilt as a copy of undoStack so the new entry is the newest step in both.
            if (redoStack.size() != undoStack.size()) {
                redoStack.clear();
                redoStack.addAll(undoStack);
            }
            int size = redoStack.size();
            currentIndex = size;
            state = 2;
            if (listener != null) {
                int nextSize = redoStack.size() - currentIndex;
                ((SolsaRexDialogFragment) listener).restoreState(2, size, nextSize);
                ShapeAdapter adapter = ((SolsaRexDialogFragment) listener).degreeAdapter;
                if (adapter != null) {
                    // Clears the adapter's selection and refreshes the old row and index -1, so no
                    // shape stays highlighted after the commit.
                    adapter.previousPosition = adapter.selectedPosition;
                    adapter.selectedPosition = -1;
                    adapter.notifyItemChanged(adapter.previousPosition);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
            }
        }
    }

    /**
     * Fits the bitmap into viewRect with a uniform scale and centres it. Example: viewRect
     * 20..1020 by 20..820 and a 2000x1000 bitmap give fitScaleX 0.5 and fitScaleY 0.8, so fitScale
     * is 0.5. The bitmap centre (1000, 500) scales to (500, 250), giving offsets (20, 170).
     */
    public final void updateBitmapMatrix() {
        final RectF viewBounds = viewRect;
        if (maskBitmap != null) {
            Matrix matrix = bitmapMatrix;
            matrix.reset();
            fitScaleX = viewBounds.width() * 1f / maskBitmap.getWidth();
            fitScaleY = viewBounds.height() * 1f / maskBitmap.getHeight();
            fitScale = Math.min(fitScaleX, fitScaleY);
            matrix.postScale(fitScale, fitScale);
            float bmCenterX = bounds.centerX();
            float bmCenterY = bounds.centerY();
            bitmapOffsetX = viewBounds.centerX() - bmCenterX * fitScale;
            bitmapOffsetY = viewBounds.centerY() - bmCenterY * fitScale;
            matrix.postTranslate(bitmapOffsetX, bitmapOffsetY);
            // Puts the last touch point at the view centre.
            touchX = measuredWidth / 2;
            touchY = measuredHeight / 2;
            float newPaintSize = AiUtils.dpToPx(context, basePaintSize);
            halfPaintWidth = newPaintSize * 0.5f;
            float fit = fitScale;
            // Brush and dash sizes are divided by fitScale because they are applied in bitmap
            // units. At fitScale 0.5, a 30 px brush becomes 60.
            paintWidth = (int) (newPaintSize / fit);
            int newBrushSize = (int) (dashWidth / fit);
            float w = dashBase / fit;
            dashPaint.setPathEffect(new DashPathEffect(new float[] {w, w}, w / 2));
            dashPaint.setStrokeWidth(newBrushSize);
            // The inverted extents are seeded only on a fresh view. Restored parameters or
            // existing history keep their extents.
            if (!parameterLoaded && undoStack.size() == 0) {
                cropLeft = measuredWidth;
                cropTop = measuredHeight;
                cropRight = 0;
                cropBottom = 0;
            }
            invalidate();
        }
    }

    /**
     * Feeds one touch point into the path for the current operateMode. Down starts the paths, move
     * extends them, and up (except in shape mode) packs currentPath into a history entry and
     * resets the working paths. Nothing happens without a bitmap and bounds.
     */
    public final void handlePathTouch(MotionEvent event, float downX, float downY) {
        final Path strokeP = offsetPath;
        final CutoutPath rectP = rectPath;
        final CutoutPath lineP = linePath;
        final CutoutPath freeP = freePath;
        final Path outlineP = strokePath;
        if (maskBitmap == null || canvasMatrix == null || bounds == null) {
            return;
        }
        // Map the view point into bitmap coordinates.
        Matrix matrix = canvasMatrix;
        // Maps the point into bitmap space as (x - bitmapOffsetX) / fitScale. Example: x 270,
        // offset 20 and fitScale 0.5 give 500. Because bounds starts at (0, 0), the translate by
        // dst.left/top is zero.
        matrix.reset();
        float[] pts = new float[] {downX, downY};
        float inverseScale = 1 / fitScale;
        matrix.postScale(inverseScale, inverseScale);
        RectF dst = new RectF();
        matrix.mapRect(dst, bounds);
        matrix.postTranslate(-dst.left, -dst.top);
        matrix.mapPoints(pts);
        float inverseOffsetX = bitmapOffsetX * inverseScale;
        float inverseOffsetY = bitmapOffsetY * inverseScale;
        float scaledTouchX = pts[0] - inverseOffsetX;
        float scaledTouchY = pts[1] - inverseOffsetY;

        int opMode = operateMode;
        // Shape and line gestures leave the crop extents alone. Shapes add theirs through
        // commitShape.
        if (opMode != 2 && opMode != 3) {
            cropLeft = Math.min(downX, cropLeft);
            cropTop = Math.min(downY, cropTop);
            cropBottom = Math.max(downY, cropBottom);
            cropRight = Math.max(downX, cropRight);
        }
        int action = event.getAction();
        if (action != MotionEvent.ACTION_DOWN) {
            if (action == MotionEvent.ACTION_UP) {
                // Shape mode records nothing here; its history entry is made by commitShape.
                if (operateMode != 2) {
                    CutoutData data = new CutoutData();
                    // Mode 0 paths are closed so replay can fill them. Their brush size is a
                    // nominal 1, while other modes store the current paintWidth for stroking.
                    if (operateMode == 0) {
                        freeP.close();
                        currentPath.close();
                        outlineP.close();
                        data.brushSize = 1;
                    } else {
                        data.brushSize = paintWidth;
                    }
                    data.pointCount = operateMode;
                    data.path = currentPath;
                    data.startX = cropLeft;
                    data.startY = cropRight;
                    data.endY = cropTop;
                    data.endX = cropBottom;
                    // outlineP holds the same gesture in view coordinates, kept alongside the
                    // bitmap-space path.
                    data.undoPath = outlineP;
                    undoStack.add(data);
                    redoStack.add(data);
                    rectP.reset();
                    lineP.reset();
                    freeP.reset();
                    outlineP.reset();
                    strokeP.reset();
                    // Same resynchronisation as in commitShape. The listener then gets the new
                    // size with zero redo steps.
                    if (redoStack.size() != undoStack.size()) {
                        redoStack.clear();
                        redoStack.addAll(undoStack);
                    }
                    int size = redoStack.size();
                    currentIndex = size;
                    state = 2;
                    if (listener != null) {
                        ((SolsaRexDialogFragment) listener).restoreState(2, size, 0);
                    }
                }
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (operateMode == 3) {
                    lineP.lineTo(scaledTouchX, scaledTouchY);
                } else if (operateMode == 1) {
                    rectP.lineTo(scaledTouchX, scaledTouchY);
                } else if (operateMode == 2) {
                    // The int casts drop fractions from the touch coordinates used for handle hit
                    // tests and handle placement.
                    updateShapeMode(scaledTouchX, scaledTouchY, false, (int) downX,
                            (int) downY);
                } else if (operateMode == 0) {
                    freeP.lineTo(scaledTouchX, scaledTouchY);
                }
                // A move can arrive without a down here, for example from the pinch or edge-handle
                // branches. A new path is then started at the current point.
                if (currentPath == null) {
                    currentPath = new CutoutPath();
                    currentPath.moveTo(scaledTouchX, scaledTouchY);
                }
                currentPath.lineTo(scaledTouchX, scaledTouchY);
                outlineP.lineTo(downX, downY);
                // strokeP is kept in view coordinates relative to the bitmap's top-left offset,
                // not scaled into bitmap units.
                strokeP.lineTo(downX - bitmapOffsetX, downY - bitmapOffsetY);
            }
        } else {
            // Each down discards any unfinished currentPath. Only the up branch stores it.
            currentPath = new CutoutPath();
            if (operateMode == 3) {
                lineP.moveTo(scaledTouchX, scaledTouchY);
            } else if (operateMode == 1) {
                rectP.moveTo(scaledTouchX, scaledTouchY);
            } else if (operateMode == 2) {
                // prevX/prevY seed the snap logic's movement test with the down position from
                // onTouchEvent.
                prevX = this.downX;
                prevY = this.downY;
                updateShapeMode(scaledTouchX, scaledTouchY, true, (int) downX, (int) downY);
            } else if (operateMode == 0) {
                freeP.moveTo(scaledTouchX, scaledTouchY);
            }
            currentPath.moveTo(scaledTouchX, scaledTouchY);
            outlineP.moveTo(downX, downY);
            strokeP.moveTo(downX - bitmapOffsetX, downY - bitmapOffsetY);
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        return onTouchEvent(event);
    }

    /**
     * On down, picks shapeMode from what the touch hits. While the finger is held and no up has
     * been seen, it drags the shape so its centre follows pathX/pathY (bitmap units) and
     * repositions the handles from rawX/rawY (view units).
     */
    public final void updateShapeMode(float pathX, float pathY, boolean isDown, int rawX, int rawY) {
        RectF bounds = cropBounds;
        if (isDown) {
            handleHit = false;

            // Edge handles only react while the shape is (nearly) unrotated.
            float eps = 3f; // degrees
            // Edge handles react only while the shape is within 3 degrees of upright, because they
            // stretch along the unrotated axes.
            boolean straightRect = Math.abs(rotation) < eps;
            // Hit tests run in a fixed order, so where regions overlap the earlier one wins: edges
            // first, then the top-left, bottom-right and top-right corners, then the body, and
            // otherwise mode 9.
            if (handleRegions.leftHandle.contains(rawX, rawY - offset) && straightRect) {
                shapeMode = 5;
                isHandleTouch = true;
                handleHit = true;
            } else if (handleRegions.topHandle.contains(rawX, rawY - offset) && straightRect) {
                shapeMode = 6;
                isHandleTouch = true;
                handleHit = true;
            } else if (handleRegions.rightHandle.contains(rawX, rawY - offset) && straightRect) {
                shapeMode = 7;
                isHandleTouch = true;
                handleHit = true;
            } else if (handleRegions.bottomHandle.contains(rawX, rawY - offset) && straightRect) {
                shapeMode = 8;
                isHandleTouch = true;
                handleHit = true;
            } else if (topLeftRect.contains(rawX, (int) (rawY - offset))) {
                shapeMode = 1;
                isHandleTouch = false;
            } else if (bottomRightRect.contains(rawX, (int) (rawY - offset))) {
                shapeMode = 3;
                isHandleTouch = true;
            } else if (topRightRect.contains(rawX, (int) (rawY - offset))) {
                shapeMode = 4;
                isHandleTouch = false;
            } else if (bounds.contains(rawX, rawY - offset)) {
                shapeMode = 0;
                isHandleTouch = false;
                // Capture offset from touch point to shape center.
                grabOffsetX = (touchX - bounds.centerX()) / fitScaleX;
                grabOffsetY = (touchY - bounds.centerY()) / fitScaleY;
            } else {
                isHandleTouch = false;
                shapeMode = 9;
            }
        }
        // Handles show for any hit and hide when the touch lands outside the shape.
        showHandles = shapeMode != 9;
        // The top-left corner discards the shape being edited and clears the adapter selection.
        // The top-right corner instead commits it.
        if (shapeMode == 1) {
            shapeSourcePath.reset();
            transformedPath.reset();
            if (listener != null) {
                ShapeAdapter adapter = ((SolsaRexDialogFragment) listener).degreeAdapter;
                if (adapter != null) {
                    adapter.previousPosition = adapter.selectedPosition;
                    adapter.selectedPosition = -1;
                    adapter.notifyItemChanged(adapter.previousPosition);
                    adapter.notifyItemChanged(adapter.selectedPosition);
                }
            }
        } else if (shapeMode == 4) {
            commitShape();
        }
        if (!isDown && !isUp) {
            if (shapeMode != 9) {
                // Only a body drag keeps the grab offset. Handle drags move the shape by its
                // centre.
                if (shapeMode != 0) {
                    grabOffsetX = 0f;
                    grabOffsetY = 0f;
                }
                // While dragging, the centre holds still when it is within 3 px of the view centre
                // on an axis and the finger moved under 3 px on that axis since the last event.
                // Leaving the centre, moving more than 3 px or touching a handle frees it again.
                if (shapeMode != 3 && shapeMode != 2) {
                    float deltaX = bounds.centerX() - measuredWidth / 2;
                    float deltaY = bounds.centerY() - measuredHeight / 2;
                    isAlignedX = Math.abs(deltaX) < 3f;
                    isAlignedY = Math.abs(deltaY) < 3f;
                    float dx = Math.abs(rawX - prevX);
                    float dy = Math.abs(rawY - prevY);
                    if (isAlignedX && dx < 3f) {
                        snapEnabled = false;
                    }
                    if (isAlignedY && dy < 3f) {
                        snapEnabled = false;
                    }
                    if ((!isAlignedX && !isAlignedY) || dx > 3f || dy > 3f || isHandleTouch) {
                        snapEnabled = true;
                    }
                } else {
                    snapEnabled = true;
                }
                if (snapEnabled) {
                    RectF shapeRect = shapeBounds;
                    // Places the scaled shape so its centre lands on the finger. Example:
                    // shapeBounds 0..100, scaleX 2, pathX 500 and no grab offset give translateX
                    // 400, so the shape spans 400..600.
                    translateX = pathX - (shapeRect.width() + shapeRect.left) * scaleX / 2f
                            - grabOffsetX;
                    translateY = pathY - (shapeRect.height() + shapeRect.top) * scaleY / 2f
                            - grabOffsetY;
                    // The grab offset is converted back to screen units with fitScale so the
                    // handle box follows the same point as the shape.
                    updateHandleRects((int) (rawX - grabOffsetX * fitScaleX),
                            (int) (rawY - grabOffsetY * fitScaleY));
                }
                prevX = rawX;
                prevY = rawY;
            }
        }
    }

    /**
     * Update clickable regions for corner/rotate handles.
     */
    public final void updateHandleRects(int centerX, int centerY) {
        float scaleHW = scaleX * fitScaleX / 2f;
        float scaleHH = scaleY * fitScaleY / 2f;
        RectF shapeRect = shapeBounds;
        float halfW = shapeRect.width() * scaleHW;
        float halfH = shapeRect.height() * scaleHH;
        // A shape whose bounds do not start at 0 has its box shifted by that start, scaled the
        // same way.
        offsetLeft = shapeRect.left * scaleHW;
        offsetTop = shapeRect.top * scaleHH;
        RectF bounds = cropBounds;
        bounds.set((int) (centerX - halfW + offsetLeft - boundsPadding),
                (int) (centerY - halfH + offsetTop - boundsPadding),
                (int) (centerX + halfW + offsetLeft + boundsPadding),
                (int) (centerY + halfH + offsetTop + boundsPadding));
        float[] corners = cornerPoints;
        corners[0] = bounds.left;
        corners[1] = bounds.top;
        corners[2] = bounds.right;
        corners[3] = bounds.top;
        corners[4] = bounds.left;
        corners[5] = bounds.bottom;
        corners[6] = bounds.right;
        corners[7] = bounds.bottom;
        Matrix matrix = transformMatrix;
        matrix.reset();
        // Corners rotate about the box centre, which keeps the handles on the drawn shape's
        // rotated outline.
        matrix.setRotate(rotation, bounds.centerX(), bounds.centerY());
        float[] rotatedPoints = rotatedCorners;
        matrix.mapPoints(rotatedPoints, corners);
        // scaledCorners are the rotated corners moved halfway toward the centre. handleRegions
        // receives them as the inner corners.
        matrix.setScale(0.5f, 0.5f, bounds.centerX(), bounds.centerY());
        float[] scaledPoints = scaledCorners;
        matrix.mapPoints(scaledPoints, rotatedPoints);
        // Rect.offset moves each rectangle by the gap between its current centre and the target
        // corner, so its size is kept. Indices 0/1, 6/7 and 2/3 are the top-left, bottom-right and
        // top-right pairs.
        topLeftRect.offset((int) rotatedPoints[0] - topLeftRect.centerX(),
                (int) rotatedPoints[1] - topLeftRect.centerY());
        bottomRightRect.offset((int) rotatedPoints[6] - bottomRightRect.centerX(),
                (int) rotatedPoints[7] - bottomRightRect.centerY());
        topRightRect.offset((int) rotatedPoints[2] - topRightRect.centerX(),
                (int) rotatedPoints[3] - topRightRect.centerY());
        handleRegions.setCorners(rotatedPoints);
        handleRegions.setInnerCorners(scaledPoints);
    }

    /**
     * Redraws only the upper canvas, where handles and guides are drawn, leaving the lower one
     * alone.
     */
    public final void invalidateOverlay() {
        View overlay = topView;
        if (overlay != null) {
            overlay.invalidate();
        }
    }

    public float getBitmapRadio() {
        return aspectRatio;
    }

    /**
     * Inflates the crop extents by half the brush width so the stroke edges are included. Example:
     * extents 100..400 with paintWidth 20 give 90..410. If any extent is still 0, an empty rect is
     * returned.
     */
    public RectF getCropRectFScale() {
        RectF rect = new RectF();
        if (cropLeft != 0 && cropTop != 0 && cropRight != 0 && cropBottom != 0) {
            float inflate = paintWidth / 2f;
            rect.set((int) (cropLeft - inflate), (int) (cropTop - inflate),
                    (int) (cropRight + inflate), (int) cropBottom + inflate);
            return rect;
        } else {
            return rect;
        }
    }

    /**
     * Returns a new mutable copy of the mask with every undo entry replayed through maskPaint.
     * Each call rebuilds drawBitmap and drawCanvas. pointCount 1 is stroked at its brush size, 0
     * is filled, 2 is filled under its saved translate and scale, and other values are skipped.
     */
    public Bitmap getDrawBitmap() {
        drawBitmap = maskBitmap.copy(maskBitmap.getConfig(), true);
        drawCanvas = new Canvas(drawBitmap);
        drawCanvas.setDrawFilter(drawFilter);
        for (CutoutData data : undoStack) {
            if (data.pointCount == 1) {
                maskPaint.setStyle(Paint.Style.STROKE);
                maskPaint.setStrokeWidth(data.brushSize);
                drawCanvas.drawPath(data.path, maskPaint);
            } else if (data.pointCount == 2) {
                maskPaint.setMaskFilter(null);
                maskPaint.setStrokeWidth(data.brushSize);
                maskPaint.setStyle(Paint.Style.FILL);

                // save and restore keep one shape's translate and scale from leaking into the
                // entries after it.
                drawCanvas.save();
                drawCanvas.translate(data.offsetX, data.offsetY);
                drawCanvas.scale(data.scaleX, data.scaleY);
                drawCanvas.drawPath(data.path, maskPaint);
                drawCanvas.restore();
            } else if (data.pointCount == 0) {
                maskPaint.setStrokeWidth(data.brushSize);
                maskPaint.setStyle(Paint.Style.FILL);
                drawCanvas.drawPath(data.path, maskPaint);
            }
        }
        // Restores the stroke style, since the fill branches leave maskPaint in FILL for later
        // live drawing.
        maskPaint.setMaskFilter(null);
        maskPaint.setStyle(Paint.Style.STROKE);
        return drawBitmap;
    }

    /**
     * Like getDrawBitmap, but marks the entries visibly instead of clearing them. Strokes and
     * shapes are painted red, pointCount 0 paths are dashed, and any other count goes through
     * maskPaint. Entries without a path are skipped.
     */
    public Bitmap getEraserBitmap() {
        drawBitmap = maskBitmap.copy(maskBitmap.getConfig(), true);
        drawCanvas = new Canvas(drawBitmap);
        drawCanvas.setDrawFilter(drawFilter);

        for (CutoutData data : undoStack) {
            int pointCount = data.pointCount;
            Path path = data.path;
            if (path == null) {
                continue;
            }
            if (pointCount == 1) {
                redStrokePaint.setColor(Color.RED);
                redStrokePaint.setStrokeWidth(data.brushSize);
                drawCanvas.drawPath(data.path, redStrokePaint);
            } else if (pointCount == 2) {
                // This permanently recolours fillColorPaint, so later uses of it draw red.
                fillColorPaint.setColor(Color.RED);
                drawCanvas.save();
                drawCanvas.translate(data.offsetX, data.offsetY);
                drawCanvas.scale(data.scaleX, data.scaleY);
                drawCanvas.drawPath(data.path, fillColorPaint);
                drawCanvas.restore();
            } else if (pointCount == 0) {
                drawCanvas.drawPath(path, dashPaint);
            } else {
                maskPaint.setStrokeWidth(data.brushSize);
                drawCanvas.drawPath(data.path, maskPaint);
            }
        }
        return drawBitmap;
    }

    /**
     * Number of entries past currentIndex, that is, redo steps still available.
     */
    public int getNextSize() {
        return redoStack.size() - currentIndex;
    }

    public float getOffset() {
        return offset;
    }

    public int getOperateMode() {
        return operateMode;
    }

    public Bitmap getPreviewBitmap() {
        return previewBitmap;
    }

    public String getSaveName() {
        return saveName;
    }

    public int getSaveType() {
        return saveType;
    }

    public int getShapeMode() {
        return shapeMode;
    }

    public Path getShapePath() {
        return shapeBuffer;
    }

    public int getState() {
        return state;
    }

    /**
     * Clears only the in-progress gesture paths. The shape source and transformed paths and
     * currentPath are kept, so a cancelled stroke does not discard a placed shape.
     */
    public final void clearPaths() {
        rectPath.reset();
        linePath.reset();
        freePath.reset();
        offsetPath.reset();
        strokePath.reset();
    }

    /**
     * Rotates the edited shape by the change in finger angle around the handle box centre, then
     * grows it by the change in pinchDelta. It finally re-feeds the anchor point to
     * handlePathTouch so the shape's centre and handles follow.
     */
    public final void rotateAndScale(MotionEvent event, boolean isScale) {
        RectF bounds = cropBounds;
        float angle = AiUtils.calculateAngle(bounds.centerX(), bounds.centerY(), startX, startY,
                touchX, touchY);
        angle = angle % 360f;

        float deltaAngle = angle - lastRotation;
        // A zero step, or a step of 9 degrees or more between two events, is not applied.
        // lastRotation is still updated, so the next small step continues from the new angle.
        if (deltaAngle != 0f && Math.abs(deltaAngle) < 9f) {
            rotation = (rotation + deltaAngle) % 360f;
            // Snaps to exactly 0 when both the total rotation is under 1 degree and the finger
            // angle is under 2 degrees.
            if (Math.abs(rotation) < 1f && Math.abs(angle) < 2f) {
                rotation = 0f;
            }
            // The path is rebuilt from shapeSourcePath each time and rotated about its own bounds'
            // centre, so rotations do not accumulate rounding in the path.
            transformedPath.reset();
            transformedPath.addPath(shapeSourcePath);
            Matrix matrix = transformMatrix;
            matrix.reset();
            matrix.setRotate(rotation, shapeBounds.centerX(), shapeBounds.centerY());
            transformedPath.transform(matrix);
        }
        lastRotation = angle;
        // The first event of a gesture takes the current pinchDelta as its baseline, so it adds no
        // scale.
        if (lastPinchDelta == 0f) {
            lastPinchDelta = pinchDelta;
        }
        float scaleDelta;
        // The corner handle uses a factor of 10 and a pinch uses 5. Example: a pinchDelta rise of
        // 0.02 at fitScaleX 0.5 adds 0.4 to scaleX for the handle and 0.2 for a pinch.
        if (!isScale) {
            scaleDelta = (pinchDelta - lastPinchDelta) / fitScaleX * 10;
        } else {
            scaleDelta = (pinchDelta - lastPinchDelta) / fitScaleX * 5;
        }

        scaleX += scaleDelta;
        scaleY += scaleDelta;
        // Scale never drops below 1, so a shape cannot be shrunk below its source size.
        if (scaleX < 1) {
            scaleX = 1;
        }
        if (scaleY < 1) {
            scaleY = 1;
        }
        lastPinchDelta = pinchDelta;

        // The anchor is the box centre recorded at the last up, minus the shape's bounds offset.
        float centerX = anchorX - offsetLeft;
        float centerY = anchorY - offsetTop;

        handlePathTouch(event, centerX, centerY);
    }

    @Override
    public final void invalidate() {
        if (bottomView != null) {
            bottomView.invalidate();
        }

        if (topView != null) {
            topView.invalidate();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth = w;
        measuredHeight = h;
        viewRect.set(padding, padding, w - padding, h - padding);
        if (maskBitmap != null) {
            bounds = new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            updateBitmapMatrix();
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        boolean isHandled = true;
        if (!cutoutPreview || event.getPointerCount() != 1) {
            if (maskBitmap != null) {
                // Works on a copy that is recycled at the end. The original event is only added to
                // the velocity tracker.
                MotionEvent currentEvent = MotionEvent.obtain(event);
                if (velocityTracker == null) {
                    velocityTracker = VelocityTracker.obtain();
                }
                velocityTracker.addMovement(event);
                int action = currentEvent.getAction() & 0xff;
                RectF bounds = cropBounds;
                if (action == MotionEvent.ACTION_DOWN) {
                    isUp = false;
                    moved = false;
                    currentPath = new CutoutPath();
                    downX = currentEvent.getX();
                    // Every stored touch Y includes offset, so drawing happens above or below the
                    // finger. Shape hit tests subtract it again.
                    downY = currentEvent.getY() + offset;
                    // A down within 500 ms of the last recorded tap counts as a double tap, which
                    // the up branch uses to reset the zoom.
                    isDoubleTap = System.currentTimeMillis() - lastTapTime < 500L;
                    float downStartX = downX;
                    touchX = downStartX;
                    float downStartY = downY;
                    touchY = downStartY;
                    startX = downStartX;
                    lastX = downStartX;
                    startY = downStartY;
                    lastY = downStartY;
                    handlePathTouch(currentEvent, downStartX, downStartY);
                    invalidateOverlay();
                } else if (action == MotionEvent.ACTION_UP
                        || action == MotionEvent.ACTION_CANCEL) {
                    VelocityTracker tracker = velocityTracker;
                    if (tracker != null) {
                        tracker.clear();
                        tracker.recycle();
                        velocityTracker = null;
                    }

                    canPan = true;

                    System.currentTimeMillis();

                    float x1 = currentEvent.getX();
                    float y1 = currentEvent.getY() + offset;

                    float diffEndStartX = Math.abs(x1 - downX);
                    float diffEndStartY = Math.abs(y1 - downY);
                    // An up within 2 px of its down is a tap. Its time is recorded, and if it
                    // completes a double tap while zoomed in, the zoom resets to 1 around the view
                    // centre.
                    if (diffEndStartX < 2f && diffEndStartY < 2f) {
                        lastTapTime = System.currentTimeMillis();
                        if (isDoubleTap && currentScale > 1.0f) {
                            isDoubleTap = false;
                            currentScale = 1.0f;
                            setScale(1.0f);
                            float centerX = getWidth() / 2;
                            float centerY = getHeight() / 2;
                            setPivotX(centerX);
                            setPivotY(centerY);
                        }
                    }
                    moved = false;
                    isUp = true;
                    isAlignedX = false;
                    isAlignedY = false;
                    lastPinchDelta = 0;
                    startX = x1;
                    startY = y1;
                    // The next shape gesture anchors at the current handle box centre.
                    anchorX = bounds.centerX();
                    anchorY = bounds.centerY();
                    boolean isSmoothPath = diffEndStartX < 7f && diffEndStartY < 7f;
                    // After any multi-finger step, the gesture is discarded instead of committed
                    // when it is a mode 0 path, ends within 7 px of its start, never passed the
                    // move threshold, or was marked as an ignored tap.
                    if (isScaling && (operateMode == 0 || isSmoothPath
                            || !isMovedSinceDown || tapIgnored)) {
                        clearPaths();
                    } else {
                        handlePathTouch(currentEvent, x1, y1);
                    }
                    isMovedSinceDown = false;
                    tapIgnored = false;
                    if (shapeMode == 3 || shapeMode == 2) {
                        showHandles = true;
                    }

                    // After an edge-handle stretch, the stretched path becomes the new source, so
                    // later rotations start from it.
                    if (handleHit) {
                        shapeSourcePath.reset();
                        shapeSourcePath.addPath(transformedPath);
                    }

                    shapeMode = 0;
                    invalidateOverlay();
                    // Rescales screen-constant sizes after a zoom. Example: if dpToPx gives 30 at
                    // currentScale 2 and fitScale 0.5, halfPaintWidth is 7.5, paintWidth is 30,
                    // offset halves, and loupe and handle sizes halve.
                    if (isScaling) {
                        // Keep brush, dash, loupe and handle sizes constant on screen.
                        float newPaintSize = AiUtils.dpToPx(context, basePaintSize);
                        float scaledPaintSize = newPaintSize / currentScale;
                        halfPaintWidth = 0.5f * scaledPaintSize;
                        paintWidth = scaledPaintSize / fitScale;

                        offset = baseOffset / currentScale;
                        float newBrushSize = dashWidth / currentScale;

                        float w = dashBase / currentScale;
                        dashPaint.setPathEffect(new DashPathEffect(new float[] {w, w}, w / 2));
                        dashPaint.setStrokeWidth(newBrushSize);

                        maskPaint.setStrokeWidth(paintWidth);
                        redStrokePaint.setStrokeWidth(paintWidth);
                        if (listener != null) {
                            ((SolsaRexDialogFragment) listener).markResetSelected(currentScale);
                        }

                        float loupeDiameter = loupeRadius * 2;
                        loupeSize = (int) (loupeDiameter / currentScale);
                        handleSize = (int) (baseHandleSize / currentScale);

                        shadowRadius = baseShadowRadius / currentScale;
                        pointPaint.setStrokeWidth(5 / currentScale);
                        pointPaint.setShadowLayer(shadowRadius, shadowRadius, shadowRadius,
                                shadowColor);
                    }

                    isScaling = false;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    touchX = currentEvent.getX();
                    touchY = currentEvent.getY() + offset;
                    float pDiffX = touchX - lastX;
                    float pDiffY = touchY - lastY;
                    moved = Math.abs(pDiffX) > 0.1f || Math.abs(pDiffY) > 0.1f;
                    if (moved) {
                        // With two fingers, a pinch on a shape in shape mode resizes it. Any other
                        // two-finger move zooms and pans the view.
                        if (currentEvent.getPointerCount() == 2) {
                            if (operateMode == 2 && shapeMode == 2 && !cutoutPreview) {
                                canPan = false;
                                float curDist = pointerSpacing(currentEvent);
                                float deltaDist = (curDist - lastPinchDistance) * 8f;
                                // Spacing change times 8, divided by twice the view width,
                                // accumulates into pinchDelta. Example: 50 px at width 1000 adds
                                // 0.2.
                                pinchDelta = deltaDist / measuredWidth / 2f + pinchDelta;
                                rotateAndScale(currentEvent, true);
                                lastPinchDistance = curDist;
                            } else {
                                float panX1 = currentEvent.getX(0);
                                float panX2 = currentEvent.getX(1);
                                float panY1 = currentEvent.getY(0);
                                float panY2 = currentEvent.getY(1);
                                double pDiffX1 = panX1 - pointer0X;
                                double pDiffX2 = panX2 - pointer1X;
                                double pDiffY1 = panY1 - pointer0Y;
                                double pDiffY2 = panY2 - pointer1Y;
                                velocityTracker.computeCurrentVelocity(1000);
                                float pVelocityX = Math.abs(velocityTracker.getXVelocity());
                                float pVelocityY = Math.abs(velocityTracker.getXVelocity());
                                // Pivot panning only happens while zoomed in with non-zero tracker
                                // velocity. The pivot moves against the average of both fingers'
                                // displacement since they went down.
                                if (currentScale > 1.0f && pVelocityX > 0.0f && pVelocityY > 0.0f) {
                                    // Move the zoom pivot against the two-finger pan.
                                    float pivotX = getPivotX()
                                            + -(float) (pDiffX2 / 2.0 + pDiffX1 / 2.0);
                                    float pivotY = getPivotY()
                                            + -(float) (pDiffY2 / 2.0 + pDiffY1 / 2.0);
                                    float dispPivotX;
                                    // Each branch, chosen by the signs of the new pivot, pulls
                                    // negative coordinates to 0 and caps them at the view's width
                                    // and height.
                                    if (pivotX < 0.0f && pivotY < 0.0f) {
                                        pivotY = 0.0f;
                                        dispPivotX = 0.0f;
                                    } else if (pivotX > 0.0f && pivotY < 0.0f) {
                                        dispPivotX = pivotX > getWidth() ? getWidth() : pivotX;
                                        pivotY = 0.0f;
                                    } else if (pivotX < 0.0f && pivotY > 0.0f) {
                                        if (pivotY > getHeight()) {
                                            pivotY = getHeight();
                                        }
                                        dispPivotX = 0.0f;
                                    } else {
                                        dispPivotX = pivotX > getWidth() ? getWidth() : pivotX;
                                        if (pivotY > getHeight()) {
                                            pivotY = getHeight();
                                        }
                                    }
                                    setPivotX(dispPivotX);
                                    setPivotY(pivotY);
                                }
                                isScaling = true;

                                // Three times the change in finger spacing, divided by the width,
                                // is added to the scale and clamped to 1..8. Example: fingers
                                // spreading 100 px on a 1000 px view take 1.0 to 1.3.
                                double deltaDist = (pointerSpacing(currentEvent)
                                        - lastPinchDistance) * 3.0f;
                                double previousScale = currentScale;
                                float newScale = (float) (deltaDist / getWidth() + previousScale);
                                if (newScale <= 1.0f) {
                                    newScale = 1.0f;
                                } else if (newScale >= 8.0f) {
                                    newScale = 8.0f;
                                }
                                if (currentScale != newScale) {
                                    currentScale = newScale;
                                    setScale(newScale);
                                }
                                lastPinchDistance = pointerSpacing(currentEvent);
                            }
                            invalidateOverlay();
                        } else if (shapeMode == 3) {
                            pinchDelta = AiUtils.calculateScale(bounds.centerX(), bounds.centerY(),
                                    startX, startY, touchX, touchY);
                            rotateAndScale(currentEvent, false);
                            invalidateOverlay();
                        } else {
                            RectF newBoundsRect = shapeBounds;
                            Matrix matrix = transformMatrix;
                            // Each move of an edge handle stretches the path 2% or shrinks it 2%
                            // along one axis about its centre. Example: dragging the left handle
                            // (5) leftward gives a negative delta, so the shape grows by 1.02; the
                            // same drag on the right handle (7) shrinks it.
                            if (shapeMode == 5 || shapeMode == 7) {
                                float deltaRatioX = touchX - lastX;
                                boolean shrink = shapeMode == 5
                                        ? !(deltaRatioX < 0.0f) : deltaRatioX < 0.0f;
                                float factor = shrink ? 0.98f : 1.02f;
                                matrix.reset();
                                matrix.setScale(factor, 1.0f, newBoundsRect.centerX(),
                                        newBoundsRect.centerY());
                                transformedPath.transform(matrix);
                                transformedPath.computeBounds(newBoundsRect, true);
                                handlePathTouch(currentEvent, anchorX - offsetLeft,
                                        anchorY - offsetTop);
                                lastX = touchX;
                                invalidateOverlay();
                            } else if (shapeMode == 6 || shapeMode == 8) {
                                float deltaRatioY = touchY - lastY;
                                boolean shrink = shapeMode == 6
                                        ? !(deltaRatioY < 0.0f) : deltaRatioY < 0.0f;
                                float factor = shrink ? 0.98f : 1.02f;
                                matrix.reset();
                                matrix.setScale(1.0f, factor, newBoundsRect.centerX(),
                                        newBoundsRect.centerY());
                                transformedPath.transform(matrix);
                                transformedPath.computeBounds(newBoundsRect, true);
                                handlePathTouch(currentEvent, anchorX - offsetLeft,
                                        anchorY - offsetTop);
                                lastY = touchY;
                                invalidateOverlay();
                            } else if (canPan && !isScaling) {
                                float deltaX = Math.abs(touchX - downX);
                                float deltaY = Math.abs(touchY - downY);
                                // The further zoomed in, the smaller the move that counts.
                                float scale = currentScale;
                                // The move threshold shrinks as zoom grows. Example: with a slop
                                // of 24, it is 24 px up to scale 3, 12 px above 3, and any
                                // movement at 7.5 or more.
                                if (scale >= 7.5f) {
                                    isMovedSinceDown = deltaX > 0 || deltaY > 0;
                                } else if (scale > 6.0f) {
                                    float slop = touchSlop / 2;
                                    isMovedSinceDown = deltaX > slop || deltaY > slop;
                                } else if (scale > 3.0f) {
                                    float slop = touchSlop / 2;
                                    isMovedSinceDown = deltaX > slop || deltaY > slop;
                                } else {
                                    float slop = touchSlop;
                                    isMovedSinceDown = deltaX > slop || deltaY > slop;
                                }
                                handlePathTouch(currentEvent, touchX, touchY);
                                invalidateOverlay();
                            }
                        }
                    }
                    lastX = touchX;
                    lastY = touchY;
                } else if (action == MotionEvent.ACTION_POINTER_DOWN) {
                    // A second finger always marks the gesture as scaling. It switches to pinch
                    // mode unless an edge handle is held, and drops the stroke if it had not yet
                    // moved.
                    boolean isEdgeMode = shapeMode == 6 || shapeMode == 8 || shapeMode == 5
                            || shapeMode == 7;
                    isScaling = true;
                    if (currentEvent.getPointerCount() == 2) {
                        pointer0X = currentEvent.getX(0);
                        pointer0Y = currentEvent.getY(0);
                        pointer1X = currentEvent.getX(1);
                        pointer1Y = currentEvent.getY(1);
                        if (!isEdgeMode) {
                            shapeMode = 2;
                            lastPinchDistance = pointerSpacing(currentEvent);
                        }
                        if (!isMovedSinceDown) {
                            clearPaths();
                        }
                    }
                } else if (action == MotionEvent.ACTION_POINTER_UP
                        && currentEvent.getPointerCount() == 2) {
                    float ptr1X = currentEvent.getX(0);
                    float ptr1Y = currentEvent.getY(0);
                    double dx1 = ptr1X - pointer0X;
                    double dy1 = ptr1Y - pointer0Y;
                    // When the first finger lifts within 50 px of where it started on both axes
                    // and no stroke moved, the gesture is cleared and flagged so the final up
                    // discards it.
                    boolean cond = Math.abs(dx1) < 50 && Math.abs(dy1) < 50;
                    if (!isMovedSinceDown && cond) {
                        clearPaths();
                        tapIgnored = true;
                    }
                    pointer0X = 0;
                    pointer0Y = 0;
                    pointer1X = 0;
                    pointer1Y = 0;

                    if (operateMode == 0) {
                        freePath.reset();
                    }
                }
                currentEvent.recycle();
                isHandled = true;
            } else {
                isHandled = super.onTouchEvent(event);
            }
        }
        // Every up or cancel redraws the lower canvas, whichever branch handled it.
        int lastAction = event.getAction();
        if (lastAction == MotionEvent.ACTION_UP || lastAction == MotionEvent.ACTION_CANCEL) {
            View bottomViewRef = bottomView;
            if (bottomViewRef != null) {
                bottomViewRef.invalidate();
            }
        }
        return isHandled;
    }

    /**
     * Stores the bitmap and builds bounds and the fit matrix only if bounds is still null.
     * Otherwise onSizeChanged rebuilds them.
     */
    public void setBitmap(Bitmap bitmap) {
        maskBitmap = bitmap;
        requestLayout();
        if (maskBitmap != null && bounds == null) {
            bounds = new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            updateBitmapMatrix();
        }
    }

    public void setBitmapRadio(float ratio) {
        aspectRatio = ratio;
    }

    /**
     * Restores saved editing state and notifies the listener. A null argument is ignored. Saved
     * redo entries are appended to redoStack, and undoStack is filled from pathList or emptied.
     */
    public void setCutoutParameter(CutoutParameter parameters) {
        if (parameters == null) {
            return;
        }
        parameterLoaded = true;
        List<CutoutData> redoList = parameters.undoList;
        if (redoList != null && redoList.size() > 0) {
            redoStack.addAll(redoList);
        }
        List<CutoutData> undoList = parameters.pathList;
        if (undoList != null && undoList.size() > 0) {
            undoStack.addAll(undoList);
        } else {
            undoStack.clear();
        }
        // The parameter's scale and offset fields supply the four crop extents. zoomScale supplies
        // both offsets, cutoutType the mode, brushSize the state, opacity the save type and
        // previewSize the current index.
        cropBottom = parameters.scaleX;
        cropTop = parameters.scaleY;
        cropRight = parameters.offsetY;
        cropLeft = parameters.offsetX;
        offset = parameters.zoomScale;
        baseOffset = parameters.zoomScale;
        operateMode = parameters.cutoutType;
        state = parameters.brushSize;
        saveType = parameters.opacity;
        currentIndex = parameters.previewSize;
        showPoint = false;
        if (listener != null) {
            int nextSize = getNextSize();
            ((SolsaRexDialogFragment) listener).restoreState(state, currentIndex, nextSize);
        }
        invalidate();
    }

    public void setCutoutPreview(boolean isCutoutPreview) {
        cutoutPreview = isCutoutPreview;
        invalidate();
    }

    public void setCutoutViewListener(CutoutViewListener listener) {
        this.listener = listener;
    }

    public void setDrawMode(boolean drawMode) {

    }

    /**
     * Keeps the unscaled value and applies the current zoom. Example: -150 at scale 2 gives an
     * effective offset of -75.
     */
    public void setOffset(float offset) {
        this.baseOffset = offset;
        this.offset = offset / this.currentScale;
        invalidate();
    }

    public void setOperateMode(int mode) {
        // Leaving shape mode commits any shape still being edited, so it is not lost.
        if (operateMode == 2 && mode != 2) {
            commitShape();
        }
        operateMode = mode;
    }

    /**
     * Converts the dp size to a width in bitmap units. Example: if dpToPx gives 30 at currentScale
     * 1, with a 2000 px bitmap in a 1000 px view, paintWidth becomes 60 while halfPaintWidth stays
     * 15.
     */
    public void setPaintSize(int size) {
        paintSize = size;
        basePaintSize = size;
        paintWidth = AiUtils.dpToPx(context, size) / currentScale;
        halfPaintWidth = (int) (paintWidth * 0.5f);
        if (maskBitmap != null && measuredWidth != 0) {
            float w = maskBitmap.getWidth() * 1f / measuredWidth;
            paintWidth = (int) (paintWidth * w);
        }
        maskPaint.setStrokeWidth(paintWidth);
        redStrokePaint.setStrokeWidth(paintWidth);
        strokePaint.setStrokeWidth(paintWidth);
    }

    public void setPreviewBitmap(Bitmap bitmap) {
        previewBitmap = bitmap;
        invalidate();
    }

    public void setSave(boolean b) {

    }

    public void setSaveName(String uri) {
        saveName = uri;
    }

    public void setSaveType(int type) {
        saveType = type;
    }

    public void setScale(float value) {
        setScaleX(value);
        setScaleY(value);
    }

    public void setShapeMode(int shapeMode) {
        this.shapeMode = shapeMode;
    }

    /**
     * Places a new shape from sourcePath centred on the bitmap and resets rotation and pinch
     * state. It needs a bitmap and a laid-out view, because it reads viewRect and the measured
     * size.
     */
    public void setShapePath(Path sourcePath) {
        if (maskBitmap != null) {
            showHandles = true;
            pinchDelta = 0f;
            rotation = 0f;
            lastRotation = 0f;
            shapeMode = 0;
            shapeSourcePath.reset();
            shapeSourcePath.addPath(sourcePath);
            shapeSourcePath.computeBounds(shapeBounds, true);
            transformedPath.reset();
            transformedPath.addPath(shapeSourcePath);
            RectF bounds = viewRect;
            fitScaleX = bounds.width() * 1f / maskBitmap.getWidth();
            fitScaleY = bounds.height() * 1f / maskBitmap.getHeight();
            // Dividing by the fit factors makes the on-screen factor, scaleX times fitScaleX,
            // equal 9. Example: fitScaleX 0.5 gives scaleX 18.
            float fit = 9;
            scaleX = fit / fitScaleX;
            scaleY = fit / fitScaleY;
            // Centres the scaled shape on the bitmap. Example: a 2000 px bitmap and shape bounds
            // 0..50 at scaleX 18 give translateX 1000 - 450 = 550, so the shape spans 550..1450.
            translateX = maskBitmap.getWidth() / 2
                    - (shapeBounds.width() + shapeBounds.left) * scaleX / 2f;
            translateY = maskBitmap.getHeight() / 2
                    - (shapeBounds.height() + shapeBounds.top) * scaleY / 2f;
            int centerX = measuredWidth / 2;
            int centerY = measuredHeight / 2;
            startX = centerX;
            startY = centerY;

            anchorX = startX;
            anchorY = startY;
            updateHandleRects(centerX, centerY);
            invalidate();
        }

    }

    public void setShowPoint(boolean isShow) {
        showPoint = isShow;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setUp(boolean isUp) {
        this.isUp = isUp;
    }

}
