/*
 * Renders a cutout editor's canvas by reading and updating the drawing state held on a host view,
 * so each frame depends on fields the host sets between invalidations. Mode 0 rebuilds the
 * editable mask bitmap from the source image and replays every recorded operation onto it. Mode 1
 * draws the live edit on top: the stroke in progress, a shape preview with its handles and centre
 * guides, a translucent copy of the mask bitmap, the touch cursor and a magnifier loupe. Mode 1
 * reads drawBitmap, so it shows nothing until a mask bitmap exists on the host.
 */
package app.cutout.draw;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

import geometry.CutoutPoint;
import com.fenvaro.aicutoutlib.view.MySolsaRexView;
import com.fenvaro.cutout.model.CutoutData;
import com.fenvaro.cutout.view.DetailView;

import java.util.ArrayList;

/**
 * Draws on behalf of a host DetailView, choosing the branch by mode. Modes 0 and 1 cast the host
 * to AbstractCutoutView and any other mode casts it to MySolsaRexView, so a host of the wrong
 * class throws ClassCastException on the first draw.
 */
public final class CutoutCanvasView extends View {
    /**
     * Host whose fields supply and receive all drawing state; this view keeps none of its own
     * besides the mode.
     */
    public final DetailView detailView;
    /**
     * Selects the onDraw branch; a value other than 0 or 1 matches no case, so nothing is drawn.
     */
    public final int mode;

    /**
     * Stores the given mode and leaves the layer type at its default.
     */
    public CutoutCanvasView(DetailView detailView, Context context, int mode) {
        super(context);
        this.mode = mode;
        this.detailView = detailView;
    }

    /**
     * Always uses mode 1, the live-editing branch, for the given host.
     */
    public CutoutCanvasView(AbstractCutoutView cutoutView, Context context) {
        super(context);
        this.mode = 1;
        this.detailView = cutoutView;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            setLayerType(LAYER_TYPE_SOFTWARE, null); // 小于Q时关闭硬件加速
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // There is no default case, so modes other than 0 and 1 fall through without drawing.
        switch (this.mode) {
            case 0: {
                AbstractCutoutView cutoutView = (AbstractCutoutView) this.detailView;
                super.onDraw(canvas);
                // Both bitmaps must exist; overlayBitmap is only checked here and not drawn in
                // this branch.
                if (cutoutView.sourceBitmap != null && cutoutView.overlayBitmap != null) {
                    canvas.setDrawFilter(cutoutView.drawFilter);
                    // In preview mode, the backdrop drawable and previewBitmap replace the mask
                    // rebuild entirely.
                    if (cutoutView.cutoutPreview) {
                        Bitmap bitmap = cutoutView.previewBitmap;
                        if (bitmap != null && !bitmap.isRecycled()) {
                            Drawable drawable = cutoutView.bitmapDrawable;
                            if (drawable != null) {
                                // The backdrop is inset by padding2 on all four sides, e.g.
                                // padding 24 in a 1080-wide view gives horizontal bounds 24 to
                                // 1056.
                                int padding = cutoutView.padding2;
                                drawable.setBounds(padding, padding, cutoutView.viewWidth - padding, cutoutView.viewHeight - padding);
                                cutoutView.bitmapDrawable.draw(canvas);
                            }
                            // The preview bitmap is drawn even when no backdrop drawable is set.
                            canvas.drawBitmap(cutoutView.previewBitmap, cutoutView.bitmapMatrix, cutoutView.cursorPaint);
                        }
                    } else {
                        canvas.drawBitmap(cutoutView.sourceBitmap, cutoutView.bitmapMatrix, null);
                        Bitmap source = cutoutView.sourceBitmap;
                        // drawBitmap is replaced with a fresh mutable copy of the source on every
                        // draw, so earlier marks are discarded and the undo stack below is the
                        // only record; copy can return null, which skips the replay.
                        cutoutView.drawBitmap = source.copy(source.getConfig(), true);
                        if (cutoutView.drawBitmap != null) {
                            cutoutView.drawCanvas = new Canvas(cutoutView.drawBitmap);
                            cutoutView.drawCanvas.setDrawFilter(cutoutView.drawFilter);
                            // Entries are painted in stack order, so later operations land on top
                            // of earlier ones.
                            for (CutoutData canvasPath : (ArrayList<CutoutData>) cutoutView.undoStack) {
                                // pointCount serves as the operation type: 3 uses maskPaint, 1
                                // uses redStrokePaint, 2 a filled shape with its own transform, 0
                                // dashPaint; any other value is skipped.
                                int type = canvasPath.pointCount;
                                if (canvasPath.path != null) {
                                    if (type == 3) {
                                        // Stroke width is set per entry because the paint object
                                        // is shared by all entries and by mode 1.
                                        cutoutView.maskPaint.setStrokeWidth(canvasPath.brushSize);
                                        cutoutView.drawCanvas.drawPath(canvasPath.path, cutoutView.maskPaint);
                                    } else if (type == 1) {
                                        cutoutView.redStrokePaint.setStrokeWidth(canvasPath.brushSize);
                                        cutoutView.drawCanvas.drawPath(canvasPath.path, cutoutView.redStrokePaint);
                                    } else if (type == 2) {
                                        // Colour and full alpha are restored because mode 1 sets
                                        // this shared paint's alpha to 200 for its shape preview.
                                        cutoutView.fillColorPaint.setColor(-65536);
                                        cutoutView.fillColorPaint.setAlpha(255);
                                        // save and restore keep this entry's translate and scale
                                        // from affecting later entries.
                                        cutoutView.drawCanvas.save();
                                        cutoutView.drawCanvas.translate(canvasPath.offsetX, canvasPath.offsetY);
                                        cutoutView.drawCanvas.scale(canvasPath.scaleX, canvasPath.scaleY);
                                        cutoutView.drawCanvas.drawPath(canvasPath.path, cutoutView.fillColorPaint);
                                        cutoutView.drawCanvas.restore();
                                    } else if (type == 0) {
                                        // The style is set every time because mode 1 switches the
                                        // same paint to STROKE.
                                        cutoutView.dashPaint.setStyle(Paint.Style.FILL);
                                        cutoutView.drawCanvas.drawPath(canvasPath.path, cutoutView.dashPaint);
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
            case 1: {
                AbstractCutoutView cutoutView = (AbstractCutoutView) detailView;
                super.onDraw(canvas);
                System.currentTimeMillis();
                cutoutView.getClass();
                // Needs a mask bitmap already built; a new Canvas is wrapped around it each frame
                // so strokes below write into it.
                if (!cutoutView.cutoutPreview && cutoutView.sourceBitmap != null && cutoutView.drawBitmap != null) {
                    cutoutView.drawCanvas = new Canvas(cutoutView.drawBitmap);
                    // While the finger is down, modes 3 and 1 burn the current path into
                    // drawBitmap, whereas mode 0 draws only on the view canvas and so leaves no
                    // mark in the mask.
                    if (!cutoutView.isUp) {
                        int operateMode = cutoutView.operateMode;
                        if (operateMode == 3) {
                            cutoutView.maskPaint.setStrokeWidth(cutoutView.paintWidth);
                            cutoutView.drawCanvas.drawPath(cutoutView.linePath, cutoutView.maskPaint);
                        } else if (operateMode == 1) {
                            cutoutView.redStrokePaint.setStrokeWidth(cutoutView.paintWidth);
                            cutoutView.drawCanvas.drawPath(cutoutView.rectPath, cutoutView.redStrokePaint);
                        } else if (operateMode == 0) {
                            cutoutView.dashPaint.setStyle(Paint.Style.STROKE);
                            canvas.drawPath(cutoutView.strokePath, cutoutView.dashPaint);
                        }
                    }
                    // The save and restore bracket the shape preview's translate and scale so
                    // later drawing uses untransformed coordinates.
                    canvas.save();
                    if (cutoutView.operateMode == 2 && !cutoutView.transformedPath.isEmpty()) {
                        cutoutView.fillColorPaint.setAlpha(200);
                        // Maps the shape's offset into view space: e.g. translateX 100, fitScaleX
                        // 0.5 and padding2 24 give an x shift of 74.
                        canvas.translate((cutoutView.translateX * cutoutView.fitScaleX) + ((float) cutoutView.padding2),
                                (cutoutView.translateY * cutoutView.fitScaleY) + ((float) cutoutView.padding2));
                        canvas.scale(cutoutView.scaleX * cutoutView.fitScaleX, cutoutView.scaleY * cutoutView.fitScaleY);
                        // shapeBuffer is cleared and refilled from transformedPath each frame, so
                        // the previous frame's shape never accumulates.
                        cutoutView.shapeBuffer.reset();
                        cutoutView.shapeBuffer.addPath(cutoutView.transformedPath);
                        canvas.drawPath(cutoutView.shapeBuffer, cutoutView.fillColorPaint);
                    }
                    canvas.restore();
                    if (cutoutView.drawBitmap != null) {
                        int viewWidth = cutoutView.viewWidth;
                        // The layer alpha is 80 of 255, about 31 percent, so the mask bitmap is
                        // composited translucently over the preview when restoreToCount runs.
                        int saveCount = canvas.saveLayerAlpha(0.0F, 0.0F, (float) viewWidth, (float) cutoutView.viewHeight, 80);
                        canvas.drawBitmap(cutoutView.drawBitmap, cutoutView.bitmapMatrix, null);
                        canvas.restoreToCount(saveCount);
                    }
                    // Handles appear only for an active shape edit in a shape mode other than 1
                    // and while showHandles is set.
                    if (cutoutView.operateMode == 2 && cutoutView.shapeMode != 1 && !cutoutView.transformedPath.isEmpty() && cutoutView.showHandles) {
                        cutoutView.ringPaint.setStyle(Paint.Style.STROKE);
                        cutoutView.ringPaint.setColor(cutoutView.primaryColor);
                        // rotatedCorners holds four x,y pairs; the lines join point 0 to 1, 1 to
                        // 3, 3 to 2 and 2 back to 0, tracing the outline.
                        float[] corners = cutoutView.rotatedCorners;
                        canvas.drawLine(corners[0], corners[1], corners[2], corners[3], cutoutView.ringPaint);
                        canvas.drawLine(corners[2], corners[3], corners[6], corners[7], cutoutView.ringPaint);
                        canvas.drawLine(corners[6], corners[7], corners[4], corners[5], cutoutView.ringPaint);
                        canvas.drawLine(corners[4], corners[5], corners[0], corners[1], cutoutView.ringPaint);
                        Drawable cornerHandle = cutoutView.cornerHandle;
                        if (cornerHandle != null) {
                            // The three handle drawables are placed on the top-left, bottom-right
                            // and top-right rectangles respectively; a null drawable is skipped.
                            cornerHandle.setBounds(cutoutView.topLeftRect);
                            cutoutView.cornerHandle.draw(canvas);
                        }
                        Drawable rotateHandle = cutoutView.rotateHandle;
                        if (rotateHandle != null) {
                            rotateHandle.setBounds(cutoutView.bottomRightRect);
                            cutoutView.rotateHandle.draw(canvas);
                        }
                        Drawable scaleHandle = cutoutView.scaleHandle;
                        if (scaleHandle != null) {
                            scaleHandle.setBounds(cutoutView.topRightRect);
                            cutoutView.scaleHandle.draw(canvas);
                        }
                        // Corner dots are drawn only when the rotation's magnitude is under 1,
                        // i.e. the shape is nearly unrotated.
                        if (Math.abs(cutoutView.rotation) < 1.0f) {
                            cutoutView.ringPaint.setStyle(Paint.Style.FILL);
                            cutoutView.ringPaint.setColor(-1);
                            canvas.drawCircle(cutoutView.handleRegions.topLeftRect.centerX(), cutoutView.handleRegions.topLeftRect.centerY(), cutoutView.handleRegions.cornerRadius, cutoutView.ringPaint);
                            canvas.drawCircle(cutoutView.handleRegions.topRightRect.centerX(), cutoutView.handleRegions.topRightRect.centerY(), cutoutView.handleRegions.cornerRadius, cutoutView.ringPaint);
                            canvas.drawCircle(cutoutView.handleRegions.bottomLeftRect.centerX(), cutoutView.handleRegions.bottomLeftRect.centerY(), cutoutView.handleRegions.cornerRadius, cutoutView.ringPaint);
                            canvas.drawCircle(cutoutView.handleRegions.bottomRightRect.centerX(), cutoutView.handleRegions.bottomRightRect.centerY(), cutoutView.handleRegions.cornerRadius, cutoutView.ringPaint);
                            // The two edge lines show only while a handle is being dragged.
                            if (!cutoutView.isUp && cutoutView.isHandleTouch) {
                                cutoutView.borderPaint.setColor(-1);
                                CutoutPoint edgeAStart = cutoutView.handleRegions.edgeAStart;
                                float startAX = edgeAStart.x;
                                float startAY = edgeAStart.y;
                                CutoutPoint edgeAEnd = cutoutView.handleRegions.edgeAEnd;
                                canvas.drawLine(startAX, startAY, edgeAEnd.x, edgeAEnd.y, cutoutView.borderPaint);
                                CutoutPoint edgeBStart = cutoutView.handleRegions.edgeBStart;
                                float startBX = edgeBStart.x;
                                float startBY = edgeBStart.y;
                                CutoutPoint edgeBEnd = cutoutView.handleRegions.edgeBEnd;
                                canvas.drawLine(startBX, startBY, edgeBEnd.x, edgeBEnd.y, cutoutView.borderPaint);
                            }
                        }
                        // Centre guides appear while the shape is moved by its body; each turns
                        // primaryColor when its axis is aligned.
                        if (cutoutView.moved && !cutoutView.isHandleTouch) {
                            if (cutoutView.isAlignedX) {
                                cutoutView.borderPaint.setColor(cutoutView.primaryColor);
                            } else {
                                cutoutView.borderPaint.setColor(-1);
                            }
                            // Integer division truncates, e.g. a width of 1081 puts the vertical
                            // guide at x 540.
                            int halfWidth = cutoutView.viewWidth / 2;
                            float centerX = (float) halfWidth;
                            canvas.drawLine(centerX, 0.0f, centerX, (float) cutoutView.viewHeight, cutoutView.borderPaint);
                            if (cutoutView.isAlignedY) {
                                cutoutView.borderPaint.setColor(cutoutView.primaryColor);
                            } else {
                                cutoutView.borderPaint.setColor(-1);
                            }
                            int halfHeight = cutoutView.viewHeight / 2;
                            float centerY = (float) halfHeight;
                            canvas.drawLine(0.0f, centerY, (float) cutoutView.viewWidth, centerY, cutoutView.borderPaint);
                        }
                    }
                    // With a non-zero offset, a filled dot marks the actual touch and the ring is
                    // shown displaced by offset below it.
                    if (cutoutView.showPoint) {
                        if (cutoutView.offset != 0.0f) {
                            cutoutView.circleStrokePaint.setStyle(Paint.Style.FILL);
                            canvas.drawCircle(cutoutView.touchX, cutoutView.touchY, (float) cutoutView.handleSize, cutoutView.circleStrokePaint);
                        }
                        cutoutView.circleStrokePaint.setStyle(Paint.Style.STROKE);
                        canvas.drawCircle(cutoutView.touchX, cutoutView.touchY + cutoutView.offset, (float) cutoutView.halfPaintWidth, cutoutView.circleStrokePaint);
                    }
                    // The cursor ring and loupe are shown only during a non-shape edit with the
                    // finger down and no pinch in progress.
                    if (!cutoutView.isUp && cutoutView.operateMode != 2 && !cutoutView.isScaling) {
                        canvas.drawCircle(cutoutView.touchX, cutoutView.touchY, (float) cutoutView.halfPaintWidth, cutoutView.circleStrokePaint);
                        // 放大镜
                        if (cutoutView.currentScale < 1.05f) {
                            // The loupe is drawn only when currentScale is below 1.05, so
                            // zoomDelta stays under 0.05.
                            RectF viewRect = cutoutView.viewRect;
                            if (viewRect != null) {
                                float width = viewRect.width();
                                float height = viewRect.height();
                                Bitmap cached = cutoutView.cachedBitmap;
                                Matrix baseMatrix = cutoutView.baseMatrix;
                                // The scaled source snapshot is built once and reused until
                                // cachedBitmap is cleared elsewhere.
                                if (cached == null && cutoutView.sourceBitmap != null) {
                                    float fitScale = cutoutView.fitScale;
                                    // postScale changes the shared baseMatrix in place, and the
                                    // same matrix then positions drawBitmap inside the loupe.
                                    baseMatrix.postScale(fitScale, fitScale);
                                    // Size comes from viewRect truncated to whole pixels.
                                    cutoutView.cachedBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_4444);
                                    new Canvas(cutoutView.cachedBitmap).drawBitmap(cutoutView.sourceBitmap, baseMatrix, null);
                                }
                                Bitmap cachedBitmap = cutoutView.cachedBitmap;
                                if (cachedBitmap != null && cutoutView.sourceBitmap != null) {
                                    // Each frame works on a copy so that the cached snapshot stays
                                    // free of mask and cursor marks.
                                    Bitmap loupeBitmap = cachedBitmap.copy(cachedBitmap.getConfig(), true);
                                    if (loupeBitmap != null) {
                                        int loupeWidth = loupeBitmap.getWidth();
                                        int loupeHeight = loupeBitmap.getHeight();
                                        Canvas loupeCanvas = new Canvas(loupeBitmap);
                                        // The mask is layered over the snapshot through dimPaint
                                        // using the same matrix, so both stay aligned.
                                        loupeCanvas.drawBitmap(cutoutView.drawBitmap, baseMatrix, cutoutView.dimPaint);
                                        if (cutoutView.operateMode == 0) {
                                            cutoutView.dashPaint.setStyle(Paint.Style.STROKE);
                                            loupeCanvas.drawPath(cutoutView.offsetPath, cutoutView.dashPaint);
                                        }
                                        // Subtracting the bitmap offsets converts the touch from
                                        // view coordinates into loupe bitmap coordinates.
                                        loupeCanvas.drawCircle(cutoutView.touchX - cutoutView.bitmapOffsetX, cutoutView.touchY - cutoutView.bitmapOffsetY, cutoutView.halfPaintWidth, cutoutView.circleStrokePaint);
                                        float negLoupeSize = -cutoutView.loupeSize;
                                        float zoomDelta = cutoutView.currentScale - 1.0f;
                                        // Worked example: loupeSize 300 and currentScale 1.04 give
                                        // zoomDelta 0.04 and shift -6.
                                        float shift = negLoupeSize * zoomDelta / 2.0f;
                                        // With a source 1000 pixels wide and currentScale 1.04,
                                        // left is 20; top uses the height the same way.
                                        int left = (int) (zoomDelta * cutoutView.sourceBitmap.getWidth() / 2.0f);
                                        int top = (int) ((cutoutView.currentScale - 1.0f) * cutoutView.sourceBitmap.getHeight() / 2.0f);
                                        float touchX = cutoutView.touchX;
                                        float touchY = cutoutView.touchY;
                                        // REPEAT tiling means positions past the bitmap's edges
                                        // wrap around instead of clamping.
                                        cutoutView.bitmapShader = new BitmapShader(loupeBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                                        cutoutView.boundsDrawable.getPaint().setShader(cutoutView.bitmapShader);
                                        float loupeRadius = cutoutView.loupeRadius;
                                        Matrix scaleMatrix = cutoutView.scaleMatrix;
                                        // In the interior case the translation places the touch
                                        // point loupeRadius from the shader origin; the corner and
                                        // edge cases pin one or both axes instead. A touch that
                                        // matches no case, such as touchX exactly equal to
                                        // loupeRadius, keeps the matrix from the previous frame.
                                        if (touchX > loupeRadius && touchX < loupeWidth - loupeRadius && touchY > loupeRadius && touchY < loupeHeight - loupeRadius) {
                                            scaleMatrix.setTranslate(loupeRadius - touchX + shift + cutoutView.bitmapOffsetX, loupeRadius - touchY + shift + cutoutView.bitmapOffsetY);
                                        } else if (touchX < loupeRadius && touchY < loupeRadius) {
                                            scaleMatrix.setTranslate(shift + cutoutView.bitmapOffsetX, cutoutView.bitmapOffsetY + 0.0f);
                                        } else if (touchX < loupeRadius && touchY > loupeHeight - loupeRadius) {
                                            scaleMatrix.setTranslate(shift + cutoutView.bitmapOffsetX, cutoutView.loupeSize - loupeHeight + cutoutView.bitmapOffsetY);
                                        } else {
                                            float rightLimit = loupeWidth - loupeRadius;
                                            if (touchX > rightLimit && touchY < loupeRadius) {
                                                scaleMatrix.setTranslate(cutoutView.loupeSize - loupeWidth - shift + cutoutView.bitmapOffsetX, shift + cutoutView.bitmapOffsetY);
                                            } else if (touchX > rightLimit && touchY > loupeHeight - loupeRadius) {
                                                scaleMatrix.setTranslate(cutoutView.loupeSize - loupeWidth + cutoutView.bitmapOffsetX, cutoutView.loupeSize - loupeHeight + shift + cutoutView.bitmapOffsetY);
                                            } else if (touchX < loupeRadius) {
                                                scaleMatrix.setTranslate(shift, loupeRadius - touchY + shift + cutoutView.bitmapOffsetY);
                                            } else if (touchY < loupeRadius) {
                                                scaleMatrix.setTranslate(loupeRadius - touchX + cutoutView.bitmapOffsetX + shift, 0.0f);
                                            } else if (touchY > loupeHeight - loupeRadius) {
                                                scaleMatrix.setTranslate(loupeRadius - touchX + cutoutView.bitmapOffsetX, cutoutView.loupeSize - loupeHeight);
                                            } else if (touchX > rightLimit) {
                                                scaleMatrix.setTranslate(cutoutView.loupeSize - loupeWidth + shift,
                                                        loupeRadius - touchY + shift + cutoutView.bitmapOffsetY);
                                            }
                                        }
                                        int loupeSize = cutoutView.loupeSize;
                                        float loupeLimit = loupeSize;
                                        // Works as a toggle with memory: a touch in the top-left
                                        // loupe-sized square moves the loupe to the top-right, a
                                        // touch in the top-right square moves it back, and
                                        // anywhere else keeps the last choice.
                                        if (touchX < loupeLimit && touchY < loupeLimit) {
                                            cutoutView.overlayEnabled = true;
                                        } else if (touchX > loupeWidth - loupeSize && touchY < loupeLimit) {
                                            cutoutView.overlayEnabled = false;
                                        }
                                        if (cutoutView.overlayEnabled) {
                                            int viewWidth = cutoutView.viewWidth;
                                            // Top-right placement spans viewWidth - loupeSize to
                                            // viewWidth horizontally and 0 to loupeSize
                                            // vertically.
                                            cutoutView.boundsDrawable.setBounds(viewWidth - loupeSize, 0, viewWidth, loupeSize);
                                        } else {
                                            cutoutView.boundsDrawable.setBounds(left, top, loupeSize + left, loupeSize + top);
                                        }
                                        // The local matrix is attached to the shader just created
                                        // above, so it always matches this frame's touch position.
                                        cutoutView.boundsDrawable.getPaint().getShader().setLocalMatrix(scaleMatrix);
                                        cutoutView.boundsDrawable.draw(canvas);
                                        cutoutView.strokePaint.setColor(-1);
                                        cutoutView.strokePaint.setStyle(Paint.Style.STROKE);
                                        // The border thins as zoom grows, e.g. 5 / 1.04 gives
                                        // about 4.81.
                                        cutoutView.strokePaint.setStrokeWidth(5.0f / cutoutView.currentScale);
                                        if (cutoutView.overlayEnabled) {
                                            canvas.drawRect((float) (cutoutView.viewWidth - cutoutView.loupeSize), 0.0f, (float) cutoutView.viewWidth, (float) cutoutView.loupeSize, cutoutView.strokePaint);
                                        } else {
                                            canvas.drawRect((float) left, (float) top, (float) (left + cutoutView.loupeSize), (float) (cutoutView.loupeSize + top), cutoutView.strokePaint);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
