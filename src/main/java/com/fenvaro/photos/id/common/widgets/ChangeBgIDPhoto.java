package com.fenvaro.photos.id.common.widgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.text.TextPaint;

import com.bumptech.glide.d_2;
import com.fenvaro.photos.id.R;
import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import app.idphoto.ChangeBgLayerDrawer;
import app.idphoto.LayeredDraw;
import app.idphoto.PortraitLayer;
import app.idphoto.TextEditCallback;

import java.util.ArrayList;
import java.util.Iterator;

import base.BaseElementView;

/**
 * Holds one ID photo for background changing: portrait, background, frame colour and border,
 * cloth, eraser strokes, text elements and an optional label strip under the photo. Call
 * computeLayout before drawing, because the draw methods read the rectangles and matrices it fills.
 */
public class ChangeBgIDPhoto extends BaseElementView {
    public static final BackgroundColor DEFAULT_BACKGROUND = new BackgroundColor(false, 0);
    public SpecificIDPhoto specificPhoto;
    public Bitmap portrait;
    public float[] matrixValues;
    public ClothElement clothElement;
    public EraserLayer eraserLayer;
    public PortraitLayer portraitLayer;
    public TextElement textElement;
    public TextEditCallback layoutHelper;
    public final Paint paint;
    public BackgroundColor backgroundColor;
    public int fillColor;
    public int edgeInset = 0;
    public final ArrayList<TextElement> elements;
    public final int padding;
    public final Matrix positionMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final Matrix viewportMatrix = new Matrix();
    public final RectF baseRect = new RectF();
    public final RectF gradientRect = new RectF();
    public final RectF drawBounds = new RectF();
    public final RectF frameRect = new RectF();
    public final RectF outBounds = new RectF();
    public boolean showLabel = false;
    public boolean lightTheme = true;
    public String captionText = "";
    public int mode = 0;
    /** The saved result's height where a caption strip is part of it. */
    public int reserved;
    public int labelHeight;
    public int labelTextSize;
    public RectF labelRect;
    public Rect textBounds;
    public TextPaint captionPaint;
    public int lightTextColor;
    public int darkTextColor;

    static {
        DEFAULT_BACKGROUND.color = Color.parseColor("#428eda");
    }

    public ChangeBgIDPhoto(Context context) {
        // Flag 3 is ANTI_ALIAS_FLAG | FILTER_BITMAP_FLAG, for smooth edges and bitmap scaling.
        this.paint = new Paint(3);
        this.backgroundColor = new BackgroundColor(DEFAULT_BACKGROUND);
        // -1 is opaque white (0xFFFFFFFF).
        this.fillColor = -1;
        this.elements = new ArrayList<>();
        Resources resources = context.getResources();
        this.padding = resources.getDimensionPixelOffset(R.dimen.new_id_photo_border_size_z4);
        this.labelHeight = d_2.z(context, 20);
        this.labelTextSize = d_2.z(context, 12);
        RectF rectF = new RectF();
        this.labelRect = rectF;
        this.textBounds = new Rect();
        TextPaint textPaint = new TextPaint(1);
        this.captionPaint = textPaint;
        this.lightTextColor = Color.parseColor("#BDC6D3");
        this.darkTextColor = Color.parseColor("#2A3245");
        textPaint.setStrokeWidth(1.0f);
        textPaint.setTextSize(this.labelTextSize);
    }

    /**
     * Order matters: the frame colour fills frameRect first, then the background covers only
     * drawBounds. When edgeInset is above zero, drawBounds is inset, so a ring of frame colour
     * stays visible.
     */
    public final void drawBackground(Canvas canvas) {
        Paint paint = this.paint;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(this.fillColor);
        canvas.drawRect(this.frameRect, paint);
        BackgroundColor backgroundColor = this.backgroundColor;
        if (!backgroundColor.isGradient) {
            paint.setColor(backgroundColor.color);
            paint.setShader(null);
        } else {
            // Vertical gradient from gradientRect's top down to its bottom, with end colours
            // clamped beyond that range.
            paint.setShader(new LinearGradient(0.0f, this.gradientRect.top, 0.0f, this.gradientRect.bottom, this.backgroundColor.gradientStartColor, this.backgroundColor.gradientEndColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(this.drawBounds, paint);
        if (this.showLabel) {
            canvas.save();
            paint.setShader(null);
            paint.setColor(-1);
            RectF rectF = this.labelRect;
            canvas.drawRect(rectF, paint);
            TextPaint textPaint = this.captionPaint;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float centerX = rectF.centerX();
            Rect rect = this.textBounds;
            // Half the measured text width, so drawing starts left of centre. For example, text 80
            // px wide starts 40 px left of the label centre.
            float width = (1.0f * rect.width()) / 2.0f;
            // Baseline that centres the text vertically inside the label strip
            float baseline = ((rect.height() * 1.0f) / 2.0f) + rectF.centerY() - fontMetrics.descent;
            String str = this.captionText;
            if (str != null) {
                canvas.drawText(str, centerX - width, baseline, textPaint);
            }
            canvas.restore();
        }
    }

    /**
     * The portrait block runs only when clothElement and portraitLayer are both set, and it then
     * needs portrait to be non-null. Cloth and text elements are drawn last, so they sit on top.
     */
    public final void drawContent(Canvas canvas) {
        ClothElement clothElement = this.clothElement;
        RectF rectF = this.drawBounds;
        Matrix matrix = this.drawMatrix;
        if (!(clothElement == null || this.portraitLayer == null)) {
            Bitmap bitmap = this.portrait;
            PortraitLayer portraitLayer = this.portraitLayer;
            // Portrait, eraser strokes and hair mask share one offscreen layer
            int saveLayer = canvas.saveLayer(rectF, null);
            canvas.drawBitmap(bitmap, matrix, null);
            EraserLayer eraserLayer = this.eraserLayer;
            if (eraserLayer != null) {
                eraserLayer.drawErasers(canvas, bitmap, matrix);
            }
            portraitLayer.drawHairMask(canvas);
            // The fake neck is drawn after the layer is restored, so it is not affected by the
            // eraser or hair-mask compositing.
            canvas.restoreToCount(saveLayer);
            portraitLayer.drawFakeNeck(canvas);
        }
        // Clears any gradient shader left on the shared paint by drawBackground.
        this.paint.setShader(null);
        LayeredDraw.drawBitmap(canvas, this.portrait, matrix, rectF, new ChangeBgLayerDrawer(this, canvas));
        ClothElement clothElement2 = this.clothElement;
        if (clothElement2 != null) {
            clothElement2.draw(canvas);
        }
        Iterator<TextElement> it = this.elements.iterator();
        while (it.hasNext()) {
            it.next().draw(canvas);
        }
    }

    /**
     * Fits baseRect into the view rectangle and moves every element to the result. If portrait is
     * null, nothing is recomputed and the previous outBounds is returned.
     */
    public final RectF computeLayout(int left, int top, int right, int bottom) {
        Bitmap bitmap = this.portrait;
        RectF rectF = this.outBounds;
        if (bitmap != null) {
            RectF frame = this.frameRect;
            frame.set(left, top, right, bottom);
            // Works in view-local coordinates, starting at 0,0.
            frame.offsetTo(0.0f, 0.0f);
            int padding = this.padding;
            frame.inset(padding, padding);
            // With padding the photo is centred vertically, otherwise it is aligned to the top
            boolean centered = padding > 0;
            RectF photo = this.baseRect;
            // Uniform fit scale, so baseRect must have non-zero sides. Example: frame 300x400 and
            // photo 600x600 give min 0.5, a 300x300 photo, and y 50..350 when centred or 0..300
            // when top-aligned.
            float min = Math.min(frame.width() / photo.width(), frame.height() / photo.height());
            float width = photo.width() * min;
            float height = photo.height() * min;
            float centerX = frame.centerX() - (width / 2.0f);
            float centerY = centered ? frame.centerY() - (height / 2.0f) : frame.top;
            frame.set(centerX, centerY, frame.centerX() + (width / 2.0f), centered ? frame.centerY() + (height / 2.0f) : centerY + height);
            Matrix matrix = this.viewportMatrix;
            matrix.reset();
            Matrix.ScaleToFit scaleToFit = Matrix.ScaleToFit.FILL;
            matrix.setRectToRect(photo, frame, scaleToFit);
            // Converts edgeInset from photo units to view pixels, truncated. Example: edgeInset
            // 10 at scale 0.5 gives a 5 px border.
            float mapRadius = matrix.mapRadius(1.0f);
            int border = (int) (this.edgeInset * mapRadius);
            RectF bounds = this.drawBounds;
            bounds.set(photo);
            matrix.mapRect(bounds);
            float f = (float) border;
            bounds.inset(f, f);
            this.gradientRect.set(bounds);
            matrix.reset();
            matrix.setRectToRect(photo, bounds, scaleToFit);
            Matrix drawMatrix = this.drawMatrix;
            drawMatrix.set(this.positionMatrix);
            // postConcat applies positionMatrix first, in photo space, then the mapping into the
            // inset bounds.
            drawMatrix.postConcat(matrix);
            float labelHeight = (float) this.labelHeight;
            if (this.showLabel) {
                // The label scales by the same factor as the photo and sits directly under the
                // frame. captionText must be non-null here.
                labelHeight *= min;
                this.labelRect.set(frame.left, frame.bottom, frame.right, frame.bottom + labelHeight);
                float textSize = this.labelTextSize * min;
                TextPaint textPaint = this.captionPaint;
                textPaint.setTextSize(textSize);
                String str = this.captionText;
                textPaint.getTextBounds(str, 0, str.length(), this.textBounds);
            }
            Iterator<TextElement> it = this.elements.iterator();
            while (it.hasNext()) {
                it.next().fitToRect(bounds);
            }
            PortraitLayer portraitLayer = this.portraitLayer;
            if (portraitLayer != null) {
                portraitLayer.setViewport(bounds);
            }
            ClothElement clothElement = this.clothElement;
            if (clothElement != null) {
                clothElement.applyViewport(bounds);
            }
            EraserLayer eraserLayer = this.eraserLayer;
            if (eraserLayer != null) {
                eraserLayer.applyViewport(bounds);
            }
            // The returned rectangle is the fitted frame extended down by labelHeight, which is
            // scaled only when showLabel is set.
            rectF.set(frame.left, frame.top, frame.right, frame.bottom + labelHeight);
        }
        return rectF;
    }

    /**
     * The copy shares specificPhoto, the portrait bitmap, the backgroundColor object and the
     * elements list itself. Cloth, eraser and portrait layers get new instances.
     */
    public ChangeBgIDPhoto(ChangeBgIDPhoto photo) {
        this.specificPhoto = photo.specificPhoto;
        this.portrait = photo.portrait;
        this.backgroundColor = photo.backgroundColor;
        this.edgeInset = photo.edgeInset;
        this.fillColor = photo.fillColor;
        this.elements = photo.elements;
        this.matrixValues = photo.matrixValues;
        this.positionMatrix.set(photo.positionMatrix);
        this.baseRect.set(photo.baseRect);
        this.paint = new Paint(3);
        // With zero padding the copy fills its view and is top-aligned.
        this.padding = 0;
        this.showLabel = photo.showLabel;
        // Label objects are created only when showLabel is set; otherwise labelRect, textBounds
        // and captionPaint stay null.
        if (this.showLabel) {
            this.labelRect = new RectF();
            this.textBounds = new Rect();
            this.captionText = photo.captionText;
            TextPaint textPaint = new TextPaint(1);
            this.captionPaint = textPaint;
            this.lightTextColor = Color.parseColor("#BDC6D3");
            this.darkTextColor = Color.parseColor("#2A3245");
            this.labelTextSize = photo.labelTextSize;
            textPaint.setStrokeWidth(1.0f);
            textPaint.setTextSize(this.labelTextSize);
            this.lightTheme = photo.lightTheme;
            if (!photo.lightTheme) {
                textPaint.setColor(this.darkTextColor);
            } else {
                textPaint.setColor(this.lightTextColor);
            }
            this.labelHeight = photo.labelHeight;
            String str = this.captionText;
            textPaint.getTextBounds(str, 0, str.length(), this.textBounds);
        }
        ClothElement clothElement = photo.clothElement;
        if (clothElement != null) {
            this.clothElement = new ClothElement(clothElement);
        }
        EraserLayer eraserLayer = photo.eraserLayer;
        if (eraserLayer != null) {
            this.eraserLayer = new EraserLayer(eraserLayer);
        }
        PortraitLayer portraitLayer = photo.portraitLayer;
        if (portraitLayer != null) {
            this.portraitLayer = new PortraitLayer(portraitLayer);
        }
    }
}
