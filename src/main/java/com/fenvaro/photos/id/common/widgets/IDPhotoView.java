/*
 * Renders an ID photo inside a padded area of the view and handles touch editing of a cloth
 * overlay and an eraser. onLayout fits the photo's pixel size into the view, stores the result in
 * photoRect, creates the eraser layers on first layout and passes the bounds to idPhoto. onDraw
 * asks idPhoto to draw the background and photo, adds a 2x loupe while erasing, and then draws the
 * border and dimension labels. onTouchEvent sends gestures either to the cloth element's matrix or
 * to the active eraser layer's paths, depending on controlMode. setSpecificIdPhoto must be called
 * first, because most setters use idPhoto.
 */
package com.fenvaro.photos.id.common.widgets;

import proto.EraserType;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.photos.id.common.data.bean.BackgroundColor;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;
import com.fenvaro.photos.id.common.widgets.elements.ClothElement;
import com.fenvaro.photos.id.common.widgets.layers.EraserLayer;
import com.fenvaro.photos.id.common.widgets.path.ParcelPath;

import app.idphoto.EditMode;
import app.idphoto.ViewHost;

import ixretro.path.EraserPath;

import java.lang.ref.WeakReference;

import com.fenvaro.photos.id.common.R;

public class IDPhotoView extends View implements ViewHost {
    /**
     * Static, so every instance shares it; each constructor overwrites it, and the static
     * drawLabel reads it as the gap left around label text.
     */
    public static float guideOffset;

    /**
     * Photo area in view coordinates, recomputed by onLayout; the same instance is handed to
     * ClothElement and EraserLayer constructors and to idPhoto.updateBounds.
     */
    public final RectF photoRect = new RectF();
    public final boolean showBorder;
    public final float outerPadding;
    public final float innerPadding;
    public final float textSize;
    public final float strokeWidth;
    public final int borderColor;

    public SpecificIDPhoto specificIdPhoto;
    public Bitmap photoBitmap;
    public Bitmap filteredBitmap;

    public IDPhoto idPhoto;

    public ClothElement clothElement;


    /**
     * Side length of the square loupe drawn at the view's top-left corner while erasing.
     */
    public final float eraserSize;

    public final Paint paint;

    public final Paint.FontMetrics metrics = new Paint.FontMetrics();
    public final Rect bounds = new Rect();

    /**
     * When false the view is in preview mode: onDraw passes preview=true to drawPhoto, and
     * setFilteredBitmap no longer pushes bitmaps into idPhoto.
     */
    public boolean editor = true;
    public EditMode controlMode = EditMode.NONE;
    public boolean touchDown = false;
    /**
     * Last touch position and pressed state, updated on every event before it is dispatched, so
     * onDraw can centre the loupe on the finger.
     */
    public float touchX = 0, touchY = 0;
    /**
     * Becomes the defaultStrokeWidth of the eraser layer created in onLayout.
     */
    public final Float eraserWidth;

    public IDPhotoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        new DashPathEffect(new float[]{20f, 10f}, 1);
        final Resources res = context.getResources();
        final TypedArray ar = context.obtainStyledAttributes(attributeSet, R.styleable.IDPhotoView, 0, 0);
        showBorder = ar.getBoolean(0, false);
        outerPadding = ar.getDimension(4, res.getDimension(2131165433));
        innerPadding = ar.getDimension(3, res.getDimension(2131165432));
        textSize = ar.getDimension(5, res.getDimension(2131165435));
        strokeWidth = ar.getDimension(2, res.getDimension(2131165431));
        borderColor = ar.getColor(1, res.getColor(2131099889));
        ar.recycle();

        // Written to the static field, so the most recently constructed view decides the label gap
        // for all views.
        guideOffset = res.getDimension(2131165434);
        eraserSize = res.getDimension(2131165442);
        eraserWidth = res.getDimension(2131165436);
        // A single Paint reused for border, text and guide lines; onDraw resets its colour, stroke
        // width, text size and style before each use.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Replaces the cloth element with one built from the given bitmap, or clears it when the bitmap is null.
     *
     * @param AutoCropResult cloth bitmap
     * @param cropRect       rect to clip
     */
    public final void updateClothElement(Bitmap AutoCropResult, Rect cropRect) {
        // The old element is kept until the new one has copied its state and idPhoto has been
        // switched over; only then is its bitmap recycled, so nothing still draws from a recycled
        // bitmap. idPhoto must already be set.
        final ClothElement oldElement = clothElement;
        if (AutoCropResult != null) {
            clothElement = new ClothElement(AutoCropResult, photoRect, cropRect);
            if (oldElement != null) {
                clothElement.copyFrom(oldElement);
            }
            idPhoto.applyClothElement(clothElement);
        } else {
            clothElement = null;
            idPhoto.applyClothElement(null);
        }
        if (oldElement != null) {
            oldElement.clothBitmap.recycle();
        }
    }

    public static void drawLabel(Canvas canvas, Paint paint, Matrix textMatrix, RectF tempRect, Paint.FontMetrics metrics, String text, Rect bounds, float l, float t, float r, float b, boolean vertical) {
        // Centres the text on the box (l,t,r,b); bounds is a caller-supplied scratch Rect that is
        // overwritten, as are tempRect and textMatrix.
        final float cx = (l + r) / 2;
        final float cy = (t + b) / 2;
        paint.getTextBounds(text, 0, text.length(), bounds);
        bounds.offset((int) (cx - bounds.centerX()), (int) (cy - bounds.centerY()));
        if (vertical) {
            canvas.drawLine(l, t, r, t, paint);
            textMatrix.reset();
            textMatrix.postRotate(-90, bounds.centerX(), bounds.centerY());
            final int saved = canvas.save();
            // Shifts the baseline so the font's ascent-to-descent box is centred on the text
            // centre; for example, ascent -30 and descent 10 give d = 20 - 10 = 10, so the
            // baseline sits 10 px below centre.
            final float d = (metrics.descent - metrics.ascent) / 2 - metrics.descent;
            final int baseline = (int) (bounds.centerY() + d);
            canvas.rotate(-90, bounds.centerX(), bounds.centerY());
            canvas.drawText(text, bounds.left, baseline, paint);
            canvas.restoreToCount(saved);
            // The rotated text box is mapped through the same -90 degree rotation so its on-screen
            // top and bottom are known; the inset then widens it by guideOffset, so the vertical
            // guide stops short of the text on both sides.
            tempRect.set(bounds);
            textMatrix.mapRect(tempRect);
            tempRect.inset(0, -(int) guideOffset);
            canvas.drawLine(cx, t, cx, tempRect.top, paint);
            canvas.drawLine(cx, tempRect.bottom, cx, b, paint);
            canvas.drawLine(l, b, r, b, paint);
        } else {
            final float d = (metrics.descent - metrics.ascent) / 2 - metrics.descent;
            final int baseline = (int) (bounds.centerY() + d);
            canvas.drawText(text, bounds.left, baseline, paint);
            // Widening by guideOffset leaves a gap between the text and the horizontal guide
            // segments drawn on each side of it.
            bounds.inset(-(int) guideOffset, 0);
            canvas.drawLine(l, t, l, b, paint);
            canvas.drawLine(l, cy, bounds.left, cy, paint);
            canvas.drawLine(bounds.right, cy, r, cy, paint);
            canvas.drawLine(r, t, r, b, paint);
        }
    }

    public void setFilteredBitmap(Bitmap filteredBitmap) {
        this.filteredBitmap = filteredBitmap;
        // In preview mode only the field is updated, and idPhoto keeps drawing its previous
        // bitmap.
        if (editor) {
            final IDPhoto photo = idPhoto;
            photo.bitmap = filteredBitmap;
            photo.invalidateView();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final IDPhoto photo = idPhoto;
        if (photo == null) {
            return;
        }
        // Draw id photo
        final boolean preview = !editor;
        if (photo.specificPhoto != null) {
            photo.drawBackground(canvas);
            photo.drawPhoto(canvas, preview);
        }

        // draw eraser mode
        if (touchDown && controlMode == EditMode.ERASER) {
            // The loupe maps the touch point to the centre of the eraserSize square and magnifies
            // around it; with eraserSize 200 and touch (300,400) the translate is (-200,-300), so
            // the touch point lands at (100,100), and scaling about the touch point keeps it there
            // at 2x.
            canvas.save();
            canvas.clipRect(0, 0, eraserSize, eraserSize);
            float translate = eraserSize / 2f;
            canvas.translate(-(touchX - translate), -(touchY - translate));
            canvas.scale(2, 2, touchX, touchY);

            final IDPhoto current = idPhoto;
            final boolean currentPreview = !editor;
            if (current.specificPhoto != null) {
                current.drawBackground(canvas);
                current.drawPhoto(canvas, currentPreview);
            }
            canvas.restore();
        }

        final Paint paint = this.paint;
        final SpecificIDPhoto specific = specificIdPhoto;
        if (specific != null) {
            final RectF photoBounds = photoRect;
            final float top = photoBounds.top;
            final float left = photoBounds.left;
            final float bottom = photoBounds.bottom;
            final float right = photoBounds.right;

            paint.setColor(borderColor);
            paint.setStrokeWidth(strokeWidth);
            if (showBorder) {
                paint.setStyle(Paint.Style.STROKE);
                canvas.drawRect(photoBounds, paint);
            }
            // draw id photo size
            paint.setTextSize(textSize);
            paint.setStyle(Paint.Style.FILL);
            paint.getFontMetrics(metrics);
            // Each label sits in a band outerPadding thick, innerPadding away from the photo edge;
            // with outer 40 and inner 10, the top label spans top-50 to top-10.
            final float pad = outerPadding + innerPadding;
            // The top and left labels always use the value 4, while the bottom and right labels
            // use requiredSizeType, which is replaced by 8 whenever its 4 bit is set.
            int mask = specific.requiredSizeType;
            if ((mask & 4) == 4) {
                mask = 8;
            }
            drawLabel(canvas, paint, textMatrix, tempRect, metrics, specific.getSingleSizeText(4), bounds, left, top - pad, right, top - innerPadding, false);
            drawLabel(canvas, paint, textMatrix, tempRect, metrics, specific.getSingleSizeText(mask), bounds, left, bottom + innerPadding, right, bottom + pad, false);
            // The side labels pass vertical=true, so their text is rotated to run along the
            // photo's left and right edges.
            drawLabel(canvas, paint, textMatrix, tempRect, metrics, specific.getSizeText(4), bounds, left - pad, top, left - innerPadding, bottom, true);
            drawLabel(canvas, paint, textMatrix, tempRect, metrics, specific.getSizeText(mask), bounds, right + innerPadding, top, right + pad, bottom, true);
        }
    }


    /**
     * Scratch objects reused by drawLabel on every frame, so onDraw allocates nothing for the
     * labels.
     */
    public final RectF tempRect = new RectF();
    public final Matrix textMatrix = new Matrix();

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        final int winWidth = right - left;
        final int winHeight = bottom - top;

        final SpecificIDPhoto specific = specificIdPhoto;
        if (specific != null) {
            final float pad = outerPadding + innerPadding;
            final int wp = specific.pixelWidth;
            final int hp = specific.pixelHeight;
            // compute photo bounds from view's bounds
            final RectF bounds = new RectF(0, 0, winWidth, winHeight);
            bounds.inset(pad, pad);
            final int xwp = (int) bounds.width();
            final int xhp = (int) bounds.height();
            final int xw;
            final int xh;
            // If the photo fits in both directions it is scaled up by the smaller ratio, otherwise
            // it is scaled down by the larger one; for an inner area of 500x700, both 250x300
            // (rate 2 up) and 1000x1200 (rate 2 down) become 500x600.
            if (wp <= xwp && hp <= xhp) {
                final float xrate = Math.min(xwp / (float) wp, xhp / (float) hp);
                xw = (int) (wp * xrate);
                xh = (int) (hp * xrate);
            } else {
                final float xrate = Math.max(wp / (float) xwp, hp / (float) xhp);
                xw = (int) (wp / xrate);
                xh = (int) (hp / xrate);
            }
            // Centres the fitted size in the inner area and then shifts it by pad; in the 500x600
            // example x=0 and y=50, so with pad 50 the photo spans (50,100)-(550,700).
            final int x = (xwp - xw) / 2;
            final int y = (xhp - xh) / 2;
            final RectF photoBounds = photoRect;
            photoBounds.set(0, 0, xw, xh);
            photoBounds.offset((int) (x + pad), (int) (y + pad));
            // The eraser layers are created once, on the first layout where idPhoto exists and has
            // no active layer, so they start with that layout's photoRect; the transform layer is
            // built from the primary one.
            if (idPhoto != null) {
                if (idPhoto.getActiveEraserLayer() == null) {
                    EraserLayer eraserLayer = new EraserLayer(photoRect);
                    eraserLayer.defaultStrokeWidth = eraserWidth;
                    idPhoto.eraserLayer = eraserLayer;
                    idPhoto.transformEraserLayer = new EraserLayer(eraserLayer);
                }
                this.idPhoto.updateBounds(photoRect);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent e) {
        touchX = e.getX();
        touchY = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touchDown = false;
                break;
            case MotionEvent.ACTION_DOWN:
                touchDown = true;
                break;
        }
        final ClothElement ce = clothElement;
        if (ce != null && controlMode == EditMode.CLOTH_TRANSFORM) {
            // Returning false on ACTION_DOWN means this view receives no further events for the
            // gesture while the element uses its matrix.
            if (ce.useMatrix) {
                return false;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    int pointerIndex = e.getActionIndex();
                    if (pointerIndex >= 0 && pointerIndex < 2) {
                        final float x = e.getX();
                        final float y = e.getY();
                        // The bounding-box test is a quick rejection; only inside it is the exact
                        // outline test run, and only a hit there enables single-finger dragging
                        // through dirty.
                        if (ce.transformedBounds.contains(x, y)) {
                            // even-odd ray casting test against the mapped outline points
                            final float[] sites = ce.mappedPoints;
                            final int N = sites.length / 2;
                            // The walk starts with the last vertex as the previous point, so the
                            // closing edge from last to first vertex is tested too; mappedPoints
                            // holds flat x,y pairs.
                            float lx = sites[sites.length - 2], ly = sites[sites.length - 1];
                            boolean contains = false;
                            for (int i = 0; i < N; ++i) {
                                final float rx = lx, ry = ly;
                                lx = sites[2 * i];
                                ly = sites[2 * i + 1];
                                // Horizontal edges can never cross a horizontal ray, so they are
                                // skipped.
                                if (ly == ry) continue;
                                float sx;
                                // An edge lying wholly left of the point is skipped; if the point
                                // is left of both ends, sx makes the x < sx check count the
                                // crossing without the slope test.
                                if (lx < rx) {
                                    if (x < rx) sx = lx;
                                    else continue;
                                } else {
                                    if (x < lx) sx = rx;
                                    else continue;
                                }
                                double dx;
                                double dy;
                                if (ly < ry) {
                                    // The half-open y range counts a vertex shared by two edges
                                    // only once, which keeps the even-odd parity correct.
                                    if (y < ly || y >= ry) continue;
                                    if (x < sx) {
                                        contains = !contains;
                                        continue;
                                    }
                                    dx = x - lx;
                                    dy = y - ly;
                                } else {
                                    if (y < ry || y >= ly) continue;
                                    if (x < sx) {
                                        contains = !contains;
                                        continue;
                                    }
                                    dx = x - rx;
                                    dy = y - ry;
                                }
                                // For the square (0,0),(10,0),(10,10),(0,10) and point (5,5), only
                                // the right edge toggles, since 5 < 10, so the point is inside.
                                if (dx < dy / (ry - ly) * (rx - lx)) {
                                    contains = !contains;
                                }
                            }
                            if (contains) {
                                ce.dirty = true;
                            }
                        }
                        // zeroPoints holds x and pivotPoints holds y for pointer slots 0 and 1;
                        // these are the previous positions that ACTION_MOVE measures its deltas
                        // from.
                        ce.zeroPoints[0] = x;
                        ce.pivotPoints[0] = y;
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    ce.dirty = false;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN: {
                    int index = e.getActionIndex();
                    if (index >= 0 && index < 2) {
                        ce.zeroPoints[e.getActionIndex()] = e.getX(e.getActionIndex());
                        ce.pivotPoints[e.getActionIndex()] = e.getY(e.getActionIndex());
                    }
                }
                break;
                case MotionEvent.ACTION_POINTER_UP: {
                    // When the first finger lifts, the second becomes primary, so its position is
                    // copied into slot 0 to avoid a jump on the next move.
                    if (e.getActionIndex() == 0) {
                        ce.zeroPoints[0] = e.getX(1);
                        ce.pivotPoints[0] = e.getY(1);
                    }
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    float x = e.getX(), y = e.getY();
                    // A single finger only drags when the press started inside the outline; the
                    // matrix is moved by the change since the last event.
                    if (ce.dirty && e.getPointerCount() == 1) {
                        ce.matrix.postTranslate(x - ce.zeroPoints[0],
                                y - ce.pivotPoints[0]);
                    } else if (e.getPointerCount() > 1) {
                        float x1 = e.getX(1), y1 = e.getY(1);
                        float newDist = (float) Math.sqrt((y1 - y) * (y1 - y) + (x1 - x) * (x1 - x));
                        float oldDist = (float) Math.sqrt(
                                (float) Math.pow(ce.zeroPoints[1] - ce.zeroPoints[0], 2)
                                        + (float) Math.pow(ce.pivotPoints[1] - ce.pivotPoints[0], 2));
                        // Scale is the ratio of finger distances and rotation the change in angle
                        // of the line between fingers, both applied about the element centre;
                        // fingers moving from (0,0),(100,0) to (0,0),(200,0) give scale 2 and 0
                        // degrees.
                        float scale = newDist / oldDist;
                        float degress = (float) Math.toDegrees((float) Math.atan2(y - y1, x - x1))
                                - (float) Math.toDegrees((float) Math.atan2(ce.pivotPoints[0] - ce.pivotPoints[1],
                                ce.zeroPoints[0] - ce.zeroPoints[1]));
                        ce.matrix.postScale(scale, scale, ce.centerX, ce.centerY);
                        ce.matrix.postRotate(degress, ce.centerX, ce.centerY);
                        ce.zeroPoints[1] = x1;
                        ce.pivotPoints[1] = y1;
                    }
                    // After every move the transformed bounds and centre are recomputed, and slot
                    // 0 takes the current position for the next delta.
                    ce.matrix.mapRect(ce.transformedBounds, ce.originBounds);
                    ce.updateCenter();
                    ce.zeroPoints[0] = x;
                    ce.pivotPoints[0] = y;
                }
                break;
            }
            // true is returned for the whole gesture, because if ACTION_DOWN returns false,
            // Android sends no further events for that gesture.
            invalidate();
            return true;
        } else if (idPhoto != null && idPhoto.getActiveEraserLayer() != null && controlMode == EditMode.ERASER) {
            final EraserLayer layer = idPhoto.getActiveEraserLayer();
            switch (e.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    layer.touching = true;
                    // Each stroke gets its own path whose width is the default width times the
                    // current zoom and whose mode is the current eraser type, so later setting
                    // changes affect only new strokes.
                    final EraserPath eraserPath = new EraserPath(layer.defaultStrokeWidth * layer.zoom, layer.mode);
                    eraserPath.path.moveTo(e.getX(), e.getY());
                    layer.paths.add(eraserPath);
                    layer.currentPath = eraserPath;
                }
                break;
                case MotionEvent.ACTION_MOVE: {
                    final EraserPath current = layer.currentPath;
                    if (current != null) {
                        final ParcelPath path = current.path;
                        if (path != null) {
                            path.lineTo(e.getX(), e.getY());
                        }
                    }
                }
                break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL: {
                    // The final point closes the stroke; currentPath is kept, so it still refers
                    // to the finished stroke.
                    final EraserPath current = layer.currentPath;
                    if (current != null) {
                        final ParcelPath path = current.path;
                        if (path != null) {
                            path.lineTo(e.getX(), e.getY());
                        }
                    }
                    layer.touching = false;
                }
                break;
            }
            // The layer always receives the latest touch position, even after the finger lifts.
            layer.touchX = e.getX();
            layer.touchY = e.getY();
            invalidate();
            return true;
        }
        return false;
    }

    public void setControlMode(EditMode controlMode) {
        this.controlMode = controlMode;
        // idPhoto is used without a null check here, so setSpecificIdPhoto must have been called
        // first; the layer draws only in eraser mode.
        if (idPhoto.getActiveEraserLayer() != null) {
            idPhoto.getActiveEraserLayer().drawing = controlMode == EditMode.ERASER;
        }
    }

    public void setEditor(boolean editor) {
        this.editor = editor;
        if (idPhoto != null) {
            // Transform editing follows editor mode, matching the preview flag that onDraw passes
            // to drawPhoto.
            idPhoto.transformEnabled = editor;
            idPhoto.invalidateView();
        }
    }

    public void setEraserScale(float scale) {
        if (idPhoto.getActiveEraserLayer() != null) {
            idPhoto.getActiveEraserLayer().zoom = scale;
            invalidate();
        }
    }

    public void setEraserType(EraserType type) {
        if (idPhoto.getActiveEraserLayer() != null) {
            idPhoto.getActiveEraserLayer().mode = type;
        }
    }

    public IDPhoto getIdPhoto() {
        if (idPhoto == null) {
            throw new IllegalStateException("Please setSpecificIdPhoto first!");
        }
        return idPhoto;
    }

    public void setIdPhotoBackgroundColor(BackgroundColor color) {
        if (idPhoto == null) {
            throw new IllegalStateException("Please setSpecificIdPhoto first!");
        }
        final BackgroundColor current = idPhoto.backgroundColor;
        // Redraws only when the colour changes according to BackgroundColor.equals; if no colour
        // is set yet, any value, including null, is stored.
        if (current == null || !current.equals(color)) {
            idPhoto.backgroundColor = color;
            idPhoto.invalidateView();
        }
    }

    public BackgroundColor getIdPhotoBackgroundColor() {
        return idPhoto != null ? idPhoto.backgroundColor : null;
    }

    public void setIdPhotoBorderColor(int color) {
        if (idPhoto == null) {
            throw new IllegalStateException("Please setSpecificIdPhoto first!");
        }
        idPhoto.fillColor = color;
        idPhoto.invalidateView();
    }

    public int getIdPhotoBorderColor() {
        // Falls back to white before any photo is set.
        return idPhoto != null ? idPhoto.fillColor : Color.WHITE;
    }

    public void setIdPhotoPadding(int padding) {
        if (idPhoto == null) {
            throw new IllegalStateException("Please setSpecificIdPhoto first!");
        }
        idPhoto.borderWidth = padding;
        // The bounds are re-applied with the current view bounds so the new border width takes
        // effect before the redraw.
        idPhoto.updateBounds(idPhoto.getViewBounds());
        idPhoto.invalidateView();
    }

    public void setIsAutoClothEnabled(boolean autoClothEnabled) {
        final IDPhoto photo = idPhoto;
        // Turning this on also sets useMatrix on idPhoto's cloth element, which makes onTouchEvent
        // decline cloth-transform gestures.
        photo.isLayerMode = autoClothEnabled;
        final ClothElement element = photo.clothElement;
        if (element != null) {
            element.useMatrix = autoClothEnabled;
        }
        photo.invalidateView();
    }

    public void setSpecificIdPhoto(SpecificIDPhoto specific) {
        this.specificIdPhoto = specific;
        if (this.idPhoto == null) {
            this.idPhoto = new IDPhoto(specific);
            this.idPhoto.viewRef = new WeakReference<>(this);
            idPhoto.invalidateView();
        } else {
            this.idPhoto.specificPhoto = specific;
            this.idPhoto.invalidateView();
        }
        // A layout is requested only for a view that is already laid out and attached, so
        // photoRect is refitted to the new size; otherwise the first layout does it.
        if (isLaidOut() && isAttachedToWindow()) {
            requestLayout();
        }
    }


}
