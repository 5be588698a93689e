/*
 * Lays out and draws a print sheet that tiles one ID photo bitmap across a paper size. Callers set
 * bitmap, specificPaper and photoItem, then call layout with the view bounds. Layout fits the
 * paper into those bounds, scales the bitmap by the same factor, fills gridRects with one cell per
 * copy and, while layoutDirty is set, recomputes the row and column counts through
 * updateGridCount. draw then paints the background, optional guide lines and the bitmap in every
 * cell from that saved state, so a layout must come before it. The second constructor builds a
 * borderless renderer from another renderer's settings.
 */
package app.idphoto2;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.fenvaro.photos.id.common.data.bean.IDPhotoItem;
import com.fenvaro.photos.id.common.data.specific.SpecificPaper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PhotoLayoutRenderer {

    /**
     * True only for renderers built by the copy constructor; it removes the 10 pixel inset in
     * layout and the stroked border in draw.
     */
    public final boolean borderless;
    public IDPhotoItem photoItem;
    public SpecificPaper specificPaper;
    public Bitmap bitmap;
    /**
     * Display pixels per paper pixel, set by layout; the copy constructor uses it to turn spacing
     * back into paper units.
     */
    public float scale;
    /**
     * Gap between cells in display pixels; the default of 1, like compact, makes updateGridCount
     * count no gap at all.
     */
    public int spacing;
    public boolean compact;
    public boolean showGrid;
    public int columns;
    public int rows;
    public int photoCount;
    /**
     * Counts are recomputed only while this is true, and layout clears it, so callers that change
     * spacing, compact or rotated must set it again.
     */
    public boolean layoutDirty;
    /**
     * When true, the cell width and height swap roles in the counts, and draw turns the canvas by
     * -90 degrees around the paper center.
     */
    public boolean rotated;
    /**
     * List of rows, each a list of RectF cells in display coordinates; it is rebuilt on every
     * layout.
     */
    public final ArrayList gridRects;
    public final Rect photoBounds;
    public final RectF displayRect;
    public final RectF borderRect;
    public final RectF bitmapRect;
    public final Paint borderPaint;
    public final Paint linePaint;
    public final Paint fillPaint;

    public PhotoLayoutRenderer() {
        int i = 1;
        this.spacing = 1;
        this.columns = 0;
        this.rows = 0;
        this.photoCount = 0;
        this.layoutDirty = true;
        this.rotated = false;
        this.gridRects = new ArrayList();
        this.compact = true;
        this.photoBounds = new Rect();
        this.displayRect = new RectF();
        this.borderRect = new RectF();
        this.bitmapRect = new RectF();
        Paint paint = new Paint(i);
        this.borderPaint = paint;
        paint.setColor(Color.parseColor("#E1E4E8"));
        paint.setStyle(Paint.Style.STROKE);
        Paint paint2 = new Paint(i);
        this.linePaint = paint2;
        paint2.setColor(Color.parseColor("#A0A0A0"));
        paint2.setStyle(Paint.Style.STROKE);
        Paint paint3 = new Paint(i);
        this.fillPaint = paint3;
        paint3.setColor(Color.parseColor("#FFFFFF"));
        paint3.setStyle(Paint.Style.FILL_AND_STROKE);
        this.borderless = false;
        this.showGrid = true;
    }

    /**
     * The four arguments are the left, top, right and bottom of the view; nothing happens until
     * bitmap, paper and photo item are all set.
     */
    public final void layout(int i, int i2, int i3, int i4) {
        if (this.bitmap == null || this.specificPaper == null || this.photoItem == null) {
            return;
        }
        int i5 = i3 - i;
        int i6 = i4 - i2;
        boolean borderless = this.borderless;
        // The target area is the view shrunk by 10 on each side unless borderless; a 1000 by 1500
        // view gives 10,10 to 990,1490.
        Rect canvasClipRect = new Rect(borderless ? 0 : 10, borderless ? 0 : 10, !borderless ? i5 - 10 : i5, !borderless ? i6 - 10 : i6);
        IDPhotoItem idPhoto = this.photoItem;

        SpecificPaper specificPaper = this.specificPaper;

        int dpiX = idPhoto.dpiX;
        // Both paper sides are converted with the photo item's horizontal DPI.
        int paperWidth = specificPaper.widthInPixels(dpiX);
        int paperHeight = specificPaper.heightInPixels(dpiX);
        Rect photoBounds = this.photoBounds;
        photoBounds.set(0, 0, paperWidth, paperHeight);
        RectF bitmapRect = this.bitmapRect;
        bitmapRect.set(0.0f, 0.0f, this.bitmap.getWidth(), this.bitmap.getHeight());
        Matrix matrix = new Matrix();
        float dx = canvasClipRect.centerX() - photoBounds.centerX();
        float dy = canvasClipRect.centerY() - photoBounds.centerY();
        float scale = 1.0f;
        RectF scaledRect = new RectF(photoBounds);
        // Fits by width first: that 980 by 1480 area and a 1200 by 1800 paper give 0.8167, and the
        // mapped height of 1470 fits, so the width scale stands.
        float scaleX = ((canvasClipRect.width() * 1.0f) / photoBounds.width()) / 1.0f;
        matrix.postScale(scaleX, scaleX, photoBounds.centerX(), photoBounds.centerY());
        RectF displayRect = this.displayRect;
        matrix.mapRect(displayRect, scaledRect);
        // fit by height when fitting by width overflows
        if (displayRect.height() > canvasClipRect.height()) {
            // With a 1200 by 2000 paper the width scale maps the height to 1633, which is too
            // tall, so the scale becomes 1480 / 2000 = 0.74.
            scaleX = ((canvasClipRect.height() * scale) / photoBounds.height()) / scale;
        }
        // The matrix is rebuilt: moving the paper center onto the area center before scaling
        // around that center leaves displayRect centered in the view.
        matrix.reset();
        matrix.postTranslate(dx, dy);
        matrix.postScale(scaleX, scaleX, canvasClipRect.centerX(), canvasClipRect.centerY());
        matrix.mapRect(displayRect, new RectF(photoBounds));
        RectF borderRect = this.borderRect;
        // The local scale is still 1 here, so the border is one pixel larger than the paper on
        // every side.
        borderRect.set(displayRect.left - scale, displayRect.top - scale, displayRect.right + scale, displayRect.bottom + scale);
        // Equals the chosen fit scale; shrinking the bitmap by it keeps each cell the same size
        // relative to the paper as the bitmap is in paper pixels.
        this.scale = displayRect.width() / photoBounds.width();
        Matrix matrix1 = new Matrix();
        matrix1.postScale(this.scale, this.scale, bitmapRect.centerX(), bitmapRect.centerY());
        matrix1.mapRect(bitmapRect);
        if (this.layoutDirty) {
            updateGridCount();
            this.layoutDirty = false;
        }
        ArrayList gridRects = this.gridRects;
        gridRects.clear();
        if (this.rotated) {
            float stepX = bitmapRect.width();
            float stepY = bitmapRect.height();
            // The rotated layout stacks columns vertically and rows horizontally, matching the -90
            // degree canvas turn in draw; each block is centered on the paper.
            float startY = displayRect.centerY() - (((this.columns * stepY) + ((this.columns - 1) * this.spacing)) / 2.0f);
            float startX = displayRect.centerX() - (((this.rows * stepX) + ((this.rows - 1) * this.spacing)) / 2.0f);
            int i8 = 0;
            while (i8 < this.columns) {
                ArrayList innerList = new ArrayList();
                int j = 0;
                while (j < this.rows) {
                    float x = ((stepX + this.spacing) * j) + startX;
                    float f4 = ((this.spacing + stepY) * i8) + startY;
                    innerList.add(new RectF(x, f4, x + stepX, f4 + stepY));
                    j++;
                }
                gridRects.add(innerList);
                i8++;
            }
        } else {
            float stepX = bitmapRect.width();
            float stepY = bitmapRect.height();
            // Centers the block of cells: 2 rows of height 100 with spacing 1 make a block 201
            // tall, so it starts 100.5 above the truncated center.
            float startY = ((int) displayRect.centerY()) - (((this.rows * stepY) + ((this.rows - 1) * this.spacing)) / 2.0f);
            float startX = ((int) displayRect.centerX()) - (((this.columns * stepX) + ((this.columns - 1) * this.spacing)) / 2.0f);
            int i7 = 0;
            while (i7 < this.rows) {
                ArrayList innerList = new ArrayList();
                int j = 0;
                while (j < this.columns) {
                    float x = ((stepX + this.spacing) * j) + startX;
                    float f4 = ((this.spacing + stepY) * i7) + startY;
                    innerList.add(new RectF(x, f4, x + stepX, f4 + stepY));
                    j++;
                }
                gridRects.add(innerList);
                i7++;
            }
        }
    }

    /**
     * Fits as many photos as the paper allows along each side, using the photo item's pixel size;
     * each photo side plus the gap is a divisor and must be nonzero.
     */
    public final void updateGridCount() {
        Rect photoBounds = this.photoBounds;
        int width = photoBounds.width();
        int height = photoBounds.height();
        IDPhotoItem idPhoto = this.photoItem;
        int widthPx = idPhoto.widthPx;
        int heightPx = idPhoto.heightPx;
        float scaleX = this.displayRect.width() / width;
        int spacing = this.spacing;
        // Turns the display gap into paper pixels by dividing by the display scale, truncated
        // toward zero.
        int scaledSpacing = (int) (spacing / scaleX);
        int marginLeft = 1;
        // A gap of 1, or compact mode, packs the cells edge to edge with no margin.
        if (spacing == 1 || this.compact) {
            scaledSpacing = 0;
            marginLeft = 0;
        }
        if (this.rotated) {
            this.columns = ((width - marginLeft) + scaledSpacing) / (heightPx + scaledSpacing);
            this.rows = ((height - marginLeft) + scaledSpacing) / (widthPx + scaledSpacing);
        } else {
            // Each count is the largest n for which n cells and n-1 gaps fit. A 1200 pixel side
            // with 295 pixel photos and no gap gives 4; with a gap of 10 and a margin of 1 it
            // gives 1209 / 305 = 3.
            this.columns = ((width - marginLeft) + scaledSpacing) / (widthPx + scaledSpacing);
            this.rows = ((height - marginLeft) + scaledSpacing) / (heightPx + scaledSpacing);
        }
        this.photoCount = this.columns * this.rows;
    }

    /**
     * Needs a prior layout; with a missing or recycled bitmap it draws nothing.
     */
    public final void draw(Canvas canvas) {
        Bitmap bitmap = this.bitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        RectF borderRect = this.borderRect;
        canvas.drawRect(borderRect, this.fillPaint);
        if (!this.borderless) {
            canvas.drawRect(borderRect, this.borderPaint);
        }
        // This save is matched by the restore after the cells are drawn, which undoes the
        // rotation.
        canvas.save();
        if (this.rotated) {
            RectF displayRect = this.displayRect;
            canvas.rotate(-90.0f, displayRect.centerX(), displayRect.centerY());
        }
        boolean showGrid = this.showGrid;
        ArrayList gridRects = this.gridRects;
        // Vertical guides come from the cells of the first row and horizontal guides from the
        // first cell of each row, drawn one pixel inside the cell edges and spanning the border.
        if (showGrid && !gridRects.isEmpty()) {
            boolean rotated = this.rotated;
            Paint paint = this.linePaint;
            if (rotated) {
                Iterator it = ((List) gridRects.get(0)).iterator();
                while (it.hasNext()) {
                    RectF rectF = (RectF) it.next();
                    float f = rectF.left;
                    float f4 = 1;
                    // In the rotated canvas the border's screen width lies along the y axis, so
                    // these lines span the center y plus or minus half that width.
                    canvas.drawLine(f + f4, borderRect.centerY() - (borderRect.width() / 2.0f), rectF.left + f4, borderRect.centerY() + (borderRect.width() / 2.0f), paint);
                    canvas.drawLine(rectF.right - f4, borderRect.centerY() - (borderRect.width() / 2.0f), rectF.right - f4, borderRect.centerY() + (borderRect.width() / 2.0f), paint);
                }
                Iterator it2 = gridRects.iterator();
                while (it2.hasNext()) {
                    List list = (List) it2.next();
                    if (list.isEmpty()) {
                        continue;
                    }
                    float centerX = borderRect.centerX() - (borderRect.height() / 2.0f);
                    float f5 = ((RectF) list.get(0)).top;
                    float f6 = 1;
                    canvas.drawLine(centerX, f5 + f6, borderRect.centerX() + (borderRect.height() / 2.0f), ((RectF) list.get(0)).top + f6, paint);
                    canvas.drawLine(borderRect.centerX() - (borderRect.height() / 2.0f), ((RectF) list.get(0)).bottom - f6, borderRect.centerX() + (borderRect.height() / 2.0f), ((RectF) list.get(0)).bottom - f6, paint);
                }
            } else {
                Iterator it3 = ((List) gridRects.get(0)).iterator();
                while (it3.hasNext()) {
                    RectF rectF2 = (RectF) it3.next();
                    float f7 = rectF2.left;
                    float f8 = 1;
                    canvas.drawLine(f7 + f8, borderRect.top, rectF2.left + f8, borderRect.bottom, paint);
                    canvas.drawLine(rectF2.right - f8, borderRect.top, rectF2.right - f8, borderRect.bottom, paint);
                }
                Iterator it4 = gridRects.iterator();
                while (it4.hasNext()) {
                    List list2 = (List) it4.next();
                    if (list2.isEmpty()) {
                        continue;
                    }
                    float f9 = borderRect.left;
                    float f10 = ((RectF) list2.get(0)).top;
                    float f11 = 1;
                    canvas.drawLine(f9, f10 + f11, borderRect.right, ((RectF) list2.get(0)).top + f11, paint);
                    canvas.drawLine(borderRect.left, ((RectF) list2.get(0)).bottom - f11, borderRect.right, ((RectF) list2.get(0)).bottom - f11, paint);
                }
            }
        }
        // Cells are drawn whether or not the grid is shown, and each one stretches the whole
        // bitmap into its rect.
        Iterator it5 = gridRects.iterator();
        while (it5.hasNext()) {
            List list3 = (List) it5.next();
            PhotoLayoutRenderer photoLayoutRenderer = this;
            Iterator it6 = list3.iterator();
            while (it6.hasNext()) {
                RectF rectF3 = (RectF) it6.next();
                canvas.drawBitmap(photoLayoutRenderer.bitmap, (Rect) null, rectF3, (Paint) null);
            }
        }
        canvas.restore();
    }

    /**
     * Starts from the same defaults, then takes bitmap, paper, item, scale, rotation, compact and
     * grid flag from the source; columns, rows and count are reset and layoutDirty is set so the
     * next layout counts again.
     */
    public PhotoLayoutRenderer(PhotoLayoutRenderer photoLayoutRenderer) {
        int i = 1;
        this.spacing = 1;
        this.columns = 0;
        this.rows = 0;
        this.photoCount = 0;
        this.layoutDirty = true;
        this.rotated = false;
        this.gridRects = new ArrayList();
        this.compact = true;
        this.photoBounds = new Rect();
        this.displayRect = new RectF();
        this.borderRect = new RectF();
        this.bitmapRect = new RectF();
        Paint paint = new Paint(i);
        this.borderPaint = paint;
        paint.setColor(Color.parseColor("#E1E4E8"));
        paint.setStyle(Paint.Style.STROKE);
        Paint paint2 = new Paint(i);
        this.linePaint = paint2;
        paint2.setColor(Color.parseColor("#A0A0A0"));
        paint2.setStyle(Paint.Style.STROKE);
        Paint paint3 = new Paint(i);
        this.fillPaint = paint3;
        paint3.setColor(Color.parseColor("#FFFFFF"));
        paint3.setStyle(Paint.Style.FILL_AND_STROKE);
        this.bitmap = Bitmap.createBitmap(photoLayoutRenderer.bitmap);
        this.specificPaper = photoLayoutRenderer.specificPaper;
        this.photoItem = photoLayoutRenderer.photoItem;
        this.columns = 0;
        this.rows = 0;
        this.scale = photoLayoutRenderer.scale;
        // Turns spacing into paper units, so a gap of 8 at scale 0.5 becomes 16; the source must
        // have run layout first so that its scale is set.
        this.spacing = (int) (photoLayoutRenderer.spacing / photoLayoutRenderer.scale);
        this.photoCount = 0;
        this.rotated = photoLayoutRenderer.rotated;
        this.layoutDirty = true;
        // Borderless, so layout uses the full bounds and draw adds no stroke.
        this.borderless = true;
        this.compact = photoLayoutRenderer.compact;
        this.showGrid = photoLayoutRenderer.showGrid;
    }
}
