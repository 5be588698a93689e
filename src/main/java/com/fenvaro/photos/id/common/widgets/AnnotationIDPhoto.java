/*
 * Builds and draws an ID photo card: a portrait bitmap fitted into a padded area, a solid or
 * gradient background inside a border, a label strip under the photo, and cloth, eraser, hair-mask
 * and text overlays. setPortrait fits a new bitmap into the last bounds seen by layoutPortrait and
 * saves that bitmap-to-rect mapping in matrixValues. layoutPortrait then fits bitmapRect into new
 * view bounds and shrinks it by the border. It composes that fit onto matrixValues to get
 * bitmapMatrix and passes the border-inset rect to each overlay. drawBackgroundAndLabel and
 * drawContent only read the rects and the matrix these leave behind.
 */
package com.fenvaro.photos.id.common.widgets;

import android.content.Context;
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
import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;

import app.idphoto.PortraitLayer;
import app.idphoto.LayerDrawer;
import app.idphoto.LayeredDraw;

import java.util.ArrayList;

import base.BaseElementView;

public class AnnotationIDPhoto extends BaseElementView {

    public String note;

    /**
     * Maps bitmap pixels onto drawBounds; layoutPortrait rebuilds it from matrixValues and
     * fitMatrix.
     */
    public final Matrix bitmapMatrix = new Matrix();
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Returned by layoutPortrait: the fitted photo area plus the label strip under it.
     */
    public final RectF layoutBounds = new RectF();
    /**
     * The padded, fitted photo rect; drawBackgroundAndLabel fills it with borderColor.
     */
    public final RectF workRect = new RectF();
    public final RectF gradientRect = new RectF();
    public final RectF labelRect = new RectF();
    public final Rect textBounds = new Rect();

    public final int darkColor = Color.parseColor("#2A3245");
    public final int lightColor = Color.parseColor("#BDC6D3");

    public final int padding;

    public SpecificIDPhoto specificPhoto;
    public final int labelHeight;
    public final int textSize;
    public String label;

    /**
     * The photo area shrunk by the scaled border width; the portrait, background and overlays are
     * fitted to it.
     */
    public final RectF drawBounds = new RectF();
    public int borderWidth = 0;

    public Bitmap portrait;
    public PortraitLayer renderer;
    public ClothElement cloth;
    public EraserLayer eraserLayer;
    public BackgroundColor background;
    public int borderColor = 0;
    public final ArrayList<TextElement> elements;
    /**
     * Nine values of the matrix from bitmap pixels to bitmapRect, set by setPortrait.
     */
    public float[] matrixValues = new float[9];

    /**
     * Where setPortrait placed the bitmap; each later layout reuses its aspect ratio.
     */
    public final RectF bitmapRect = new RectF();

    public final Matrix fitMatrix = new Matrix();
    public final RectF sourceRect = new RectF();

    /**
     * Label height and text size are base sizes; layoutPortrait multiplies both by the layout
     * scale.
     */
    public AnnotationIDPhoto(Context context) {
        padding = context.getResources().getDimensionPixelSize(2131165441);
        labelHeight = d_2.z(context, 20);
        textSize = d_2.z(context, 12);
        textPaint.setColor(lightColor);
        textPaint.setStrokeWidth(1.0F);
        textPaint.setTextSize(textSize);
        background = new BackgroundColor(false, 0);
        background.color = 0;
        borderColor = 0;
        elements = new ArrayList<>();
    }

    /**
     * Fills workRect with borderColor, then drawBounds with the solid or gradient background,
     * then the label strip and its text. The shader is cleared before each plain colour because a
     * set shader takes over from the paint's colour.
     */
    public final void drawBackgroundAndLabel(Canvas canvas) {
        Paint paint = fillPaint;
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(borderColor);
        canvas.drawRect(workRect, paint);
        if (!background.isGradient) {
            paint.setColor(background.color);
            paint.setShader(null);
        } else {
            float width = 0.0F;
            float height = gradientRect.height();
            // The gradient runs down gradientRect with a fixed x, so colours change only
            // vertically, and CLAMP holds the end colours beyond it.
            paint.setShader(new LinearGradient(width, gradientRect.top, width, gradientRect.top + height, background.gradientStartColor, background.gradientEndColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRect(drawBounds, paint);
        paint.setShader(null);
        // -1 is opaque white, used as the fill of the label strip.
        paint.setColor(-1);
        canvas.drawRect(labelRect, paint);

        Paint pointer = textPaint;
        Paint.FontMetrics fm = pointer.getFontMetrics();
        // textBounds must already hold this label's measured size, which fitLabel keeps up to
        // date.
        float x = labelRect.centerX() - textBounds.width() / 2.0F;
        float y = labelRect.centerY() + ((float) textBounds.height() / 2.0F) - fm.descent;
        if (label != null) {
            canvas.drawText(label, x, y, pointer);
        }
    }

    /**
     * When both cloth and renderer exist, the portrait, erasers and hair mask are drawn into a
     * separate layer bounded by drawBounds and composited at restoreToCount. The eraser and mask
     * steps therefore work on that layer alone. The fake neck is drawn afterwards on the main
     * canvas.
     */
    public final void drawContent(Canvas canvas) {
        if (cloth != null && renderer != null) {
            int count = canvas.saveLayer(drawBounds, null);
            canvas.drawBitmap(portrait, bitmapMatrix, null);
            EraserLayer erasers = eraserLayer;
            if (erasers != null) {
                erasers.drawErasers(canvas, portrait, bitmapMatrix);
            }

            renderer.drawHairMask(canvas);
            canvas.restoreToCount(count);
            renderer.drawFakeNeck(canvas);
        }

        fillPaint.setShader(null);
        // This draw runs whatever the cloth and renderer state.
        LayeredDraw.drawBitmap(canvas, portrait, bitmapMatrix, drawBounds, new LayerDrawer(this, canvas, 0));

        // Cloth and then text elements are drawn last, so they lie on top of the portrait in that
        // order.
        if (cloth != null) {
            cloth.draw(canvas);
        }
        for (TextElement element : elements) {
            element.draw(canvas);
        }
    }

    // Keeps the new text only if it fits the label area; bounds are measured for the shown label.
    public final void fitLabel(String text) {
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        if (textBounds.width() < labelRect.width() || labelRect.width() == 0.0F) {
            label = text;
        }
        textPaint.getTextBounds(label, 0, label.length(), textBounds);
    }

    /**
     * Fits the photo into new bounds and returns layoutBounds; with no portrait only sourceRect is
     * stored and the last layoutBounds is returned. Example: bounds 0,0,220,320 with padding 10
     * and a 100 by 200 bitmapRect. The padded rect is 200 by 300 and the ratio is min(2, 1.5) =
     * 1.5, so the fit is 150 by 300 centred at (110, 160), i.e. 35,10,185,310.
     */
    public final RectF layoutPortrait(int left, int top, int right, int bottom) {
        sourceRect.set(left, top, right, bottom);
        if (portrait != null) {
            RectF pBase = workRect;
            pBase.set(left, top, right, bottom);
            pBase.offsetTo(0, 0);
            pBase.inset(padding, padding);
            // With padding the fit is centred vertically; with none it sits at the top, as in the
            // padding-0 copy.
            boolean fitHeight = padding > 0;

            float ratio = Math.min(pBase.width() / bitmapRect.width(), pBase.height() / bitmapRect.height());
            float workWidth = bitmapRect.width() * ratio;
            float workHeight = bitmapRect.height() * ratio;
            // All four arguments are computed from the padded rect before set overwrites it.
            pBase.set(pBase.centerX() - (workWidth / 2), fitHeight ? pBase.centerY() - (workHeight / 2.0F) : pBase.top, pBase.centerX() + (workWidth / 2), fitHeight ? pBase.centerY() + (workHeight / 2.0F) : pBase.top + workHeight);
            fitMatrix.reset();
            fitMatrix.setRectToRect(bitmapRect, pBase, Matrix.ScaleToFit.FILL);

            // With a uniform FILL scale this reads the scale back, 1.5 in the example. It scales
            // the border, the label strip and the text.
            ratio = fitMatrix.mapRadius(1.0F);

            // The border is scaled and truncated: width 4 at scale 1.5 gives an inset of 6, so
            // drawBounds becomes 41,16,179,304.
            float insetX = (int) (borderWidth * ratio);
            float insetY = (int) (borderWidth * ratio);

            RectF inset = drawBounds;
            inset.set(bitmapRect);
            fitMatrix.mapRect(inset);
            inset.inset(insetX, insetY);
            gradientRect.set(inset);
            fitMatrix.reset();
            fitMatrix.setRectToRect(bitmapRect, inset, Matrix.ScaleToFit.FILL);
            // Applies the saved bitmap-to-bitmapRect mapping first, then the mapping from
            // bitmapRect to the inset rect.
            bitmapMatrix.setValues(matrixValues);
            bitmapMatrix.postConcat(fitMatrix);
            for (TextElement element : elements) {
                element.fitToRect(inset);
            }

            // The label strip starts at the photo's bottom edge and spans its width.
            labelRect.set(pBase.left, pBase.bottom, pBase.right, pBase.bottom + (labelHeight * ratio));
            textPaint.setTextSize(textSize * ratio);
            if (label != null) {
                fitLabel(label);
            }

            PortraitLayer renderer = this.renderer;
            if (renderer != null) {
                renderer.setViewport(inset);
            }

            ClothElement cloth = this.cloth;
            if (cloth != null) {
                cloth.applyViewport(inset);
            }

            EraserLayer erasers = eraserLayer;
            if (erasers != null) {
                erasers.applyViewport(inset);
            }

            layoutBounds.set(workRect.left, workRect.top, workRect.right, workRect.bottom + (labelHeight * ratio));
        }
        return layoutBounds;
    }

    /**
     * The fit changes only when recalculate is true; otherwise only the bitmap reference is
     * swapped and the old matrixValues remain. The fit uses the last sourceRect, so layoutPortrait
     * must have run first for a non-empty result.
     */
    public final void setPortrait(Bitmap bitmap, boolean recalculate) {
        portrait = bitmap;
        if (bitmap != null && recalculate) {
            RectF pBase = sourceRect;
            RectF pRect = new RectF(0.0F, 0.0F, (float) bitmap.getWidth(), (float) bitmap.getHeight());
            RectF workRect = this.workRect;
            workRect.set(pBase);
            workRect.offsetTo(0.0F, 0.0F);
            workRect.inset(padding, padding);
            boolean fitHeight = padding > 0;

            float ratio = Math.min(workRect.width() / pRect.width(), workRect.height() / pRect.height());
            float workWidth = pRect.width() * ratio;
            float workHeight = pRect.height() * ratio;
            workRect.set(workRect.centerX() - (workWidth / 2), fitHeight ? workRect.centerY() - (workHeight / 2.0F) : workRect.top, workRect.centerX() + (workWidth / 2), fitHeight ? workRect.centerY() + (workHeight / 2.0F) : workRect.top + workHeight);

            bitmapRect.set(workRect);
            Matrix pMatrix = new Matrix();
            pMatrix.setRectToRect(pRect, bitmapRect, Matrix.ScaleToFit.FILL);
            // Only the matrix values are kept; layoutPortrait rebuilds bitmapMatrix from them.
            pMatrix.getValues(matrixValues);
        }
    }

    /**
     * The copy has padding 0 and shares the elements list and the matrixValues array with other,
     * so changes to either reach both. Cloth, eraser and renderer are built with their own copy
     * constructors.
     */
    public AnnotationIDPhoto(AnnotationIDPhoto other) {
        specificPhoto = other.specificPhoto;
        portrait = other.portrait;
        workRect.set(other.workRect);
        padding = 0;
        labelHeight = other.labelHeight;
        textPaint.setColor(other.textPaint.getColor());
        textPaint.setStrokeWidth(1.0F);
        textSize = other.textSize;
        textPaint.setTextSize(textSize);
        // labelRect is still empty here, so fitLabel accepts the label and measures textBounds for
        // it.
        fitLabel(other.label);
        label = other.label;
        background = new BackgroundColor(other.background);
        borderColor = other.borderColor;
        borderWidth = other.borderWidth;
        elements = other.elements;
        matrixValues = other.matrixValues;
        bitmapRect.set(other.bitmapRect);
        if (other.cloth != null) {
            cloth = new ClothElement(other.cloth);
        }

        if (other.eraserLayer != null) {
            eraserLayer = new EraserLayer(other.eraserLayer);
        }

        if (other.renderer != null) {
            PortraitLayer renderer = new PortraitLayer(other.renderer);
            this.renderer = renderer;
        }
    }
}
