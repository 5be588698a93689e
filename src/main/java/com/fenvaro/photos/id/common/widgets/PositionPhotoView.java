/*
 * Shows a photo behind a crop frame that has the pixel aspect ratio of an ID photo specification.
 * The user can drag, rotate and mirror the photo, and the framed part can be rendered to a bitmap
 * at the specification's pixel size. All geometry and paint state lives in the
 * PhotoGestureController: onLayout builds the frame (viewRect), the dimming rectangles and a
 * matrix that centers the bitmap so it covers the frame. Gestures and the rotate and flip methods
 * then edit imageMatrix and call updateMatrixPath. onDraw paints from that shared state, and
 * getResult reuses the same matrix on a copy. setSpecific triggers a new layout, because the frame
 * depends on the specification.
 */
package com.fenvaro.photos.id.common.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bumptech.glide.c_2;
import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import app.idphoto.PhotoGestureController;

public class PositionPhotoView extends View {
    /**
     * Receives the frame rectangle at the end of every layout pass, so it can position itself over
     * the frame.
     */
    public HeadOutlineView headView;
    /**
     * Created in the constructor, so the null checks below only matter if the public field is
     * later set to null.
     */
    public PhotoGestureController cropHelper;

    public PositionPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        cropHelper = new PhotoGestureController(context, this);
    }

    /**
     * Mirrors around the frame center. The frame is symmetric about that point, so an image that
     * covered the frame still covers it afterwards, and no coverage check is needed.
     */
    public final void flipHorizontal() {
        if (cropHelper != null) {
            cropHelper.resetRotation();
            Matrix imageMatrix = cropHelper.imageMatrix;
            RectF viewRect = cropHelper.viewRect;
            imageMatrix.postScale(-1, 1, viewRect.centerX(), viewRect.centerY());
            cropHelper.updateMatrixPath();
            postInvalidate();
        }
    }

    /**
     * Rotates around the frame center by angle degrees and adds angle to the running rotation.
     * Before the first rotation, the current target rectangle is saved as initialRect. If the
     * rotated image no longer covers the frame, the matrix is enlarged around the frame center by
     * the factor returned from c_2.p. That call gets the total rotation, the frame, the mapped
     * corners, the quarter-turn state and the clip region.
     */
    public final void rotate(float angle) {
        if (cropHelper != null) {
            float rotation = cropHelper.rotation;
            RectF targetRectF = cropHelper.targetRectF;
            if (rotation == 0) {
                RectF initialRect = cropHelper.initialRect;
                initialRect.set(targetRectF);
            }
            // An angle of 0 changes no state, but the view is still redrawn.
            if (angle != 0) {
                RectF viewRect = cropHelper.viewRect;
                Matrix imageMatrix = cropHelper.imageMatrix;
                imageMatrix.postRotate(angle, viewRect.centerX(), viewRect.centerY());
                cropHelper.updateMatrixPath();
                if (cropHelper.isCropOutside()) {
                    float totalRotate = cropHelper.rotation + angle;
                    float scaleRatio = c_2.p(totalRotate, viewRect,
                            cropHelper.mappedPoints, cropHelper.startRotation, cropHelper.clipRegion);
                    imageMatrix.postScale(scaleRatio, scaleRatio, viewRect.centerX(), viewRect.centerY());
                    cropHelper.updateMatrixPath();
                }
                cropHelper.rotation += angle;
                // Re-derives targetRectF from the source bounds through the updated matrix, so it
                // reflects both the rotation and any enlargement.
                imageMatrix.mapRect(targetRectF, cropHelper.sourceRectF);
            }
            postInvalidate();
        }
    }

    /**
     * Turns the photo a quarter turn counter-clockwise and keeps startRotation in steps of -90. It
     * wraps to 0 at a full turn: -270 becomes -360 and is then reset to 0.
     */
    public final void rotateLeft() {
        if (cropHelper != null) {
            cropHelper.startRotation = cropHelper.startRotation + (-90);
            if (cropHelper.startRotation == -360) {
                cropHelper.startRotation = 0;
            }
            cropHelper.resetRotation();
            RectF mappedRectF = cropHelper.mappedRectF;
            Matrix imageMatrix = cropHelper.imageMatrix;
            // The pivot is read from mappedRectF before updateMatrixPath runs, so the turn happens
            // around the image center as it stood before rotating.
            imageMatrix.postRotate(-90, mappedRectF.centerX(), mappedRectF.centerY());
            cropHelper.updateMatrixPath();
            RectF viewRect = cropHelper.viewRect;
            RectF targetRectF = cropHelper.targetRectF;
            if (cropHelper.isCropOutside()) {
                //如果是外
                float mappedWidth = mappedRectF.width();//旋转后的宽
                float mappedHeight = mappedRectF.height();//旋转后的高
                float centerX = mappedRectF.centerX();
                float centerY = mappedRectF.centerY();
                // Uncovered case: the larger gap between an image edge and the matching frame edge
                // on each axis. Scaling around the image center grows each side by the same
                // amount, so twice the gap is added. Example: width 400 with a 20 px gap gives 440
                // / 400 = 1.1.
                float widthDiff = Math.max(((mappedRectF.left - viewRect.left)), (viewRect.right - mappedRectF.right));
                float heightDiff = Math.max(((mappedRectF.top - viewRect.top)), (viewRect.bottom - mappedRectF.bottom));
                float mappedWidthRatio = (mappedWidth + widthDiff * 2) / mappedWidth;//旋转后的宽率
                float mappedHeightRatio = (mappedHeight + heightDiff * 2) / mappedHeight;//旋转后的高率
                // The larger of the two ratios is taken so that both axes end up covering the
                // frame.
                float scaleRatio = Math.max(mappedWidthRatio, mappedHeightRatio);//缩放率
                imageMatrix.postScale(scaleRatio, scaleRatio, centerX, centerY);//缩放
                cropHelper.updateMatrixPath();//更新图片映射点
                imageMatrix.mapRect(targetRectF, cropHelper.sourceRectF);//映射成矩形，更新裁剪框
            } else {
                float mappedRight = mappedRectF.width();//旋转后的宽
                float mappedHeight = mappedRectF.height();//旋转后的高
                float centerX = mappedRectF.centerX();
                float centerY = mappedRectF.centerY();
                // Covered case: the smaller overhang past the frame on each axis. The ratio below
                // is at most 1. Example: width 500 with a 30 px overhang gives 440 / 500 = 0.88.
                float widthDiff = Math.min(((viewRect.left - mappedRectF.left)), (mappedRectF.right - viewRect.right));
                float heightDiff = Math.min(((viewRect.top - mappedRectF.top)), (mappedRectF.bottom - viewRect.bottom));
                float mappedWidthRatio = (mappedRight - widthDiff * 2) / mappedRight;//旋转后的宽率
                float mappedHeightRatio = (mappedHeight - heightDiff * 2) / mappedHeight;//旋转后的高率
                float scaleRatio = Math.max(mappedWidthRatio, mappedHeightRatio);//缩放率
                // The shrink is applied only to a copy, so the on-screen image keeps its size and
                // only targetRectF receives the tightened rectangle.
                Matrix copy = new Matrix(imageMatrix);
                copy.postScale(scaleRatio, scaleRatio, centerX, centerY);
                copy.mapRect(targetRectF, cropHelper.sourceRectF);//映射成矩形，更新裁剪框
            }
            // After a full turn, the target rectangle goes back to the baseline saved in onLayout
            // or rotate.
            if (cropHelper.startRotation == 0f) {
                RectF initial = cropHelper.initialRect;
                targetRectF.set(initial);
            }
            postInvalidate();
        }
    }

    /**
     * Returns the controller's own RectF instance, so a caller that edits it moves the frame.
     */
    public RectF getEditRectF() {
        if (cropHelper != null) {
            return cropHelper.viewRect;
        }
        return null;
    }

    /**
     * Nine values in android.graphics.Matrix order, copied into a new array on each call.
     */
    public float[] getMatrixArray() {
        if (cropHelper != null) {
            float[] values = new float[9];
            cropHelper.imageMatrix.getValues(values);
            return values;
        }
        return null;
    }

    /**
     * Renders the photo into a pixelWidth × pixelHeight bitmap. The translate moves the frame
     * center onto the output center, and the scale maps frame width to output width around that
     * center. Example: a 300 px wide frame and a pixelWidth of 600 give a ratio of 2. One ratio
     * serves both axes because onLayout gives the frame the same aspect as the output.
     */
    public Bitmap getResult() {
        if (cropHelper != null) {
            final Bitmap bitmap = Bitmap.createBitmap(cropHelper.specificPhoto.pixelWidth, cropHelper.specificPhoto.pixelHeight, Bitmap.Config.ARGB_8888);

            Matrix imageMatrix = new Matrix(cropHelper.imageMatrix);
            RectF srcRect = new RectF(0, 0, cropHelper.specificPhoto.pixelWidth, cropHelper.specificPhoto.pixelHeight);
            RectF viewRect = cropHelper.viewRect;
            float centerYDiff = srcRect.centerX() - viewRect.centerX();
            float centerXDiff = srcRect.centerY() - viewRect.centerY();
            float ratio = (cropHelper.specificPhoto.pixelWidth) / viewRect.width();
            // on a copy, so the photo on screen stays where it is
            imageMatrix.postTranslate(centerYDiff, centerXDiff);
            imageMatrix.postScale(ratio, ratio, srcRect.centerX(), srcRect.centerY());

            Canvas canvas = new Canvas(bitmap);
            // The paint is copied and its shadow cleared, because onDraw leaves a text shadow on
            // the shared paint that would otherwise blur the output.
            Paint paint = new Paint(cropHelper.paint);
            paint.setShadowLayer(0f, 0f, 0f, 0);
            canvas.drawBitmap(cropHelper.bitmap, imageMatrix, paint);
            return bitmap;
        }
        return null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cropHelper != null) {
            Bitmap bitmap = cropHelper.bitmap;
            // Nothing is drawn until both a bitmap and a specification are set, since the labels
            // and background come from the specification.
            if (bitmap == null || bitmap.isRecycled() || cropHelper.specificPhoto == null) {
                return;
            }
            //bitmap存在
            //绘制矩阵背景色
            Paint paint = cropHelper.paint;
            paint.setColor(cropHelper.specificPhoto.getBackgroundColor());
            paint.setStyle(Paint.Style.FILL);
            // Clears the label shadow left on the shared paint by the previous frame.
            paint.setShadowLayer(0f, 0f, 0f, 0);
            canvas.save();
            // The four mapped corners form a quadrilateral that follows the transformed bitmap
            // even when it is rotated. Clipping to it and filling with the specification's
            // background color shows that color through transparent pixels, but not outside the
            // image.
            Path mMatrixPath = new Path();
            float[] matrixPoints = cropHelper.mappedPoints;
            mMatrixPath.moveTo(matrixPoints[0], matrixPoints[1]);
            mMatrixPath.lineTo(matrixPoints[2], matrixPoints[3]);
            mMatrixPath.lineTo(matrixPoints[4], matrixPoints[5]);
            mMatrixPath.lineTo(matrixPoints[6], matrixPoints[7]);
            mMatrixPath.lineTo(matrixPoints[0], matrixPoints[1]);
            mMatrixPath.close();
            canvas.clipPath(mMatrixPath);
            canvas.drawColor(cropHelper.specificPhoto.getBackgroundColor());

            //绘制矩阵图
            paint.setColor(Color.WHITE);
            paint.setAlpha(255);
            canvas.drawBitmap(cropHelper.bitmap, cropHelper.imageMatrix, paint);
            canvas.restore();


            //绘制暗背景
            canvas.save();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            // 178 of 255 is about 70% opaque black for the area outside the frame.
            paint.setAlpha(178);
            // The four rectangles from onLayout tile the outside of the frame without overlapping,
            // so no area is darkened twice.
            canvas.drawRect(cropHelper.tempRectA, paint);
            canvas.drawRect(cropHelper.tempRectB, paint);
            canvas.drawRect(cropHelper.tempRectC, paint);
            canvas.drawRect(cropHelper.tempRectD, paint);
            canvas.restore();

            if (cropHelper.specificPhoto == null) {
                return;
            }
            //绘制辅助数字
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setTextSize(cropHelper.textSize);
            paint.setAlpha(255);
            paint.setShadowLayer(1, 2, 2, Color.parseColor("#414245"));
            Paint.FontMetrics fontMetrics = cropHelper.fontMetrics;
            paint.getFontMetrics(fontMetrics);
            // Label for size type 4. Its bounds are moved so they sit centered horizontally, with
            // the bottom 10 px above the frame bottom. The text is drawn at the baseline from
            // centerBaseline.
            String topLabel = cropHelper.specificPhoto.getSingleSizeText(4);
            paint.getTextBounds(topLabel, 0, topLabel.length(), cropHelper.tempRect);
            RectF textF = cropHelper.tempRectE;
            textF.set(cropHelper.tempRect);
            RectF bitmapRect = cropHelper.viewRect;
            float hTx = bitmapRect.centerX() - cropHelper.tempRect.centerX();
            float hTy = bitmapRect.bottom - 10 - textF.height() / 2f - cropHelper.tempRect.centerY();
            Matrix matrix = cropHelper.tempMatrix;
            matrix.reset();
            matrix.postTranslate(hTx, hTy);
            matrix.mapRect(textF);
            int centerBaseline = PhotoGestureController.centerBaseline(textF, fontMetrics);
            canvas.save();
            canvas.drawText(topLabel, textF.left, centerBaseline, paint);
            canvas.restore();

            // Its bounds are moved so the left edge lies on the frame left and the vertical center
            // on the frame center. The canvas is turned -90° around the label center and shifted
            // 12 px in the rotated space, so the text runs up the left edge.
            String leftLabel = cropHelper.specificPhoto.getSizeText(4);
            paint.getTextBounds(leftLabel, 0, leftLabel.length(), cropHelper.tempRect);
            textF.set(cropHelper.tempRect);
            matrix.reset();
            float wTx = bitmapRect.left - cropHelper.tempRect.left;
            float wTy = bitmapRect.centerY() - cropHelper.tempRect.centerY();
            textF.offset(wTx, wTy);
            matrix.postTranslate(-12, 0);
            int hBaseline = PhotoGestureController.centerBaseline(textF, fontMetrics);
            canvas.save();
            canvas.rotate(-90, textF.centerX(), textF.centerY());
            canvas.translate(0, -12);
            canvas.drawText(leftLabel, textF.left, hBaseline, paint);
            canvas.restore();

            int requiredSizeType = cropHelper.specificPhoto.requiredSizeType;
            // When the required size type has bit 4 set, the top and right labels use type 8
            // instead, so they do not repeat the bottom and left labels.
            if ((requiredSizeType & 4) == 4) {
                requiredSizeType = 8;
            }
            String rightLabel = cropHelper.specificPhoto.getSingleSizeText(requiredSizeType);
            paint.getTextBounds(rightLabel, 0, rightLabel.length(), cropHelper.tempRect);
            textF.set(cropHelper.tempRect);
            float wTx1 = bitmapRect.centerX() - (float) cropHelper.tempRect.centerX();
            // Puts the label bounds 10 px below the frame top, centered horizontally.
            float wTy1 = (float) bitmapRect.top + (float) 10 + textF.height() / 2f - (float) cropHelper.tempRect.centerY();
            matrix.reset();
            matrix.postTranslate(wTx1, wTy1);
            matrix.mapRect(textF);
            int wBaseline = PhotoGestureController.centerBaseline(textF, fontMetrics);
            canvas.save();
            canvas.drawText(rightLabel, textF.left, wBaseline, paint);
            canvas.restore();

            String rightLabel1 = cropHelper.specificPhoto.getSizeText(requiredSizeType);
            paint.getTextBounds(rightLabel1, 0, rightLabel1.length(), cropHelper.tempRect);
            textF.set(cropHelper.tempRect);
            matrix.reset();
            // The right edge of the label bounds is aligned to the frame right. After the -90°
            // turn, a 20 px shift places the vertical text along the right edge.
            float wTx2 = (float) bitmapRect.right - (float) cropHelper.tempRect.right;
            float wTy2 = bitmapRect.centerY() - (float) cropHelper.tempRect.centerY();

            textF.offset(wTx2, wTy2);
            matrix.postTranslate(20, 0);
            int rBaseline = PhotoGestureController.centerBaseline(textF, fontMetrics);
            canvas.save();
            canvas.rotate(-90, textF.centerX(), textF.centerY());
            canvas.translate(0, 20);
            canvas.drawText(rightLabel1, textF.left, rBaseline, paint);
            canvas.restore();
        }


    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (cropHelper != null) {
            Bitmap bitmap = cropHelper.bitmap;
            RectF bitmapRect = cropHelper.viewRect;
            if (bitmap != null && cropHelper.specificPhoto != null) {
                Rect rect = new Rect(0, 0, right - left, bottom - top);
                int viewWidth = rect.width();
                int viewHeight = rect.height();
                float centerX = rect.centerX();
                float centerY = rect.centerY();
                float topPadding = 60f;

                // Starts from the space between 60 px at the top and 110 px above the bottom,
                // minus 100 px of width, then shrinks one side to the specification's aspect
                // ratio. Example: in a 1080 × 1920 view with ratio 0.7, the space is 980 × 1750.
                // 1750 × 0.7 = 1225 > 980, so the height becomes 1400.
                bitmapRect.top = topPadding;
                bitmapRect.bottom = viewHeight - 110;
                float rectHeight = bitmapRect.height();
                float rectWidth = viewWidth - 100;
                float ratio = (cropHelper.specificPhoto.pixelWidth * 1.0f) / (float) (cropHelper.specificPhoto.pixelHeight);
                if (ratio > 1) {
                    float v = rectWidth / (ratio);
                    if (v > rectHeight) {
                        rectWidth = rectHeight * ratio;
                    } else {
                        rectHeight = v;
                    }
                } else if (ratio == 1) {
                    rectWidth = Math.min(rectWidth, rectHeight);
                    rectHeight = Math.min(rectWidth, rectHeight);
                } else {
                    float v = rectHeight * ratio;
                    if (v > rectWidth) {
                        rectHeight = rectWidth / ratio;
                    } else {
                        rectWidth = v;
                    }
                }
                // The fitted frame is then centered in the whole view rather than in the padded
                // space. In the example, it runs from 260 to 1660.
                bitmapRect.top = centerY - rectHeight / 2f;
                bitmapRect.bottom = centerY + rectHeight / 2f;
                bitmapRect.left = centerX - rectWidth / 2f;
                bitmapRect.right = centerX + rectWidth / 2f;

                RectF tempRectA = cropHelper.tempRectA;
                tempRectA.set(0, 0, bitmapRect.left, viewHeight);
                RectF tempRectB = cropHelper.tempRectB;
                tempRectB.set(bitmapRect.left, 0, viewWidth, bitmapRect.top);
                RectF tempRectC = cropHelper.tempRectC;
                tempRectC.set(bitmapRect.right, bitmapRect.top, viewWidth, viewHeight);
                RectF tempRectD = cropHelper.tempRectD;
                tempRectD.set(bitmapRect.left, bitmapRect.bottom, bitmapRect.right, viewHeight);

                // Inset by one pixel on every side.
                Rect cropRect = new Rect((int) bitmapRect.left + 1, (int) bitmapRect.top + 1, (int) bitmapRect.right - 1, (int) bitmapRect.bottom - 1);
                cropHelper.cropRect = cropRect;

                float rectWidth1 = bitmapRect.width();
                float rectHeight1 = bitmapRect.height();

                Matrix imageMatrix = cropHelper.imageMatrix;
                imageMatrix.reset();
                float siRatio = (cropHelper.specificPhoto.pixelWidth * 1.0f) / (float) (cropHelper.specificPhoto.pixelHeight);
                int width1 = cropHelper.bitmap.getWidth();
                int height1 = cropHelper.bitmap.getHeight();
                float imageCenterX = width1 * 1.0f / 2;
                float imageCenterY = height1 * 1.0f / 2;
                Rect dstRect = new Rect(0, 0, width1, height1);
                RectF sourceRectF = new RectF(dstRect);
                cropHelper.sourceRectF = sourceRectF;
                RectF mapRect = new RectF(dstRect);

                // The scale below is taken around the image center, which stays in place. This
                // offset computed from the unscaled bitmap therefore centers the scaled image on
                // the frame.
                float hpx = bitmapRect.centerX() - (float) dstRect.centerX();
                float hpy = bitmapRect.centerY() - (float) dstRect.centerY();

                float ratioH;
                float ratioW;
                // The first fit matches one side of the frame. If the other side then falls short,
                // the other side is matched instead, so the image always covers the frame.
                // Example: a 1000 × 1500 bitmap and a 980 × 1400 frame give 1400 / 1500 ≈ 0.933.
                // That width of 933 is below 980, so the scale becomes 0.98, giving a height of
                // 1470.
                if (siRatio >= 1) {
                    ratioH = rectWidth1 / (float) (width1);
                    imageMatrix.postScale(ratioH, ratioH, imageCenterX, imageCenterY);
                    imageMatrix.mapRect(mapRect);
                    if (mapRect.height() < rectHeight1) {
                        ratioW = rectHeight1 / (float) (height1);
                        imageMatrix.reset();
                        imageMatrix.postScale(ratioW, ratioW, imageCenterX, imageCenterY);
                    }
                } else {
                    ratioH = rectHeight1 / (float) (height1);
                    imageMatrix.postScale(ratioH, ratioH, imageCenterX, imageCenterY);
                    imageMatrix.mapRect(mapRect);
                    if (mapRect.width() < rectWidth1) {
                        ratioW = rectWidth1 / (float) (width1);
                        imageMatrix.reset();
                        imageMatrix.postScale(ratioW, ratioW, imageCenterX, imageCenterY);
                    }
                }


                imageMatrix.postTranslate(hpx, hpy);

                RectF sourceRectF1 = cropHelper.sourceRectF;

                // Corners of the unscaled bitmap, clockwise from the top left, as x and y pairs.
                float[] sourcePoints = cropHelper.sourcePoints;
                sourcePoints[0] = sourceRectF1.left;
                sourcePoints[1] = sourceRectF1.top;
                sourcePoints[2] = sourceRectF1.right;
                sourcePoints[3] = sourceRectF1.top;
                sourcePoints[4] = sourceRectF1.right;
                sourcePoints[5] = sourceRectF1.bottom;
                sourcePoints[6] = sourceRectF1.left;
                sourcePoints[7] = sourceRectF1.bottom;
                cropHelper.updateMatrixPath();
                RectF targetRect = cropHelper.targetRectF;
                imageMatrix.mapRect(targetRect, cropHelper.sourceRectF);
                // Baseline that rotateLeft restores after a full turn.
                cropHelper.initialRect.set(targetRect);
            }
            if (headView != null) {
                headView.layoutHead(bitmapRect);
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (cropHelper != null) {
            float x = event.getX();
            float y = event.getY();
            int actionMasked = event.getActionMasked();
            // DOWN allows dragging. Any action other than DOWN or MOVE sets mode -1, for example a
            // second finger or an up event. Dragging then stays off until the next DOWN.
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                cropHelper.touchMode = 0;
            } else if (actionMasked == MotionEvent.ACTION_MOVE) {
                if (cropHelper.touchMode == 0) {
                    // Drag each axis separately and undo the step that would leave the crop area uncovered
                    float dx = x - cropHelper.lastX;
                    float dy = y - cropHelper.lastY;
                    Matrix imageMatrix = cropHelper.imageMatrix;
                    imageMatrix.postTranslate(dx, 0);
                    cropHelper.updateMatrixPath();
                    if (cropHelper.isCropOutside()) {
                        imageMatrix.postTranslate(-dx, 0);
                    }
                    imageMatrix.postTranslate(0, dy);
                    cropHelper.updateMatrixPath();
                    if (cropHelper.isCropOutside()) {
                        imageMatrix.postTranslate(0, -dy);
                    }
                    // Resyncs the mapped points after a possible undo of the vertical step, which
                    // ran without an update.
                    cropHelper.updateMatrixPath();
                }
            } else {
                cropHelper.touchMode = -1;
            }
            cropHelper.lastX = x;
            cropHelper.lastY = y;
            // Every event also goes to the gesture detector, and true is returned so the view
            // keeps getting the rest of the stream.
            cropHelper.gestureDetector.onTouchEvent(event);
            postInvalidate();
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Resets rotation state and sets the matrix to identity without requesting layout. The photo
     * is only fitted to the frame again on the next onLayout.
     */
    public void setBitmap(Bitmap bitmap) {
        if (cropHelper != null) {
            cropHelper.bitmap = bitmap;
            cropHelper.startRotation = 0;
            cropHelper.rotation = 0;
            cropHelper.imageMatrix.reset();
        }
    }

    public void setHeadView(HeadOutlineView headView) {
        this.headView = headView;
    }

    /**
     * The frame size depends on the specification's pixel aspect, so a new layout is requested.
     */
    public void setSpecific(SpecificIDPhoto specificIDPhoto) {
        if (cropHelper != null) {
            cropHelper.specificPhoto = specificIDPhoto;
            requestLayout();
        }
    }
}
