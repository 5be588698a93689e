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

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;
import com.fenvaro.photos.id.common.R;
import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import app.idphoto.LayerDrawer;
import app.idphoto.PortraitLayer;
import app.idphoto.TextEditCallback;

import java.util.ArrayList;
import java.util.Iterator;

import base.BaseElementView;

/**
 * Holds one ID photo for background changing: portrait, background, frame colour and border,
 * cloth, eraser strokes, text elements and an optional label strip under the photo. Call
 * updateBounds before drawing, because the draw methods read the rectangles and matrices it fills.
 */
public class ChangeBgIDPhoto extends BaseElementView {
    public static final BackgroundColor DEFAULT_BACKGROUND = new BackgroundColor(false, 0);
    public SpecificIDPhoto idPhoto;
    public Bitmap portrait;
    public float[] points;
    public ClothElement clothElement;
    public EraserLayer eraserLayer;
    public PortraitLayer portraitLayer;
    public TextElement textElement;
    public TextEditCallback textEditCallback;
    public final Paint paint;
    public BackgroundColor backgroundColor;
    public int frameColor;
    public int borderSize = 0;
    public final ArrayList<TextElement> textElements;
    public final int padding;
    public final Matrix photoMatrix = new Matrix();
    public final Matrix drawMatrix = new Matrix();
    public final Matrix viewportMatrix = new Matrix();
    public final RectF photoRect = new RectF();
    public final RectF gradientRect = new RectF();
    public final RectF drawBounds = new RectF();
    public final RectF frameRect = new RectF();
    public final RectF outBounds = new RectF();
    public boolean showLabel = false;
    public boolean lightLabel = true;
    public String labelText = "";
    public int mode = 0;
    public int labelHeight;
    public int labelTextSize;
    public RectF labelRect;
    public Rect textBounds;
    public TextPaint labelPaint;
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
        this.frameColor = -1;
        this.textElements = new ArrayList<>();
        Resources resources = context.getResources();
        this.padding = resources.getDimensionPixelOffset(R.dimen.new_id_photo_border_size_z4);
        this.labelHeight = d_2.l(context, 20);
        this.labelTextSize = d_2.z(context, 12);
        RectF rectF = new RectF();
        this.labelRect = rectF;
        this.textBounds = new Rect();
        TextPaint textPaint = new TextPaint(1);
        this.labelPaint = textPaint;
        this.lightTextColor = Color.parseColor("#BDC6D3");
        this.darkTextColor = Color.parseColor("#2A3245");
        textPaint.setStrokeWidth(1.0f);
        textPaint.setTextSize(this.labelTextSize);
    }

    /**
     * Order matters: the frame colour fills frameRect first, then the background covers only
     * drawBounds. When borderSize is above zero, drawBounds is inset, so a ring of frame colour
     * stays visible.
     */
    public final void drawBackground(Canvas canvas) {
        Paint paint = this.paint;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(this.frameColor);
        canvas.drawRect(this.frameRect, paint);
        BackgroundColor backgroundColor = this.backgroundColor;
        if (!backgroundColor.isGradient) {
            paint.setColor(backgroundColor.color);
            paint.setShader(null);
        } else {
            // Vertical gradient from y 0 down to gradientRect's height, with end colours clamped
            // beyond that range.
            paint.setShader(new LinearGradient(0.0f, 0.0f, 0.0f, this.gradientRect.height(), this.backgroundColor.startColor, this.backgroundColor.endColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(this.drawBounds, paint);
        if (this.showLabel) {
            canvas.save();
            paint.setShader(null);
            paint.setColor(-1);
            RectF rectF = this.labelRect;
            canvas.drawRect(rectF, paint);
            TextPaint textPaint = this.labelPaint;
            Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
            float centerX = rectF.centerX();
            Rect rect = this.textBounds;
            // Half the measured text width, so drawing starts left of centre. For example, text 80
            // px wide starts 40 px left of the label centre.
            float width = (1.0f * rect.width()) / 2.0f;
            // Baseline that centres the text vertically inside the label strip
            float baseline = ((rect.height() * 1.0f) / 2.0f) + rectF.centerY() - fontMetrics.descent;
            String str = this.labelText;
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
        c_2.g(canvas, this.portrait, matrix, rectF, new LayerDrawer(this, canvas, 1));
        ClothElement clothElement2 = this.clothElement;
        if (clothElement2 != null) {
            clothElement2.draw(canvas);
        }
        Iterator<TextElement> it = this.textElements.iterator();
        while (it.hasNext()) {
            it.next().draw(canvas);
        }
    }

    /**
     * Fits photoRect into the view rectangle and moves every element to the result. If portrait is
     * null, nothing is recomputed and the previous outBounds is returned.
     */
    public final RectF updateBounds(int left, int top, int right, int bottom) {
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
            RectF photo = this.photoRect;
            // Uniform fit scale, so photoRect must have non-zero sides. Example: frame 300x400 and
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
            // Converts borderSize from photo units to view pixels, truncated. Example: borderSize
            // 10 at scale 0.5 gives a 5 px border.
            float mapRadius = matrix.mapRadius(1.0f);
            int border = (int) (this.borderSize * mapRadius);
            RectF bounds = this.drawBounds;
            bounds.set(photo);
            matrix.mapRect(bounds);
            float f = (float) border;
            bounds.inset(f, f);
            matrix.reset();
            matrix.setRectToRect(photo, bounds, scaleToFit);
            Matrix drawMatrix = this.drawMatrix;
            drawMatrix.set(this.photoMatrix);
            // postConcat applies photoMatrix first, in photo space, then the mapping into the
            // inset bounds.
            drawMatrix.postConcat(matrix);
            float labelHeight = (float) this.labelHeight;
            if (this.showLabel) {
                // The label scales by the same factor as the photo and sits directly under the
                // frame. labelText must be non-null here.
                labelHeight *= min;
                this.labelRect.set(frame.left, frame.bottom, frame.right, frame.bottom + labelHeight);
                float textSize = this.labelTextSize * min;
                TextPaint textPaint = this.labelPaint;
                textPaint.setTextSize(textSize);
                String str = this.labelText;
                textPaint.getTextBounds(str, 0, str.length(), this.textBounds);
            }
            Iterator<TextElement> it = this.textElements.iterator();
            while (it.hasNext()) {
                it.next().applyViewport(bounds);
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
     * The copy shares idPhoto, the portrait bitmap, the backgroundColor object and the
     * textElements list itself. Cloth, eraser and portrait layers get new instances.
     */
    public ChangeBgIDPhoto(ChangeBgIDPhoto photo) {
        this.idPhoto = photo.idPhoto;
        this.portrait = photo.portrait;
        this.backgroundColor = photo.backgroundColor;
        this.borderSize = photo.borderSize;
        this.frameColor = photo.frameColor;
        this.textElements = photo.textElements;
        this.points = photo.points;
        this.photoMatrix.set(photo.photoMatrix);
        this.photoRect.set(photo.photoRect);
        this.paint = new Paint(3);
        // With zero padding the copy fills its view and is top-aligned.
        this.padding = 0;
        this.showLabel = photo.showLabel;
        // Label objects are created only when showLabel is set; otherwise labelRect, textBounds
        // and labelPaint stay null.
        if (this.showLabel) {
            this.labelRect = new RectF();
            this.textBounds = new Rect();
            this.labelText = photo.labelText;
            TextPaint textPaint = new TextPaint(1);
            this.labelPaint = textPaint;
            this.lightTextColor = Color.parseColor("#BDC6D3");
            this.darkTextColor = Color.parseColor("#2A3245");
            this.labelTextSize = photo.labelTextSize;
            textPaint.setStrokeWidth(1.0f);
            textPaint.setTextSize(this.labelTextSize);
            this.lightLabel = photo.lightLabel;
            if (!photo.lightLabel) {
                textPaint.setColor(this.darkTextColor);
            } else {
                textPaint.setColor(this.lightTextColor);
            }
            this.labelHeight = photo.labelHeight;
            String str = this.labelText;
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
