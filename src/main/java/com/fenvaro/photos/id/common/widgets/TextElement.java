/*
 * Keeps an editable block of text that is laid out once in its own coordinates and placed on
 * screen through matrix. updateLayout measures the text into textBounds and bounds and builds a
 * StaticLayout. fitToRect moves and uniformly scales matrix so the element follows a target rect.
 * updateOutline then maps the padded box corners through matrix into corners, outline and
 * hitRegion, which updateHandleBounds and draw read. Elements can be copied with an offset, and
 * saved to and restored from the TextElementPb message through toPb and its constructor, which
 * carry the text, colour, editRect and the nine matrix values.
 */
package com.fenvaro.photos.id.common.widgets;

import builders.RectFPbBuilder;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.fenvaro.photos.id.common.pb.IxreTroPb$RectFPb;
import com.fenvaro.photos.id.common.pb.IxreTroPb$TextElementPb;
import builders.TextElementPbBuilder;

import app.idphoto.TextEditCallback;

import java.util.ArrayList;
import java.util.List;

import base.BaseElementView;

/**
 * 文字元素
 */
public class TextElement extends BaseElementView implements Cloneable {
    public String text;
    public StaticLayout layout;
    public final TextPaint textPaint;
    public final Rect textBounds;
    /**
     * Height of one line, top to bottom, from the font metrics at the fixed size of 50; it is set
     * once per instance.
     */
    public final float lineHeight;
    /**
     * Holds the text-space box from updateLayout until updateOutline overwrites it with the box
     * after mapping through matrix.
     */
    public final RectF bounds;

    /**
     * The rect the element was last fitted to by fitToRect. It starts empty for a new element and
     * is filled from the message for a restored one.
     */
    public final RectF editRect;
    public final Matrix matrix;
    public boolean showHandles = true;
    public Drawable startHandle;
    public Drawable endHandle;
    public final Rect startHandleBounds;
    public final Rect endHandleBounds;
    public int activeHandle = -1;
    public float lastTouchX, lastTouchY;
    public boolean needsInitialFit = true;
    private static final int HANDLE_SIZE = 50;
    /**
     * Four x,y pairs for top-left, top-right, bottom-right and bottom-left, mapped to screen space
     * by updateOutline.
     */
    public float[] corners = new float[8];
    public int textColor;
    public String initialText;
    public TextEditCallback style;
    public final Path outline;
    /**
     * The outline as a region, clipped to its bounding box, so hit tests follow the rotated shape.
     */
    public final Region hitRegion;

    public TextElement(String initialText) {
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(50f);
        this.initialText = initialText;
        text = initialText;
        textBounds = new Rect();
        bounds = new RectF();
        editRect = new RectF();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        lineHeight = fm.bottom - fm.top;
        matrix = new Matrix();
        textColor = Color.WHITE;
        startHandleBounds = new Rect();
        startHandleBounds.set(0, 0, HANDLE_SIZE, HANDLE_SIZE);
        endHandleBounds = new Rect();
        endHandleBounds.set(0, 0, HANDLE_SIZE, HANDLE_SIZE);
        hitRegion = new Region();
        outline = new Path();
        updateLayout();
    }

    public final void updateLayout() {
        // A null text leaves layout and bounds as they were; toPb later replaces null with a
        // single space.
        if (text == null) return;

        String[] lines = new String[]{text};
        String eol = System.getProperty("line.separator");
        if (eol != null) {
            // split treats the separator as a regular expression and drops trailing empty pieces,
            // so a final line break adds nothing to the line count.
            lines = text.split(eol);
        }

        // the longest line decides the layout width
        int textWidth = 0;
        String maxText = "";
        for (String line : lines) {
            // Length is a character count, not a pixel width, so the chosen line is the one with
            // the most characters.
            int len = line.length();
            if (len > textWidth) {
                maxText = line;
                textWidth = len;
            }
        }
        // Only that line is measured; an empty text gives a zero-width box before padding.
        textPaint.getTextBounds(maxText, 0, textWidth, textBounds);

        int padding = 30;

        textBounds.left = textBounds.left - padding;
        textBounds.top = -padding;
        textBounds.right = textBounds.right + padding;
        // The cast applies to lineHeight before the multiply. With a lineHeight of 58.6 and three
        // lines, bottom is 58*3+30 = 204. top is reset to -30 rather than padded from the measured
        // top.
        textBounds.bottom = (int) lineHeight * lines.length + padding;

        bounds.set(textBounds);

        // The layout wraps at the padded width, so the measured line fits with 60 pixels to spare,
        // and ALIGN_NORMAL starts each line at the layout's left edge.
        layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textBounds.width())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();
    }

    public final void draw(Canvas canvas) {
        if (null == editRect) return;

        // The layer is bounded by editRect, so text mapped outside it is clipped; the restore
        // below pops both the layer and the matrix.
        canvas.saveLayer(editRect, textPaint);
        canvas.concat(matrix);
        textPaint.setStrokeWidth(1f);
        textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        textPaint.setColor(textColor);

        if (layout != null) {
            layout.draw(canvas);
        }
        canvas.restore();

        // The handles are drawn after the restore, in screen space, at positions set by
        // updateHandleBounds. This block leaves the shared paint in stroke mode, which is why the
        // style and colour are set again at the top of each call.
        if (showHandles) {
            canvas.save();

            textPaint.setStrokeWidth(5f);
            textPaint.setColor(Color.WHITE);
            textPaint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(outline, textPaint);
            endHandle.draw(canvas);
            startHandle.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public final Object clone() {
        return new TextElement(this);
    }

    public TextElement(TextElement clone) {
        // The paint, rects, matrix, path and region are copied into new objects. The handle
        // drawables and the style callback are the same references, so drawable bounds set by one
        // element also move the other's handles.
        this.textPaint = new TextPaint(clone.textPaint);
        this.text = clone.text;
        this.textBounds = new Rect(clone.textBounds);
        this.bounds = new RectF(clone.bounds);
        // The layout is rebuilt from the copied text and paint at the copied width instead of
        // being shared.
        this.layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, textBounds.width())
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .build();
        this.editRect = new RectF(clone.editRect);
        this.matrix = new Matrix(clone.matrix);
        this.showHandles = true;
        this.corners = new float[8];
        System.arraycopy(clone.corners, 0, this.corners, 0, this.corners.length);
        this.startHandle = clone.startHandle;
        this.endHandle = clone.endHandle;
        this.startHandleBounds = new Rect(clone.startHandleBounds);
        this.endHandleBounds = new Rect(clone.endHandleBounds);
        this.lineHeight = clone.lineHeight;
        this.textColor = clone.textColor;
        // With needsInitialFit false, the copy's first fitToRect takes the relative move-and-scale
        // branch instead of recentring.
        this.needsInitialFit = false;
        this.style = clone.style;
        this.outline = new Path(clone.outline);
        this.hitRegion = new Region(clone.hitRegion);

        // offset the copy so it does not cover the original
        matrix.postTranslate(25, 25);
    }

    public TextElement(IxreTroPb$TextElementPb pb) {
        this.text = pb.getText();
        this.textColor = pb.getTextColor();
        this.editRect = new RectF();
        IxreTroPb$RectFPb rectFPb = pb.getEditRect();
        this.editRect.left = rectFPb.getLeft();
        this.editRect.top = rectFPb.getTop();
        this.editRect.right = rectFPb.getRight();
        this.editRect.bottom = rectFPb.getBottom();
        this.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        this.textPaint.setTextSize(50f);

        Paint.FontMetrics fm = textPaint.getFontMetrics();
        this.lineHeight = fm.bottom - fm.top;
        this.textBounds = new Rect();
        this.bounds = new RectF();
        // With showHandles false, draw and updateHandleBounds skip the handles, which stay null.
        this.showHandles = false;

        this.outline = new Path();
        this.hitRegion = new Region();
        // updateLayout needs only the text and the paint, so it can run before matrix is assigned.
        updateLayout();

        List<Float> matrixList = pb.getMatrixList();
        float[] matrixValues = new float[9];
        // Values fill from index 0. Fewer than nine leave the rest at zero, and more than nine
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < matrixList.size(); i++) {
            matrixValues[i] = matrixList.get(i);
        }

        this.matrix = new Matrix();
        this.matrix.setValues(matrixValues);

        startHandleBounds = new Rect();
        startHandleBounds.set(0, 0, HANDLE_SIZE, HANDLE_SIZE);
        endHandleBounds = new Rect();
        endHandleBounds.set(0, 0, HANDLE_SIZE, HANDLE_SIZE);
    }

    public final void fitToRect(RectF rect) {
        // On the first fit, a restored element with a non-empty editRect is moved and scaled from
        // its saved rect into rect. A new element with an empty editRect is only centred on its
        // text bounds and keeps its 50-pixel text size.
        if (needsInitialFit) {
            needsInitialFit = false;

            if (!editRect.isEmpty()) {
                float tx = rect.centerX() - editRect.centerX();
                float ty = rect.centerY() - editRect.centerY();
                matrix.postTranslate(tx, ty);
                // Scale follows width alone and is applied to both axes. For example, an editRect
                // 500 wide centred at (250,250) fitted into a rect 1000 wide centred at (500,600)
                // gives tx=250, ty=350 and sx=2 about (500,600).
                float sx = rect.width() / editRect.width();

                matrix.postScale(sx, sx, rect.centerX(), rect.centerY());
            } else {
                float tx = rect.centerX() - bounds.centerX();
                float ty = rect.centerY() - bounds.centerY();
                matrix.postTranslate(tx, ty);
            }
        } else {
            // Later fits treat editRect as the previous target, so the element keeps its place and
            // size relative to it when the target rect changes.
            float tx = rect.centerX() - editRect.centerX();
            float ty = rect.centerY() - editRect.centerY();
            matrix.postTranslate(tx, ty);

            updateOutline();
            updateHandleBounds();

            float sx = rect.width() / editRect.width();
            matrix.postScale(sx, sx, rect.centerX(), rect.centerY());
        }

        // Storing rect makes it the reference for the next call; the outline and handles are then
        // rebuilt from the final matrix.
        editRect.set(rect);
        updateOutline();
        if (showHandles) {
            updateHandleBounds();
        }
    }

    public final void updateHandleBounds() {
        if (showHandles) {
            // start handle on the top-left corner, end handle on the bottom-right corner
            float[] pt = corners;
            // Reads corners as left by the last updateOutline; pt[0..1] and pt[4..5] are its first
            // and third pairs.
            int centerX = (int) pt[0];
            int centerY = (int) pt[1];

            Rect sbounds = startHandleBounds;
            // offset shifts the box by the difference of centres. A 50-pixel box centred at
            // (25,25), moved to a corner at (300,200), becomes 275,175 to 325,225.
            sbounds.offset(centerX - sbounds.centerX(),
                    centerY - sbounds.centerY());
            // The handle drawables must be non-null whenever showHandles is true.
            startHandle.setBounds(sbounds);

            centerX = (int) pt[4];
            centerY = (int) pt[5];

            Rect ebounds = endHandleBounds;
            ebounds.offset(centerX - ebounds.centerX(),
                    centerY - ebounds.centerY());
            endHandle.setBounds(ebounds);
        }
    }

    public final void updateOutline() {
        final float[] pts = corners;

        Rect bounds = textBounds;
        RectF pointsRect = this.bounds;
        // bounds is reset to the text-space box before mapping, so repeated calls do not compound
        // the matrix.
        pointsRect.set(bounds);
        pts[0] = pointsRect.left;
        pts[1] = pointsRect.top;
        pts[2] = pointsRect.right;
        pts[3] = pointsRect.top;
        pts[4] = pointsRect.right;
        pts[5] = pointsRect.bottom;
        pts[6] = pointsRect.left;
        pts[7] = pointsRect.bottom;

        Matrix m = matrix;
        // mapRect turns bounds into the axis-aligned box around the mapped corners, while
        // mapPoints keeps the exact, possibly rotated corners.
        m.mapRect(pointsRect);
        m.mapPoints(pts);

        Path path = outline;
        path.reset();
        path.moveTo(pts[0], pts[1]);
        path.lineTo(pts[2], pts[3]);
        path.lineTo(pts[4], pts[5]);
        path.lineTo(pts[6], pts[7]);
        path.close();

        // Region.setPath needs a clip; the mapped box encloses the path, so the region covers the
        // whole quadrilateral.
        Region clipRegion = new Region();
        clipRegion.set((int) pointsRect.left,
                (int) pointsRect.top,
                (int) pointsRect.right,
                (int) pointsRect.bottom);

        Region region = hitRegion;
        region.setPath(path, clipRegion);
    }

    public final IxreTroPb$TextElementPb toPb() {
        RectFPbBuilder builder = IxreTroPb$RectFPb.newBuilder();
        builder.setLeft(editRect.left);
        builder.setTop(editRect.top);
        builder.setRight(editRect.right);
        builder.setBottom(editRect.bottom);

        IxreTroPb$RectFPb pb = (IxreTroPb$RectFPb) builder.build();

        float[] matrixValue = new float[9];
        // getValues writes the nine entries in row order, which the message constructor reads back
        // with setValues.
        matrix.getValues(matrixValue);
        List<Float> matrixList = new ArrayList<>();
        for (int i = 0; i < 9; i++) {
            matrixList.add(matrixValue[i]);
        }

        // The null text is replaced in the field as well, so the element holds a single space
        // afterwards.
        if (text == null) {
            text = " ";
        }

        TextElementPbBuilder elementBuilder = IxreTroPb$TextElementPb.newBuilder();
        String s = text;
        elementBuilder.setText(s);
        int color = this.textColor;
        elementBuilder.setTextColor(color);
        elementBuilder.setEditRect(pb);
        elementBuilder.addAllMatrix(new ArrayList<>(matrixList));
        return (IxreTroPb$TextElementPb) elementBuilder.build();
    }
}
