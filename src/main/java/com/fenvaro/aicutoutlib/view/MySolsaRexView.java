package com.fenvaro.aicutoutlib.view;

import app.solsarex.SolsaRexDialogFragment;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Toast;

import app.cutout.draw.SolsaRexCanvasView;
import app.cutout.draw.CutoutViewListener;
import app.cutout.task.CutoutTask;
import util.AiUtils;
import util.CpuUtils;

import com.fenvaro.aicutoutlib.R;
import com.fenvaro.cutout.model.CutoutData;
import com.fenvaro.cutout.model.CutoutParameter;
import com.fenvaro.cutout.view.DetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds both the image placement (drawMatrix, fitScale, offsetX/offsetY) and the editing history,
 * and its public fields are read directly by the static drawing helpers. Any change to these
 * fields is therefore seen by the next frame without a setter.
 */
public class MySolsaRexView extends DetailView {
    public static final int zeroConstant = 0x00000000;

    /**
     * Alternative base image; when useAi is true and this is non-null, it replaces maskBitmap in
     * getDrawBitmap, getShutBitmap and drawMagnifier.
     */
    public Bitmap aiBitmap;
    public String saveName;
    public String savePath;

    /**
     * Rebuilt on every drawMagnifier call from a fresh copy of the magnifier snapshot, then
     * installed as the shader of magnifierDrawable.
     */
    public BitmapShader blurShader;
    /**
     * A square whose bounds drawMagnifier moves to the top-left or top-right corner; its paint's
     * shader supplies the pixels.
     */
    public final ShapeDrawable magnifierDrawable;
    public boolean drawMode = false;

    /**
     * Created once, lazily, at the size of drawRect, and used as a template that drawMagnifier
     * copies and draws into on each frame.
     */
    public Bitmap magnifierBitmap;
    public Bitmap tempMaskBitmap;
    public final Matrix magnifierMatrix = new Matrix();
    /**
     * Chooses the corner for the magnifier; drawMagnifier flips it only when the touch enters one
     * of the two top corner zones, otherwise the last side is kept.
     */
    public boolean magnifierOnRight = false;

    public Canvas cacheCanvas;
    /**
     * Only ever post-scaled, and only at the moment the magnifier template is created.
     */
    public final Matrix bitmapMatrix = new Matrix();
    /**
     * Maps maskBitmap pixels to view coordinates: a uniform scale by fitScale, followed by a
     * translation by (offsetX, offsetY). Every base-image draw uses it, and addPathPoint inverts
     * it by hand.
     */
    public final Matrix drawMatrix = new Matrix();
    public final Paint whitePaint;
    public final Matrix eraserMatrix = new Matrix();

    /**
     * Bounding box of the touch points of non-mask strokes, in view coordinates. fitBitmap and
     * resetAll reset it inverted (left = viewWidth, right = 0), so the first min/max in
     * addPathPoint replaces each side.
     */
    public float cropLeft = 0;
    public float cropRight = 0;
    public float cropBottom = 0;
    public float cropTop = 0;
    public final int dashWidth;
    /**
     * Half of the magnifier square's edge in pixels; magnifierRadiusPx is the full edge, which
     * updatePaintSizes divides by the zoom while this value stays fixed.
     */
    public int magnifierSize = 150;
    public int magnifierRadiusPx = magnifierSize * 2;
    /**
     * Current brush point in view coordinates; the Y value already has offset added, so the point
     * sits above or below the finger by that amount.
     */
    public float touchX;
    public float touchY;

    public final Paint dashPaint;
    /**
     * Half of paintWidth, used as the radius of the brush ring drawn at the touch point.
     */
    public float radius = 25;
    public float paintSize = 28;
    public float defaultPaintSize = 28;
    /**
     * Brush width in view pixels: paintSize converted from dp, then divided by zoomScale.
     */
    public float paintWidth = 10;
    /**
     * Brush width in bitmap pixels (paintWidth ÷ fitScale), truncated to an integer; addPathPoint
     * stores it in the alpha field of non-mode-0 strokes.
     */
    public float strokeSize;
    /**
     * True between gestures; set to false on ACTION_DOWN and back to true on ACTION_UP.
     * drawContent draws the live brushPath, blurPath and pointPath only while it is false.
     */
    public boolean noCutoutMode = true;
    /**
     * Live preview paths in view coordinates, one per mode: brushPath for mode 1, blurPath for
     * mode 3 and pointPath for mode 0. Each is reset when the stroke ends.
     */
    public final Path brushPath;
    public final Path blurPath;
    public float downX, downY;
    public float lastTouchX, lastTouchY;
    /**
     * Half of the system's scaled touch slop; dispatchTouchEvent halves it again at high zoom.
     */
    public int touchSlop = 0;
    /**
     * Per-stroke paths: currentPath is in view coordinates and currentHolePath in bitmap
     * coordinates. A finished stroke keeps references to both, so a fresh pair is created for
     * every stroke.
     */
    public Path currentPath;
    public Path currentHolePath;
    public final Paint maskPaint;
    public final Paint bitmapPaint;
    public final Paint eraserPaint;//橡皮擦的画笔
    public final Paint srcInPaint;//src in的剪裁画笔
    public final Paint blurPaint;
    /**
     * cutoutList holds the strokes currently applied. redoList holds the full history, and
     * currentIndex counts how many of its leading entries are applied, so cutoutList equals the
     * first currentIndex entries after undo or redo.
     */
    public final ArrayList<CutoutData> cutoutList = new ArrayList<>();
    public final ArrayList<CutoutData> redoList = new ArrayList<>();

    /**
     * True until the first stroke in mode 0 or 1, and again after undo back to zero. In mode 3
     * without AI it routes touches to the hint toast instead of drawing.
     */
    public boolean firstOperation = true;
    public int currentIndex = 0;

    /**
     * Base dash length; updatePaintSizes divides it by the zoom to size the dashed outline.
     */
    public final float defaultGradientWidth = 25;
    public final Paint fillPaint;
    public final Paint borderPaint;
    /**
     * Turns on anti-aliasing and bitmap filtering for canvases that draw the scaled base image.
     */
    public final PaintFlagsDrawFilter drawFilter;
    public final Paint circlePaint;

    public boolean showPoint = false;
    /**
     * Bitmap-coordinate path that is grown during a stroke and reset when the stroke ends.
     */
    public Path clipPath;
    /**
     * Radius of the filled dot drawPoint draws; scaledRadius is baseRadius divided by the zoom.
     */
    public int baseRadius = 30;
    public int scaledRadius = 30;
    public int pointColor = Color.BLUE;
    public final Path pointPath;

    public final Paint ringPaint;
    /**
     * Inset between the view edges and drawRect, set to 10dp in the constructor.
     */
    public int margin = 20;
    /**
     * Uniform scale from bitmap to view: the smaller of the width and height ratios. bitmapScale
     * keeps the width ratio only.
     */
    public float fitScale = 1.0f;
    public float bitmapScale = 1.0f;
    /**
     * View position of the scaled bitmap's top-left corner, chosen by fitBitmap to centre it in
     * drawRect.
     */
    public float offsetX = 0;
    public float offsetY = 0;
    /**
     * Set when a one-finger move has added points; ACTION_UP then either records the stroke or
     * discards it.
     */
    public boolean pendingDraw = false;
    public boolean doubleTap = false; // 记录是否双击

    public final float baseShadowRadius = 2;
    public float shadowRadius = 2;
    public final Context context;
    /**
     * Current pinch zoom, applied as the view's own scaleX/scaleY and kept between 1 and 8.
     */
    public float zoomScale = 1.0f;
    /**
     * Vertical shift between the finger and the brush point, in pixels at zoom 1 (offset is
     * baseOffset ÷ zoom). A negative value puts the brush above the finger.
     */
    public float baseOffset = 0;
    public float offset = 0;
    /**
     * True while the bitmap was set before the view had a size, so onSizeChanged must fit it.
     */
    public boolean firstSize = true;
    public int defaultColor = Color.BLUE;
    /**
     * True from the second finger down until ACTION_UP; single-finger moves add no points while it
     * is set.
     */
    public boolean zooming = false;
    public int saveType = 3;
    public int touchState = 0;
    public boolean saving = false;
    /**
     * Selects the stroke kind. Mode 1 strokes clear pixels, mode 3 strokes are drawn with the
     * blurred mask paint, and mode 0 strokes are closed outlines that start a CutoutTask. Modes 2
     * and 3 do not extend the crop box.
     */
    public int operateMode = 1;
    public int shapeCount = 3;
    public final Paint circleStrokePaint;
    public BitmapDrawable backgroundDrawable;

    public final Matrix shapeMatrix = new Matrix();

    /**
     * Time the hint toast was last shown; a new toast is allowed once an ACTION_UP arrives more
     * than 500 ms later.
     */
    public long lastClickTime = 0;

    /**
     * Alpha used to draw maskBitmap into eraserBitmap; changing it rebuilds that layer.
     */
    public int backgroundAlpha = 255;
    public boolean eraseMode = false;
    public boolean hintShown = false;
    public int shapeColor = -1;

    /**
     * Blur radius for the stroke mask filters, in view pixels. Recorded strokes keep the value
     * they were drawn with, in strokeRadius.
     */
    public float blurRadius = 9;
    public float baseGradientWidth = 9;

    public int shapePosition = 0;
    public int shapeTitlePosition = 0;
    /**
     * Area the image is fitted into: the view inset by margin on every side, set in onSizeChanged.
     */
    public final RectF drawRect = new RectF();

    public boolean useAi = true;

    public MySolsaRexView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // A software layer is used on API 24 exactly; every other API level gets a hardware layer.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
                setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } else {
                setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }
        } else {
            setLayerType(View.LAYER_TYPE_HARDWARE, null);
        }
        // All drawing happens in this child, which fills the view; the invalidate override below
        // forwards to it.
        this.contentView = new SolsaRexCanvasView(this, context);
        addView(this.contentView, new ViewGroup.LayoutParams(-1, -1));

        // The blur radius is 1 below API 28 and 9 from API 28 on, and every blurred paint below
        // takes this value.
        if (Build.VERSION.SDK_INT < 28) {
            blurRadius = 1;
        } else {
            blurRadius = 9;
        }
        this.context = context;
        margin = AiUtils.dp2px(context, 10);
        Resources resources = context.getResources();
        // The brush sits 50dp above the finger. For example, at density 3 the offset is -150 px,
        // so a touch at y = 800 draws at y = 650.
        offset = AiUtils.dp2px(context, -50);
        baseOffset = offset;

        defaultColor = resources.getColor(R.color.ai_offset_color);
        drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        baseRadius = resources.getDimensionPixelSize(R.dimen.ai_circle_size);
        scaledRadius = baseRadius;
        shapeColor = getResources().getColor(R.color.ai_cutout_shape_color);

        // The 28dp default becomes, for example, 84 px at density 3, with a brush radius of 42.
        paintWidth = AiUtils.dp2px(context, defaultPaintSize);
        radius = paintWidth / 2;

        bitmapPaint = new Paint();
        bitmapPaint.setStrokeJoin(Paint.Join.ROUND);
        bitmapPaint.setStrokeCap(Paint.Cap.ROUND);
        bitmapPaint.setStrokeWidth(paintWidth);
        bitmapPaint.setStyle(Paint.Style.STROKE);
        bitmapPaint.setColor(Color.BLUE);

        fillPaint = new Paint();
        fillPaint.setStrokeJoin(Paint.Join.ROUND);
        fillPaint.setStrokeCap(Paint.Cap.ROUND);
        fillPaint.setAlpha(0xFE);

        borderPaint = new Paint();
        borderPaint.setStrokeJoin(Paint.Join.ROUND);
        borderPaint.setStrokeCap(Paint.Cap.ROUND);
        borderPaint.setStrokeWidth(2);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAlpha(0x7D);
        borderPaint.setColor(Color.WHITE);

        dashWidth = resources.getDimensionPixelSize(R.dimen.ai_dash_size);

        dashPaint = new Paint();
        dashPaint.setStrokeJoin(Paint.Join.ROUND);
        dashPaint.setStrokeCap(Paint.Cap.ROUND);
        dashPaint.setStrokeWidth(dashWidth);
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setColor(Color.RED);
        // Dashes 25 px on and 25 px off, starting half a dash in; updatePaintSizes later rebuilds
        // this effect scaled by the zoom.
        dashPaint.setPathEffect(new DashPathEffect(new float[]{25, 25}, 12.5f));

        maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);//创建画笔并开启抗锯齿
        maskPaint.setStrokeCap(Paint.Cap.ROUND);//笔刷形状为圆形
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStyle(Paint.Style.STROKE);//笔的样式是线性
        maskPaint.setStrokeWidth(paintWidth);
        maskPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeWidth(paintWidth);
        // CLEAR mode makes strokes drawn with this paint remove pixels, which is how mode-1
        // strokes cut holes in the base image and in the stroke layer.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        eraserPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        blurPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        blurPaint.setStrokeCap(Paint.Cap.ROUND);
        blurPaint.setStrokeJoin(Paint.Join.ROUND);
        blurPaint.setStyle(Paint.Style.STROKE);
        blurPaint.setStrokeWidth(paintWidth);
        blurPaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        whitePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeCap(Paint.Cap.ROUND);//笔刷形状为圆形
        whitePaint.setStrokeJoin(Paint.Join.ROUND);
        whitePaint.setStyle(Paint.Style.STROKE);//笔的样式是线性
        whitePaint.setStrokeWidth(paintWidth);

        // Also a CLEAR paint; it is used on the offscreen bitmaps built by getDrawBitmap,
        // getEraserBitmap and getShutBitmap, and its mask filter and width are reset per stroke
        // there.
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(paintWidth);
        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int colorPrimary = context.getResources().getColor(R.color.colorPrimary);
        circlePaint.setColor(colorPrimary);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(5);
        circlePaint.setAlpha(200);
        // A small shadow in the shape colour; updatePaintSizes shrinks its radius and offset by
        // the zoom.
        circlePaint.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, shapeColor);

        pointColor = resources.getColor(R.color.ai_offset_color);

        int offsetWidth = AiUtils.dp2px(context, 2);

        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeJoin(Paint.Join.ROUND);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(offsetWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(pointColor);

        // Tiled background drawable; updateBackground replaces it with another tiled bitmap.
        Bitmap bitmap = BitmapFactory.decodeResource(resources, R.drawable.ai_small_water);
        backgroundDrawable = new BitmapDrawable(context.getResources(), bitmap);
        backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        backgroundDrawable.setDither(true);
        // The magnifier square is 100dp on a side (twice magnifierSize).
        magnifierSize = AiUtils.dp2px(context, 50);
        magnifierRadiusPx = magnifierSize * 2;
        magnifierDrawable = new ShapeDrawable(new RectShape());
        magnifierDrawable.setBounds(0, 0, magnifierRadiusPx, magnifierRadiusPx);
        magnifierMatrix.setScale(1f, 1f);

        brushPath = new Path();
        blurPath = new Path();

        pointPath = new Path();
        clipPath = new Path();

        ViewConfiguration viewConfiguration = ViewConfiguration.get(context);
        // Integer halving, so for example a system slop of 24 gives 12.
        touchSlop = viewConfiguration.getScaledTouchSlop() / 2;

        circleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circleStrokePaint.setAntiAlias(true);
        circleStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        circleStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        circleStrokePaint.setStrokeWidth(20);
        circleStrokePaint.setColor(Color.RED);

        // SRC_IN keeps the source only where the destination already has alpha; drawContent uses
        // it to show eraserBitmap through the stroke layer.
        srcInPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    /**
     * Converts a view point to bitmap coordinates, extends the crop box and then, by action,
     * starts, extends or finishes the live paths. On UP it records the finished stroke, notifies
     * the listener and, in mode 0, starts a CutoutTask. Actions are compared unmasked, so only
     * plain DOWN, MOVE and UP codes match; any other action only updates the crop box.
     */
    public final void addPathPoint(MotionEvent event, float actionX, float actionY) {

        Path contourPath = brushPath;
        Path blurMaskPath = blurPath;
        Path brushPathLocal = pointPath;

        // Nothing happens until a bitmap and its bounds are set.
        if (maskBitmap == null || bounds == null) return;

        shapeMatrix.reset();
        float[] pts = new float[]{actionX, actionY};

        // The mapping inverts drawMatrix. bounds starts at (0,0), so the translation is zero and
        // bx = (x − offsetX) / fitScale; for example, fitScale 0.5, offsetX 40 and x = 140 give bx
        // = 200.
        float invScale = 1f / fitScale;
        shapeMatrix.postScale(invScale, invScale);

        RectF scaledRect = new RectF();
        shapeMatrix.mapRect(scaledRect, bounds);

        shapeMatrix.postTranslate(-scaledRect.left, -scaledRect.top);

        shapeMatrix.mapPoints(pts);

        // point in bitmap coordinates
        float bx = pts[0] - offsetX * invScale;
        float by = pts[1] - offsetY * invScale;

        // Mask strokes (modes 2 and 3) leave the crop box alone; all other modes grow it to
        // include the point.
        boolean isMaskPath = (operateMode == 2 || operateMode == 3);
        if (!isMaskPath) {
            cropLeft = Math.min(actionX, cropLeft);
            cropTop = Math.min(actionY, cropTop);
            cropBottom = Math.max(actionY, cropBottom);
            cropRight = Math.max(actionX, cropRight);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:

                // The new Path objects are handed to CutoutData on UP, so reusing the old ones
                // would change strokes already recorded.
                currentPath = new Path();
                currentHolePath = new Path();

                if (operateMode == 3) {
                    blurMaskPath.moveTo(actionX, actionY);
                } else if (operateMode == 1) {
                    firstOperation = false;
                    contourPath.moveTo(actionX, actionY);
                } else if (operateMode == 0) {
                    firstOperation = false;
                    brushPathLocal.moveTo(actionX, actionY);
                }

                currentPath.moveTo(actionX, actionY);
                clipPath.moveTo(bx, by);
                currentHolePath.moveTo(bx, by);
                break;

            case MotionEvent.ACTION_MOVE:

                if (operateMode == 3) {
                    blurMaskPath.lineTo(actionX, actionY);
                } else if (operateMode == 1) {
                    contourPath.lineTo(actionX, actionY);
                } else if (operateMode == 0) {
                    brushPathLocal.lineTo(actionX, actionY);
                }
                // These guards cover a MOVE with no preceding DOWN, so lineTo always has a path to
                // extend.
                if (currentPath == null) {
                    currentPath = new Path();
                    currentPath.moveTo(actionX, actionY);
                    currentPath.lineTo(actionX, actionY);
                }

                currentPath.lineTo(actionX, actionY);

                if (clipPath == null) {
                    clipPath = new Path();
                    clipPath.moveTo(bx, bx);
                }
                clipPath.lineTo(bx, by);

                if (currentHolePath == null) {
                    currentHolePath = new Path(null);
                    currentHolePath.moveTo(bx, bx);
                }
                currentHolePath.lineTo(bx, by);
                break;

            case MotionEvent.ACTION_UP:

                CutoutData data = new CutoutData();
                // Mode 0 closes its paths into outlines and records width 1; the other modes
                // record the view-pixel width and keep the bitmap-pixel width in the alpha field.
                if (operateMode == 0) {
                    brushPathLocal.close();
                    currentPath.close();
                    currentHolePath.close();
                    clipPath.close();
                    data.brushSize = 1.0F;
                } else {
                    data.brushSize = paintWidth;
                    data.alpha = strokeSize;
                }

                // The mode goes into pointCount, and all replay code branches on it: 1 is cleared,
                // 3 is masked, and 0 is filled from undoPath by getShutBitmap.
                data.pointCount = operateMode;
                data.strokeRadius = blurRadius;
                data.undoPath = currentHolePath;
                data.path = currentPath;

                data.startX = cropLeft;
                data.startY = cropRight;
                data.endY = cropTop;
                data.endX = cropBottom;

                // Copies eraseMode, which setOperateMode sets only for mode 3.
                data.invertMode = this.eraseMode;

                // The stroke goes on both lists. After an undo they differ in length, and the
                // branch below then replaces redoList with cutoutList, dropping the undone tail.
                // For example: 5 strokes, two undos leave 3 applied, and a new stroke makes 4
                // applied against 6 in history, so redoList becomes those 4 and currentIndex
                // becomes 4.
                cutoutList.add(data);
                redoList.add(data);
                // Live previews are cleared because the stroke now draws from cutoutList.
                contourPath.reset();

                clipPath.reset();
                blurMaskPath.reset();
                brushPathLocal.reset();

                if (redoList.size() != cutoutList.size()) {

                    redoList.clear();
                    redoList.addAll(cutoutList);
                }
                currentIndex = redoList.size();
                shapeCount = 2;
                // The listener must be a SolsaRexDialogFragment here; any other CutoutViewListener
                // fails the cast.
                if (cutoutViewListener != null) {
                    ((SolsaRexDialogFragment) cutoutViewListener).restoreState(2, currentIndex, 0);
                }

                // busy makes dispatchTouchEvent, undo and redo ignore input until it is cleared
                // again.
                if (operateMode == 0) {
                    busy = true;
                    new CutoutTask(this, 1).execute(new String[0]);
                } else {
                    busy = false;
                }

                break;
        }
    }

    /**
     * Fits maskBitmap inside drawRect with a uniform scale and centres it. For example, drawRect
     * (20,20)-(1020,1520) and a 2000×1000 bitmap give ratios 0.5 and 1.5, so fitScale = 0.5;
     * offsetX = 520 − 1000·0.5 = 20 and offsetY = 770 − 500·0.5 = 520. It also resets the touch
     * point to the view centre and the crop box to its inverted start. bounds must already hold
     * the bitmap rectangle.
     */
    public final void fitBitmap() {
        if (maskBitmap != null) {
            drawMatrix.reset();

            bitmapScale = 1f * drawRect.width() / maskBitmap.getWidth();
            float scaleH = 1f * drawRect.height() / maskBitmap.getHeight();

            fitScale = Math.min(bitmapScale, scaleH);

            drawMatrix.postScale(fitScale, fitScale);

            offsetX = drawRect.centerX() - bounds.centerX() * fitScale;
            offsetY = drawRect.centerY() - bounds.centerY() * fitScale;
            drawMatrix.postTranslate(offsetX, offsetY);
            strokeSize = (int) (paintWidth / fitScale);
            touchX = viewWidth / 2;
            touchY = viewHeight / 2;
            cropLeft = viewWidth;
            cropTop = viewHeight;
            cropRight = 0;
            cropBottom = 0;

            invalidate();
        }
    }

    public void setChangeAi(boolean changeAi) {

    }

    public void setUseAi(boolean useAi) {
        this.useAi = useAi;
    }

    public float getOffset() {
        return offset;
    }

    /**
     * The new image shows on the next frame via the forwarded invalidate.
     */
    public void setAiBitmap(Bitmap aiBitmap) {
        this.aiBitmap = aiBitmap;
        invalidate();
    }

    public int getBackgroundAlpha() {
        return backgroundAlpha;
    }

    /**
     * Redraws eraserBitmap so drawContent uses the new alpha.
     */
    public void setBackgroundAlpha(int backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
        updateEraserLayer(maskBitmap);
    }

    /**
     * View-sized copy of maskBitmap placed by drawMatrix; drawContent draws it through the stroke
     * layer with SRC_IN.
     */
    public Bitmap eraserBitmap;

    /**
     * Redraws eraserBitmap only once the view has a size. The bitmap is allocated at the first
     * call and reused afterwards, erased to transparent each time, so its size stays the view size
     * at that moment.
     */
    public final void updateEraserLayer(Bitmap bitmap) {
        if (bitmap == null) return;
        if (viewWidth > 0 && viewHeight > 0) {
            if (eraserBitmap == null) {
                eraserBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            }
            eraserBitmap.eraseColor(Color.TRANSPARENT);
            Canvas canvas = new Canvas(eraserBitmap);
            Paint paint = new Paint();

            paint.setAlpha(backgroundAlpha);
            canvas.drawBitmap(maskBitmap, drawMatrix, paint);

            // These ratios are 1 while eraserBitmap matches the current view size.
            float scaleX = 1f * eraserBitmap.getWidth() / viewWidth;
            float scaleY = 1f * eraserBitmap.getHeight() / viewHeight;
            eraserMatrix.set(drawMatrix);
            eraserMatrix.setScale(scaleX, scaleY);
        }
    }

    /**
     * Scales the whole view, including the child canvas, around the pivot chosen in
     * dispatchTouchEvent.
     */
    public void setScale(float scale) {
        this.setScaleX(scale);
        this.setScaleY(scale);
    }

    /**
     * firstSize becomes true when the view has no size yet, so onSizeChanged repeats the fit;
     * fitBitmap runs now either way, against whatever drawRect is at this point.
     */
    public void setBitmap(Bitmap bitmap) {
        this.maskBitmap = bitmap;
        Log.e("NewSolsaRexView", "setBitmap =" + firstSize);
        if (maskBitmap != null) {
            firstSize = viewWidth <= 0 || viewHeight <= 0;
            bounds = new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            fitBitmap();
            updateEraserLayer(maskBitmap);
        }

    }

    public void setCutoutViewListener(CutoutViewListener magicViewCallback) {
        this.cutoutViewListener = magicViewCallback;
    }

    public Bitmap getAiBitmap() {
        return aiBitmap;
    }

    /**
     * Returns the crop box grown by half the brush width, or an empty rect if any side is 0. For
     * example, sides 100, 200, 300, 400 with paintWidth 84 give (58, 158, 342, 442). Straight
     * after fitBitmap the right and bottom sides are 0, so the result is empty.
     */
    public RectF getCropRectFScale() {
        RectF rectF = new RectF();
        if (cropLeft != 0 && cropTop != 0 && cropRight != 0 && cropBottom != 0) {
            int offset = (int) paintWidth / 2;
            rectF.set((int) (cropLeft - offset), (int) (cropTop - offset), (int) (cropRight + offset), (int) cropBottom + offset);
        }

        return rectF;
    }

    /**
     * Builds a view-sized snapshot of the base image with every mode-1 stroke cleared to
     * transparent. overrideBitmap wins whenever it is set; otherwise the image is aiBitmap (if
     * useAi and present) or maskBitmap.
     */
    public Bitmap getDrawBitmap() {

        Bitmap drawBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);

        canvas.drawColor(Color.TRANSPARENT);
        canvas.setDrawFilter(drawFilter);

        if (useAi && aiBitmap != null) {
            if (overrideBitmap != null) {
                canvas.drawBitmap(overrideBitmap, drawMatrix, bitmapPaint);
            } else {
                canvas.drawBitmap(aiBitmap, drawMatrix, bitmapPaint);
            }
        } else {
            if (overrideBitmap != null) {
                canvas.drawBitmap(overrideBitmap, drawMatrix, bitmapPaint);
            } else {
                canvas.drawBitmap(maskBitmap, drawMatrix, bitmapPaint);
            }
        }

        for (CutoutData item : cutoutList) {
            int pointCount = item.pointCount;
            // Each stroke is cleared with the blur radius and width it was drawn with, not the
            // current ones.
            strokePaint.setMaskFilter(new BlurMaskFilter(item.strokeRadius, BlurMaskFilter.Blur.NORMAL));
            if (pointCount == 1) {
                strokePaint.setStyle(Paint.Style.STROKE);
                strokePaint.setStrokeWidth(item.brushSize);
                canvas.drawPath(item.path, strokePaint);
            }
        }
        strokePaint.setStyle(Paint.Style.STROKE);
        return drawBitmap;
    }

    /**
     * Same as getDrawBitmap, but always on maskBitmap, and it clears the mode-3 strokes instead of
     * the mode-1 ones.
     */
    public Bitmap getEraserBitmap() {
        Bitmap drawBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(drawBitmap);

        canvas.drawColor(Color.TRANSPARENT);
        canvas.setDrawFilter(drawFilter);
        canvas.drawBitmap(maskBitmap, drawMatrix, bitmapPaint);
        for (CutoutData item : cutoutList) {
            int pointCount = item.pointCount;
            if (pointCount == 3) {
                strokePaint.setMaskFilter(new BlurMaskFilter(item.strokeRadius, BlurMaskFilter.Blur.NORMAL));
                strokePaint.setStrokeWidth(item.brushSize);
                strokePaint.setStyle(Paint.Style.STROKE);
                canvas.drawPath(item.path, strokePaint);
            }
        }
        return drawBitmap;
    }

    /**
     * Restores a state saved by buildCutoutParameter, reading each field back into the view field
     * it was written from. Saved lists are appended to the current ones, so the history should be
     * empty beforehand. A CutoutTask is then started to rebuild the result.
     */
    public void setCutoutParameter(CutoutParameter cutoutParameter) {
        if (cutoutParameter != null) {
            List<CutoutData> undoList = cutoutParameter.undoList;
            if (undoList != null && undoList.size() > 0) {
                redoList.addAll(undoList);
            }
            List<CutoutData> pathList = cutoutParameter.pathList;
            if (pathList != null && pathList.size() > 0) {
                cutoutList.addAll(pathList);
            }
            cropBottom = cutoutParameter.scaleX;
            cropTop = cutoutParameter.scaleY;
            cropRight = cutoutParameter.offsetY;
            cropLeft = cutoutParameter.offsetX;
            baseOffset = cutoutParameter.zoomScale;
            offset = baseOffset;
            operateMode = cutoutParameter.cutoutType;
            shapeCount = cutoutParameter.brushSize;
            useAi = cutoutParameter.isEdgeRefined;

            saveType = cutoutParameter.opacity;
            firstOperation = cutoutParameter.isPreview;
            currentIndex = cutoutParameter.previewSize;
            shapeTitlePosition = cutoutParameter.minUndo;
            if (cutoutViewListener != null) {
                ((SolsaRexDialogFragment) cutoutViewListener).restoreState(shapeCount, currentIndex, getNextSize());
            }

            new CutoutTask(this, 1).execute(new String[0]);
        }
    }

    public int viewWidth = 0;
    public int viewHeight = 0;

    /**
     * changeColor switches the brush ring between the offset colour and the primary colour; the
     * background tile is replaced only once a mask bitmap is loaded.
     */
    public final void updateBackground(Bitmap bitmap, boolean changeColor) {
        if (context != null && circlePaint != null) {
            if (changeColor) {
                circlePaint.setColor(defaultColor);
            } else {
                circlePaint.setColor(context.getResources().getColor(R.color.colorPrimary));
            }
        }
        if (maskBitmap != null) {
            backgroundDrawable = new BitmapDrawable(context.getResources(), bitmap);
            backgroundDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
            backgroundDrawable.setDither(true);
            invalidate();
        }
    }

    /**
     * Discards the in-progress stroke previews without touching cutoutList or redoList; pinch
     * gestures and rejected strokes call it.
     */
    public final void clearPaths() {
        brushPath.reset();
        if (currentHolePath != null) {
            currentHolePath.reset();
        }
        blurPath.reset();
        clipPath.reset();
        pointPath.reset();

    }

    public String getSaveName() {
        return saveName;
    }

    public void setSave(boolean save) {
        this.saving = save;
    }

    /**
     * Mode 3 also turns on eraseMode, which makes drawContent overlay the photo at alpha 100 and
     * is stored with each stroke.
     */
    public void setOperateMode(int mode) {
        this.operateMode = mode;

        if (mode == 3) {
            eraseMode = true;
        } else {
            eraseMode = false;
        }
    }

    public void setSaveType(int saveType) {
        this.saveType = saveType;

    }

    public void setSaveName(String saveName) {
        this.saveName = saveName;
    }

    /**
     * At zoom 2, for example, a base offset of -150 becomes -75 on the scaled view, so the
     * on-screen gap stays the same.
     */
    public void setOffset(float offset) {
        this.baseOffset = offset;
        this.offset = baseOffset / zoomScale;
        invalidate();
    }

    /**
     * 0 is mapped to 1 to keep the blur radius above zero; the value is divided by the zoom, so
     * width 10 at zoom 2 gives radius 5.
     */
    public void setGradientWidth(int width) {
        if (width == 0) {
            baseGradientWidth = 1;
        } else {
            baseGradientWidth = width;
        }
        blurRadius = baseGradientWidth / zoomScale;
        invalidate();
    }

    public void setUp(boolean noCutoutMode) {
        this.noCutoutMode = noCutoutMode;
    }

    public int getOperateMode() {
        return operateMode;
    }

    public int getShapePosition() {
        return shapePosition;
    }

    public void setShapePosition(int shapePosition) {
        this.shapePosition = shapePosition;
    }

    public int getShapeTitlePosition() {
        return shapeTitlePosition;
    }

    public void setShapeTitlePosition(int shapeTitlePosition) {
        this.shapeTitlePosition = shapeTitlePosition;
    }

    /**
     * Keeps drawRect in step with the size, but refits the bitmap only on the first size change
     * after setBitmap; later resizes keep the old placement.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        drawRect.set(margin, margin, w - margin, h - margin);
        if (maskBitmap != null && firstSize) {
            firstSize = false;
            bounds = new RectF(0, 0, maskBitmap.getWidth(), maskBitmap.getHeight());
            fitBitmap();
            updateEraserLayer(maskBitmap);

        }
    }

    /**
     * When the height is unspecified (0), the view is made square.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (height <= 0) {
            height = width;
        }
        setMeasuredDimension(width, height);
    }

    /**
     * Counts recorded mode-0 strokes; getShutBitmap's position runs from 1 up to this count.
     */
    private int getShutSize() {
        int count = 0;
        for (CutoutData e : cutoutList) {
            if (e.pointCount == 0) {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies the base image at its own resolution and cuts out, with the CLEAR paint, the filled
     * undoPath of the position-th mode-0 stroke counted from the newest. For example, with modes
     * [0, 1, 0, 0], position 2 selects index 2. Position 0, or one above the count, cuts nothing.
     * undoPath is in bitmap coordinates, so no matrix is needed.
     */
    public final Bitmap getShutBitmap(int position) {
        Bitmap mutableBitmap;
        if (useAi && aiBitmap != null) {
            mutableBitmap = aiBitmap.copy(aiBitmap.getConfig(), true);
        } else {
            mutableBitmap = maskBitmap.copy(maskBitmap.getConfig(), true);
        }
        Canvas canvas = new Canvas(mutableBitmap);

        int j = 0;
        for (int i = cutoutList.size() - 1; i >= 0; i--) {
            CutoutData item = cutoutList.get(i);
            if (item.pointCount == 0) {
                j++;
                // Set as soon as any mode-0 stroke is passed, even when no hole is cut.
                shutTouched = true;
                if (j == position) {
                    strokePaint.setMaskFilter(new BlurMaskFilter(item.strokeRadius, BlurMaskFilter.Blur.NORMAL));
                    strokePaint.setStrokeWidth(item.brushSize);
                    strokePaint.setStyle(Paint.Style.FILL);

                    canvas.drawPath(item.undoPath, strokePaint);
                    break;
                }
            }
        }
        // strokePaint is shared, so its filter and style are reset before returning.
        strokePaint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.INNER));
        strokePaint.setStyle(Paint.Style.STROKE);
        return mutableBitmap;
    }

    /**
     * Steps back one stroke and rebuilds cutoutList from the first currentIndex entries of
     * redoList, then drops overrideBitmap and restarts the CutoutTask. For example, 4 in history
     * and index 4 give 3 applied and state 0. While busy, nothing changes and only the state is
     * returned.
     */
    public final int undo() {
        if (!busy) {
            busy = true;
            if (--currentIndex <= 0) {
                currentIndex = 0;
            }
            cutoutList.clear();
            for (int i = 0; i < currentIndex; i++) {
                cutoutList.add(redoList.get(i));
            }
            if (currentIndex == 0) {
                firstOperation = true;
            }
            overrideBitmap = null;

            new CutoutTask(this, 1).execute(new String[0]);
        }
        return getSate();
    }

    /**
     * State for the undo/redo controls: 3 means an empty history, 2 means nothing to redo, 1 means
     * nothing to undo, and 0 means both are possible. The empty check comes first because an empty
     * history also has currentIndex == size.
     */
    private int getSate() {
        int size = redoList.size();
        if (size == 0) {
            return 3;
        }
        if (currentIndex == size) {
            return 2;
        }
        if (currentIndex == 0) {
            return 1;
        }
        return 0;
    }

    /**
     * Mirror of undo, capped at the history length; firstOperation is cleared because at least one
     * stroke is applied.
     */
    public final int redo() {
        if (!busy) {
            busy = true;
            firstOperation = false;
            if (++currentIndex >= redoList.size()) {
                currentIndex = redoList.size();
            }
            cutoutList.clear();
            for (int i = 0; i < currentIndex; i++) {
                cutoutList.add(redoList.get(i));
            }
            new CutoutTask(this, 1).execute(new String[0]);
        }
        return getSate();
    }

    public boolean shutTouched = false;

    public int getSaveType() {
        return saveType;
    }

    /**
     * Number of steps that can be undone; getNextSize gives the number that can be redone.
     */
    public int getLastSize() {
        return currentIndex;
    }

    public int getNextSize() {
        return redoList.size() - currentIndex;
    }

    public void setDrawMode(boolean drawMode) {
        this.drawMode = drawMode;
    }

    public static int countShutSize(MySolsaRexView view) {
        return view.getShutSize();
    }

    /**
     * Returns to the freshly loaded state: history and live paths cleared, crop box inverted, zoom
     * back to 1 about the centre, and brush sizes recomputed for that zoom.
     */
    public final void resetAll() {
        busy = false;

        firstOperation = true;
        overrideBitmap = null;

        currentIndex = 0;
        brushPath.reset();
        blurPath.reset();

        cutoutList.clear();
        redoList.clear();
        pointPath.reset();
        cropLeft = viewWidth;
        cropTop = viewHeight;
        cropRight = 0;
        cropBottom = 0;
        zoomScale = 1;
        setScale(zoomScale);
        int centerX = getWidth() / 2;
        int centerY = getHeight() / 2;
        setPivotX(centerX);
        setPivotY(centerY);
        updatePaintSizes();
        invalidate();
    }

    /**
     * The width is the dp size in pixels divided by the zoom. For example, 28dp at density 3 and
     * zoom 2 gives 42 px, a radius of 21 and strokeSize 42 ÷ fitScale.
     */
    public void setPaintSize(float size) {
        defaultPaintSize = paintSize = size;

        paintWidth = AiUtils.dp2px(context, paintSize) / zoomScale;
        radius = paintWidth / 2;
        strokeSize = (int) (paintWidth / fitScale);
        strokePaint.setStrokeWidth(paintWidth);
        maskPaint.setStrokeWidth(paintWidth);
        bitmapPaint.setStrokeWidth(paintWidth);
    }

    public void setShowPoint(boolean showPoint) {
        this.showPoint = showPoint;
    }

    /**
     * Draws a square view of the image around the touch point in a top corner. It composes a frame
     * on a copy of the template (base image, dashed mode-0 outline and brush ring), installs it as
     * a repeating shader, and shifts the shader so the touch point lands at (magnifierSize,
     * magnifierSize) in canvas space. Near the bitmap edges the shift is clamped so the square
     * shows the edge region instead.
     */
    public static void drawMagnifier(MySolsaRexView view, Canvas canvas) {
        if (view.magnifierBitmap == null && view.maskBitmap != null) {
            RectF drawRect = view.drawRect;
            float tempBitmapScaleX = 1f * drawRect.width() / view.maskBitmap.getWidth();
            float tempBitmapScaleY = 1f * drawRect.height() / view.maskBitmap.getHeight();
            view.bitmapMatrix.postScale(tempBitmapScaleX, tempBitmapScaleY);

            view.magnifierBitmap = Bitmap.createBitmap((int) drawRect.width(), (int) drawRect.height(), Bitmap.Config.ARGB_4444);
        }
        Bitmap bmp = view.magnifierBitmap;
        final Bitmap bitmap = bmp.copy(bmp.getConfig(), true);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Canvas bitmapCanvas = new Canvas(bitmap);
        // Base image choice is the same as in getDrawBitmap: overrideBitmap first, then aiBitmap
        // when useAi is set, else maskBitmap.
        if (view.useAi && view.aiBitmap != null) {
            if (view.overrideBitmap != null) {
                bitmapCanvas.drawBitmap(view.overrideBitmap, view.drawMatrix, view.bitmapPaint);
            } else {
                bitmapCanvas.drawBitmap(view.aiBitmap, view.drawMatrix, view.bitmapPaint);
            }
        } else {
            if (view.overrideBitmap != null) {
                bitmapCanvas.drawBitmap(view.overrideBitmap, view.drawMatrix, view.bitmapPaint);
            } else {
                bitmapCanvas.drawBitmap(view.maskBitmap, view.drawMatrix, view.bitmapPaint);

            }

        }

        if (view.operateMode == 0) {
            bitmapCanvas.drawPath(view.pointPath, view.dashPaint);
        }

        bitmapCanvas.drawCircle(view.touchX, view.touchY, view.radius, view.circlePaint);

        view.blurShader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        view.magnifierDrawable.getPaint().setShader(view.blurShader);

        float centerX = view.touchX;
        float centerY = view.touchY;
        int magnifierSize = view.magnifierSize;
        int magnifierRadiusPx = view.magnifierRadiusPx;
        Matrix magnifierMatrix = view.magnifierMatrix;

        // keep the magnified area inside the bitmap
        if (centerX > magnifierSize && centerX < width - magnifierSize && centerY > magnifierSize && centerY < height - magnifierSize) {
            magnifierMatrix.setTranslate(magnifierSize - centerX, magnifierSize - centerY);
        } else if (centerX < magnifierSize && centerY < magnifierSize) {
            magnifierMatrix.setTranslate(0, 0);
        } else if (centerX < magnifierSize && centerY > height - magnifierSize) {
            magnifierMatrix.setTranslate(0, magnifierRadiusPx - height);
        } else if (centerX > width - magnifierSize && centerY < magnifierSize) {
            magnifierMatrix.setTranslate(magnifierRadiusPx - width, 0);
        } else if (centerX > width - magnifierSize && centerY > height - magnifierSize) {
            magnifierMatrix.setTranslate(magnifierRadiusPx - width, magnifierRadiusPx - height);
        } else if (centerX < magnifierSize) {
            magnifierMatrix.setTranslate(0, magnifierSize - centerY * 1f);
        } else if (centerY < magnifierSize) {
            magnifierMatrix.setTranslate(magnifierSize - centerX * 1f, 0);
        } else if (centerY > height - magnifierSize) {
            magnifierMatrix.setTranslate(magnifierSize - centerX * 1f, magnifierRadiusPx - height);
        } else if (centerX > width - magnifierSize) {
            magnifierMatrix.setTranslate(magnifierRadiusPx - width, magnifierSize - centerY * 1f);
        }
        // move the magnifier away from the touch point
        if (centerX < magnifierRadiusPx && centerY < magnifierRadiusPx) {
            view.magnifierOnRight = true;
        } else if (centerX > width - magnifierRadiusPx && centerY < magnifierRadiusPx) {
            view.magnifierOnRight = false;
        }
        if (view.magnifierOnRight) {
            view.magnifierDrawable.setBounds(width - magnifierRadiusPx, 0, width, magnifierRadiusPx);
        } else {
            view.magnifierDrawable.setBounds(0, 0, magnifierRadiusPx, magnifierRadiusPx);
        }

        view.magnifierDrawable.getPaint().getShader().setLocalMatrix(magnifierMatrix);
        view.magnifierDrawable.draw(canvas);

        // These style changes stay on the shared bitmapPaint after this call.
        view.bitmapPaint.setColor(Color.WHITE);
        view.bitmapPaint.setStyle(Paint.Style.STROKE);
        view.bitmapPaint.setStrokeWidth(5);
        if (view.magnifierOnRight) {
            canvas.drawRect(width - view.magnifierRadiusPx, 0, width, view.magnifierRadiusPx, view.bitmapPaint);
        } else {
            canvas.drawRect(0, 0, view.magnifierRadiusPx, view.magnifierRadiusPx, view.bitmapPaint);
        }
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }

    public double startPinchDistance = 0;

    /**
     * Handles all touch input itself and always consumes it, except that it returns false while
     * busy so the whole gesture is ignored. One finger draws through addPathPoint; two fingers
     * pinch-zoom and, when zoomed in, pan by moving the pivot; a quick double tap resets the zoom.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        if (busy) {
            return false;
        }

        // Mode 3 without AI and before any stroke only shows the hint toast; the toast is shown
        // again once an UP comes more than 500 ms after the last one.
        if (operateMode == 3 && firstOperation && !useAi && event.getPointerCount() == 1 && !zooming) {
            if (!hintShown) {
                hintShown = true;
                lastClickTime = System.currentTimeMillis();
                Toast.makeText(context, getResources().getString(R.string.aa_tap_the_subject), Toast.LENGTH_SHORT).show();
            }
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    hintShown = false;
                }
            }

            return true;
        }

        // Outside draw mode, or with no bitmap, the event goes to the parent class's onTouchEvent.
        if (!drawMode || maskBitmap == null) return super.onTouchEvent(event);

        // A copy is worked on and recycled at the end; masking the action lets pointer-down and
        // pointer-up events be told apart.
        final MotionEvent e = MotionEvent.obtain(event);
        final int action = e.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                noCutoutMode = false;
                moved = false;
                currentPath = new Path();
                currentHolePath = new Path();
                downX = e.getX();
                downY = e.getY() + offset;
                // The second tap of a double tap must start within 500 ms of the previous tap's
                // UP, which is when lastTapTime is stored.
                doubleTap = (System.currentTimeMillis() - lastTapTime) < 500;
                lastTouchX = downX;
                touchX = downX;
                lastTouchY = downY;
                touchY = downY;
                addPathPoint(e, touchX, touchY);
                if (contentView != null) {
                    contentView.invalidate();
                }
                break;
            // A second finger starts a pinch: both start positions and their distance are stored,
            // and a stroke that has not yet passed the drag threshold is thrown away.
            case MotionEvent.ACTION_POINTER_DOWN:
                zooming = true;
                if (e.getPointerCount() == 2) {
                    pointerOneX = e.getX(0);
                    pointerOneY = e.getY(0);
                    pointerTwoX = e.getX(1);
                    pointerTwoY = e.getY(1);
                    startPinchDistance = pointerSpacing(e);
                    if (!dragged) {
                        clearPaths();
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                touchX = e.getX();
                touchY = e.getY() + offset;
                // A move below 0.1 px in both axes counts as no movement.
                moved = Math.abs(touchX - lastTouchX) > 0.1f || Math.abs(touchY - lastTouchY) > 0.1f;
                if (e.getPointerCount() == 2) {
                    if (moved) {
                        float pointerOneX = e.getX(0);
                        float pointerTwoX = e.getX(1);
                        float pointerOneY = e.getY(0);
                        float pointerTwoY = e.getY(1);

                        // Displacements are measured from the positions stored at pointer-down,
                        // which are not updated during the move; the pivot shifts by minus their
                        // average and is clamped into the view.
                        double distanceOneX = pointerOneX - this.pointerOneX;
                        double distanceTwoX = pointerTwoX - this.pointerTwoX;
                        double distanceOneY = pointerOneY - this.pointerOneY;
                        double distanceTwoY = pointerTwoY - this.pointerTwoY;
                        if (zoomScale > 1) {
                            float pivotX = getPivotX() + -(float) (distanceTwoX / 2 + distanceOneX / 2);
                            float pivotY = getPivotY() + -(float) (distanceTwoY / 2 + distanceOneY / 2);
                            if (pivotX < 0 && pivotY < 0) {
                                setPivotX(0);
                                setPivotY(0);
                            } else if (pivotX > 0 && pivotY < 0) {
                                if (pivotX > getWidth()) {
                                    setPivotX(getWidth());
                                } else {
                                    setPivotX(pivotX);
                                }
                                setPivotY(0);
                            } else if (pivotX < 0 && pivotY > 0) {
                                setPivotX(0);
                                if (pivotY > getHeight()) {
                                    setPivotY(getHeight());
                                } else {
                                    setPivotY(pivotY);
                                }
                            } else {
                                if (pivotX > getWidth()) {
                                    setPivotX(getWidth());
                                } else {
                                    setPivotX(pivotX);
                                }
                                if (pivotY > getHeight()) {
                                    setPivotY(getHeight());
                                } else {
                                    setPivotY(pivotY);
                                }
                            }
                        }

                        zooming = true;

                        float currentDistance = pointerSpacing(e);
                        // The zoom grows by three times the change in finger spacing over the view
                        // width, measured from the previous move. For example, spreading by 360 px
                        // on a 1080 px view adds 1.0; the result is clamped to 1..8.
                        zoomScale += (currentDistance - startPinchDistance) * 3 / getWidth();
                        startPinchDistance = currentDistance;

                        if (zoomScale <= 1) {
                            zoomScale = 1;
                        } else if (zoomScale >= 8) {
                            zoomScale = 8;
                        }
                        setScale(zoomScale);

                        if (contentView != null) {
                            contentView.invalidate();
                        }
                    }

                } else {
                    if (moved) {
                        if (!zooming) {
                            float moveX = Math.abs(touchX - downX);
                            float moveY = Math.abs(touchY - downY);
                            // the drag threshold shrinks as the view is zoomed in
                            if (!dragged) {
                                // With touchSlop 12, for example, a stroke counts as dragged after
                                // more than 12 px at zoom 3 or below, more than 6 px above zoom 3,
                                // and any movement at 7.5 or more. Points are added whether or not
                                // the threshold is passed.
                                if (zoomScale >= 7.5f) {
                                    if (moveX > 0 || moveY > 0) {
                                        dragged = true;
                                    } else {
                                        dragged = false;
                                    }
                                } else if (zoomScale > 6) {
                                    if (moveX > touchSlop / 2 || moveY > touchSlop / 2) {
                                        dragged = true;
                                    } else {
                                        dragged = false;
                                    }
                                } else if (zoomScale > 3) {
                                    if (moveX > touchSlop / 2 || moveY > touchSlop / 2) {
                                        dragged = true;
                                    } else {
                                        dragged = false;
                                    }
                                } else {
                                    if (moveX > touchSlop || moveY > touchSlop) {
                                        dragged = true;
                                    } else {
                                        dragged = false;
                                    }
                                }
                            }
                            pendingDraw = true;
                            addPathPoint(e, touchX, touchY);
                            if (contentView != null) {
                                contentView.invalidate();
                            }
                        }
                    }
                }
                lastTouchX = touchX;
                lastTouchY = touchY;

                break;
            case MotionEvent.ACTION_POINTER_UP:

                // The count includes the finger being lifted, so 2 means the second finger is
                // going up. If the first finger stayed within 50 px of its start and nothing was
                // dragged, the live stroke is discarded.
                int id = e.getPointerCount();
                if (id == 2) {

                    float x = e.getX(0);
                    float y = e.getY(0);
                    double abs = x - pointerOneX;
                    double abs1 = y - pointerOneY;
                    boolean pan2 = false;
                    if (Math.abs(abs) < 50 && Math.abs(abs1) < 50) {
                        pan2 = true;
                    }
                    if (!dragged && pan2) {
                        clearPaths();
                    }
                    this.pointerOneX = 0;
                    this.pointerOneY = 0;
                    pointerTwoX = 0;
                    pointerTwoY = 0;

                    if (operateMode == 0) {
                        pointPath.reset();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:

                showPoint = false;
                if (System.currentTimeMillis() - lastClickTime > 500) {
                    hintShown = false;
                }
                float upX = e.getX();
                float upY = e.getY() + offset;
                float deltaX = Math.abs(upX - downX);
                float deltaY = Math.abs(upY - downY);
                // A tap is under 2 px of travel with no move. A tap that completes a double tap
                // while zoomed resets the zoom to 1 about the centre.
                if (deltaX < 2 && deltaY < 2 && !moved) {
                    long now = System.currentTimeMillis();
                    lastTapTime = now;
                    if (doubleTap) {
                        if (zoomScale > 1) {
                            doubleTap = false;
                            zoomScale = 1;
                            setScale(zoomScale);
                            int centerX = getWidth() / 2;
                            int centerY = getHeight() / 2;
                            setPivotX(centerX);
                            setPivotY(centerY);
                        }
                    }
                }
                noCutoutMode = true;
                if (pendingDraw) {
                    pendingDraw = false;

                    if (deltaX < 7f) {
                        int verticalOrder = deltaY < 7f ? -1 : deltaY == 7f ? 0 : 1;
                    }

                    // Above zoom 7 a stroke is dropped only if it moved under 2 px, otherwise it
                    // is dropped if it never passed the drag threshold. A mode-0 stroke is also
                    // dropped after a pinch. A CANCEL reaches addPathPoint with its own action,
                    // which matches no case there, so nothing is recorded.
                    boolean smallMove = zoomScale > 7f ? (deltaX < 2f && deltaY < 2f) : !dragged;

                    if ((zooming && operateMode == 0) || smallMove || !dragged) {
                        clearPaths();
                    } else {
                        addPathPoint(e, upX, upY);
                    }
                }

                moved = false;
                dragged = false;

                if (contentView != null) {
                    contentView.invalidate();
                }
                // After a pinch, brush widths, blur and offsets are recomputed for the new zoom.
                if (zooming) {

                    updatePaintSizes();
                }
                zooming = false;
                break;

            default:
                break;
        }
        e.recycle();
        return true;
    }

    /**
     * The saved composite at the photo's own size: the fitted image area cut out of the view-sized
     * bitmap (createUIClip), scaled back to maskBitmap's width and height.
     */
    public static Bitmap scaleBitmap(MySolsaRexView view, Bitmap bitmap) {
        Bitmap clipped = createUIClip(view, bitmap);
        // Without a mask bitmap, the input is returned unchanged.
        if (clipped == null) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(clipped, view.maskBitmap.getWidth(), view.maskBitmap.getHeight(), true);
    }

    /**
     * Cuts the fitted image area out of a view-sized bitmap. For example, a 2000×1000 photo at
     * fitScale 0.5 with offset (20, 520) gives a 1000×500 bitmap holding view pixels (20, 520) to
     * (1020, 1020). Returns null when no mask bitmap is set.
     */
    public static Bitmap createUIClip(MySolsaRexView view, Bitmap bitmap) {
        Bitmap clipped = null;
        if (view.maskBitmap != null) {
            // 缩放后的背景尺寸
            int scaledWidth = (int) (view.maskBitmap.getWidth() * view.fitScale);
            int scaledHeight = (int) (view.maskBitmap.getHeight() * view.fitScale);
            clipped = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(clipped);
            canvas.drawColor(0);

            Matrix matrix = new Matrix();
            matrix.postTranslate(-view.offsetX, -view.offsetY);

            canvas.drawBitmap(bitmap, matrix, null);
        }
        return clipped;
    }

    /**
     * While showPoint is set, draws a brush-radius ring a further offset away from the touch
     * point, and also a filled dot of scaledRadius at the touch point when the offset is non-zero.
     */
    public static void drawPoint(MySolsaRexView view, Canvas canvas) {
        if (view.showPoint) {
            if (view.offset != 0) {
                view.circlePaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(view.touchX, view.touchY, view.scaledRadius, view.circlePaint);
            }
            view.circlePaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(view.touchX, view.touchY + view.offset, view.radius, view.circlePaint);
        }
    }

    /**
     * Composites one frame. The base image is drawn, mode-1 strokes and the live mode-1 stroke are
     * cleared from it, and the translucent photo overlay is added in erase mode. A layer of
     * strokes then reveals eraserBitmap through SRC_IN, and the dashed mode-0 outline is drawn on
     * top.
     */
    public static void drawContent(MySolsaRexView view, Canvas canvas, Bitmap bitmap) {

        canvas.drawBitmap(bitmap, view.drawMatrix, view.bitmapPaint);
        canvas.save();
        for (CutoutData item : view.cutoutList) {
            view.eraserPaint.setMaskFilter(new BlurMaskFilter(item.strokeRadius, BlurMaskFilter.Blur.NORMAL));
            view.eraserPaint.setStrokeWidth(item.brushSize);
            if (item.pointCount == 1) {
                Path circlePath = item.path;
                canvas.drawPath(circlePath, view.eraserPaint);
            }
        }

        if (!view.noCutoutMode && view.operateMode != 3) {
            view.eraserPaint.setMaskFilter(new BlurMaskFilter(view.blurRadius, BlurMaskFilter.Blur.NORMAL));
            if (view.operateMode == 1) {
                view.eraserPaint.setStrokeWidth(view.paintWidth);
                canvas.drawPath(view.brushPath, view.eraserPaint);
            }
        }
        canvas.restore();
        // The translucent overlay is left out while saving is set, so a saved frame does not
        // contain it.
        if (view.eraseMode && !view.saving) {
            view.bitmapPaint.setAlpha(100);
            canvas.drawBitmap(view.maskBitmap, view.drawMatrix, view.bitmapPaint);
            view.bitmapPaint.setAlpha(255);
        }

        // The layer opened here stays open through the live-stroke and SRC_IN steps and is closed
        // by restoreToCount(b); drawing after that lands on the base canvas.
        int b = view.drawCutoutLayers(canvas);

        canvas.save();
        if (!view.noCutoutMode) {
            if (view.operateMode == 3) {

                view.maskPaint.setMaskFilter(new BlurMaskFilter(view.blurRadius, BlurMaskFilter.Blur.NORMAL));
                view.maskPaint.setStyle(Paint.Style.STROKE);//笔的样式是线性
                view.maskPaint.setStrokeWidth(view.paintWidth);
                canvas.drawPath(view.blurPath, view.maskPaint);
            } else if (view.operateMode == 1) {

                view.eraserPaint.setStrokeWidth(view.paintWidth);
                canvas.drawPath(view.brushPath, view.eraserPaint);
            }
        }
        canvas.restore();

        // The layer ends up holding eraserBitmap pixels wherever strokes left coverage: mode-3
        // strokes show the photo at backgroundAlpha, and mode-1 strokes in the layer remove that
        // coverage.
        if (view.eraserBitmap != null) {
            canvas.drawBitmap(view.eraserBitmap, view.eraserMatrix, view.srcInPaint);
        }

        // 恢复图层
        canvas.restoreToCount(b);
        if (view.operateMode == 0) {
            if (!view.noCutoutMode) {
                canvas.drawPath(view.pointPath, view.dashPaint);
            }

        }
    }

    /**
     * Opens a view-sized layer and replays the history in order: mode 3 adds blurred coverage and
     * mode 1 clears it, so a later stroke overrides an earlier one where they overlap. The caller
     * must pass the returned count to restoreToCount.
     */
    public final int drawCutoutLayers(Canvas canvas) {
        int layerCount = canvas.saveLayer(new RectF(0, 0, viewWidth, viewHeight), null, Canvas.ALL_SAVE_FLAG);
        for (CutoutData item : cutoutList) {
            int pointCount = item.pointCount;
            if (pointCount == 3) {
                maskPaint.setStyle(Paint.Style.STROKE);
                maskPaint.setMaskFilter(new BlurMaskFilter(item.strokeRadius, BlurMaskFilter.Blur.NORMAL));
                maskPaint.setStrokeWidth(item.brushSize);
                canvas.drawPath(item.path, maskPaint);
            } else if (pointCount == 1) {
                eraserPaint.setMaskFilter(new BlurMaskFilter(item.strokeRadius, BlurMaskFilter.Blur.NORMAL));
                eraserPaint.setStrokeWidth(item.brushSize);
                canvas.drawPath(item.path, eraserPaint);
            }
        }

        return layerCount;
    }

    /**
     * Snapshots the editing state into a CutoutParameter that setCutoutParameter reads back field
     * for field. The lists are copied into new ArrayLists that share the CutoutData entries. When
     * isUri is true, the uri must be non-null and its string is used as the path.
     */
    public final CutoutParameter buildCutoutParameter(String imagePath, Uri uri, boolean isUri, boolean isPreview) {
        CutoutParameter toon = new CutoutParameter();

        ArrayList<CutoutData> cutoutList = new ArrayList<>();
        toon.pathList = cutoutList;
        ArrayList<CutoutData> redoList = new ArrayList<>();
        toon.undoList = redoList;
        toon.pointCount = Color.BLUE;
        toon.zoomScale = 0;
        toon.isInverted = false;
        toon.maskMode = 30;
        toon.isLocked = false;
        toon.isEdgeRefined = true;
        toon.offsetX = 0;
        toon.offsetY = 0;
        toon.scaleX = 0;
        toon.scaleY = 0;
        toon.isMirrored = false;
        toon.featherRadius = 25;
        toon.isVisible = false;
        toon.isPreview = true;
        toon.previewSize = 0;
        toon.isAutoMode = false;
        toon.maxUndo = 0;
        toon.minUndo = 0;

        toon.hasMask = isUri;
        if (isUri) {
            toon.imagePath = uri.toString();
        } else {
            toon.imagePath = imagePath;
        }

        toon.isVisible = true;
        toon.previewSize = currentIndex;

        if (this.redoList != null && this.redoList.size() > 0) {
            redoList.clear();
            redoList.addAll(this.redoList);
        }
        if (this.cutoutList != null && this.cutoutList.size() > 0) {
            cutoutList.clear();
            cutoutList.addAll(this.cutoutList);
        }

        toon.scaleX = cropBottom;
        toon.scaleY = cropTop;
        toon.offsetX = cropLeft;
        toon.offsetY = cropRight;

        toon.zoomScale = baseOffset;
        toon.cutoutType = operateMode;
        toon.isInverted = showPoint;

        toon.pointCount = defaultColor;
        toon.brushSize = shapeCount;

        toon.isEdgeRefined = useAi;

        toon.opacity = saveType;
        toon.isPreview = firstOperation;
        toon.isAutoMode = isPreview;
        // This also resets paintWidth to the unzoomed pixel width as a side effect.
        toon.brushHardness = paintWidth = AiUtils.dp2px(context, paintSize);
        toon.maxUndo = shapePosition;
        toon.minUndo = shapeTitlePosition;
        return toon;
    }

    /**
     * Crops target to its content box (from CpuUtils) padded by 10dp. If that box is empty, it
     * uses the touch crop box scaled from view to bitmap size: for example, a 2000×1000 bitmap on
     * a 1000×500 view doubles (58, 158, 342, 442) to (116, 316, 684, 884). The box is clamped to
     * the bitmap; a null target, or a box that is empty after clamping, returns maskBitmap.
     */
    public final Bitmap cropBitmap(Bitmap target) {
        int hugePadding = AiUtils.dp2px(context, 10);

        if (target != null) {
            RectF rectF;
            int bitmapWidth = target.getWidth();
            int bitmapHeight = target.getHeight();
            rectF = CpuUtils.getContentRect(target);

            if (rectF.width() != 0
                    && rectF.height() != 0) {
                rectF.set((int) (rectF.left - hugePadding)
                        , (int) (rectF.top - hugePadding)
                        , (int) (rectF.right + hugePadding)
                        , (int) rectF.bottom + hugePadding);
            } else {
                rectF = new RectF();
                RectF cropRectFScale = getCropRectFScale();
                float scaleX = 1f * (bitmapWidth) / (viewWidth);
                float scaleY = 1f * (bitmapHeight) / (viewHeight);
                Matrix matrix = new Matrix();
                matrix.setScale(scaleX, scaleY);
                matrix.mapRect(rectF, cropRectFScale);
            }
            if (rectF.left < 0) {
                rectF.left = 0;
            }
            if (rectF.top < 0) {
                rectF.top = 0;
            }
            if (rectF.right > bitmapWidth) {
                rectF.right = bitmapWidth;
            }
            if (rectF.bottom > bitmapHeight) {
                rectF.bottom = bitmapHeight;
            }

            if (rectF.width() > 0 && rectF.height() > 0) {

                Bitmap cropedBitmap = Bitmap.createBitmap(target
                        , (int) (rectF.left)
                        , (int) (rectF.top)
                        , (int) (rectF.width())
                        , (int) (rectF.height()));

                // The crop is copied into a new ARGB_8888 bitmap, so the result always has that
                // config whatever the source config is.
                Bitmap resultBitmap = Bitmap.createBitmap(cropedBitmap.getWidth(), cropedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(resultBitmap);
                canvas.drawColor(Color.TRANSPARENT);
                canvas.drawBitmap(cropedBitmap, 0, 0, null);
                return resultBitmap;
            }
            return maskBitmap;

        } else {
            return maskBitmap;
        }

    }

    /**
     * Set on a move of more than 0.1 px; it stops an UP from counting as a tap.
     */
    public boolean moved = false;

    /**
     * Rescales every size given in screen terms by 1/zoom so it stays the same on screen while the
     * view itself is scaled. For example, 28dp at density 3 is 84 px; at zoom 2 that gives a width
     * of 42, a radius of 21 and half-length dashes. It also tells the listener the new zoom.
     */
    public final void updatePaintSizes() {
        float size = AiUtils.dp2px(context, paintSize);
        float scale = zoomScale;
        paintWidth = size / scale;
        strokeSize = (int) (size / fitScale / scale);
        radius = size / 2 / scale;
        circlePaint.setStrokeWidth(5 / scale);
        offset = baseOffset / zoomScale;
        float dashStrokeWidth = dashWidth / zoomScale;
        float dashLength = defaultGradientWidth / zoomScale;
        DashPathEffect effect = new DashPathEffect(new float[]{dashLength, dashLength}, dashLength / 2);
        dashPaint.setPathEffect(effect);
        dashPaint.setStrokeWidth(dashStrokeWidth);
        blurRadius = baseGradientWidth / zoomScale;
        strokePaint.setStrokeWidth(paintWidth);
        maskPaint.setStrokeWidth(paintWidth);
        if (cutoutViewListener != null) {
            ((SolsaRexDialogFragment) cutoutViewListener).onScaleChanged(zoomScale);
        }
        float magnifierLength = magnifierSize * 2;
        magnifierRadiusPx = (int) (magnifierLength / zoomScale);
        scaledRadius = (int) (baseRadius / zoomScale);
        shadowRadius = baseShadowRadius / zoomScale;
        circlePaint.setShadowLayer(shadowRadius, shadowRadius, shadowRadius, shapeColor);
    }

    /**
     * Distance between the first two pointers, or 0 unless exactly two are down; for example,
     * (0,0) and (300,400) give 500.
     */
    @Override
    public final float pointerSpacing(MotionEvent event) {
        if (event.getPointerCount() == 2) {
            float x = event.getX(0) - event.getX(1);
            float y = event.getY(0) - event.getY(1);

            return (float) Math.sqrt(y * y + x * x);
        }
        return 0;

    }

    public final SolsaRexCanvasView contentView;

    /**
     * Redraws only the child canvas, which does the drawing; the null check covers calls made
     * before the constructor assigns it.
     */
    @Override
    public final void invalidate() {
        if (contentView != null) {
            contentView.invalidate();
        }
    }

    /**
     * Consumes everything; the real handling is in dispatchTouchEvent.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * Where it is cast in this class, it must be a SolsaRexDialogFragment.
     */
    public CutoutViewListener cutoutViewListener;
    /**
     * While true, dispatchTouchEvent drops events and undo/redo do nothing; it is set when a
     * CutoutTask is started from undo, redo or a mode-0 stroke, and resetAll clears it.
     */
    public boolean busy = false;
    /**
     * True once the current one-finger stroke has passed the zoom-dependent threshold; reset on
     * every UP.
     */
    public boolean dragged = false;
    public final Paint strokePaint;
    public long lastTapTime = 0;

    /**
     * Finger positions at the start of a pinch, set to 0 when the second finger lifts.
     */
    public float pointerOneX = 0;
    public float pointerTwoX = 0;
    public float pointerOneY = 0;
    public float pointerTwoY = 0;
    /**
     * When set, it replaces the base image in getDrawBitmap and drawMagnifier; undo and resetAll
     * clear it.
     */
    public Bitmap overrideBitmap;
    /** What a CutoutTask works out on its thread for its main-thread end: the native call's status,
     * the saved composite and the path it was written to. */
    public int paintMode = 0;
    public Bitmap tempBitmap;
    public String unusedTitle;
}
