/*
 * Shows a photo behind a crop frame shaped to an ID photo template, darkens everything outside the
 * frame and writes size labels along its edges. onLayout sizes the frame to the template's pixel
 * aspect ratio, builds the four mask rectangles and fits the bitmap with an initial matrix. onDraw
 * paints the bitmap through that matrix, then the mask and labels. onTouchEvent pans the same
 * matrix and feeds a scale detector. All of this state lives in one TrimIDPhoto, and nothing is
 * drawn until a layout pass with both a bitmap and a template has created cropRect; both setters
 * request that layout.
 */
package com.fenvaro.photos.id.common.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.fenvaro.photos.id.common.data.specific.SpecificIDPhoto;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class IDPhotoTrimView extends View {

    /**
     * Holds the matrix, rectangles, paint and touch state shared by layout, drawing and gestures;
     * created once and kept across bitmap and template changes.
     */
    public final TrimIDPhoto idPhoto;
    public HeadOutlineView headView;

    public IDPhotoTrimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The view is handed to the state object so it can refer back to it.
        idPhoto = new TrimIDPhoto(context, this);
    }

    public void setHeadView(HeadOutlineView headView) {
        this.headView = headView;
    }

    public TrimIDPhoto getIDPhoto() {
        return idPhoto;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing waits until onLayout has run with a bitmap and template, because that is where
        // cropRect is created.
        if (idPhoto == null) return;
        if (idPhoto.bitmap == null) return;
        if (idPhoto.cropRect == null) return;

        Paint paint = idPhoto.paint;

        paint.setStyle(Paint.Style.FILL);
        // The paint is shared and the labels leave a shadow and other settings on it, so they are
        // cleared before the bitmap is drawn.
        paint.setShadowLayer(0, 0, 0, Color.TRANSPARENT);
        paint.setAlpha(255);
        canvas.drawBitmap(idPhoto.bitmap, idPhoto.matrix, paint);
        // 裁剪框外的半透明遮罩
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // 178 of 255 gives a mask of about 70% opacity.
        paint.setAlpha(178);
        // The four rectangles tile the area outside the frame without overlapping, so no area is
        // darkened twice.
        canvas.drawRect(idPhoto.leftRect, paint);
        canvas.drawRect(idPhoto.topRect, paint);
        canvas.drawRect(idPhoto.rightRect, paint);
        canvas.drawRect(idPhoto.bottomRect, paint);

        if (idPhoto.photo != null) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
            paint.setTextSize(idPhoto.edgePadding);
            paint.setShadowLayer(1f, 2f, 2f, Color.parseColor("#414245"));

            Paint.FontMetrics fontMetrics = idPhoto.fontMetrics;
            paint.getFontMetrics(fontMetrics);
            String text;
            // Bottom label uses size type 4 and is centred horizontally, with the text bottom 10
            // px above the frame's bottom edge.
            text = idPhoto.photo.getSingleSizeText(4);
            // Text bounds are relative to the drawing origin, so the translations below subtract
            // clipRect's own centre or edge to line the text up with the frame.
            paint.getTextBounds(text, 0, text.length(), idPhoto.clipRect);
            RectF textRect = idPhoto.tempRect;
            textRect.set(idPhoto.clipRect);

            RectF trimRect = idPhoto.trimRect;
            float translateX = trimRect.centerX() - idPhoto.clipRect.centerX();
            float translateY = trimRect.bottom - 10f - textRect.height() / 2f - idPhoto.clipRect.centerY();
            Matrix tempMatrix = idPhoto.transformMatrix;
            tempMatrix.reset();
            tempMatrix.postTranslate(translateX, translateY);
            tempMatrix.mapRect(textRect);

            int baseLine = TrimIDPhoto.getTextBaselineY(textRect, fontMetrics);
            canvas.save();
            canvas.drawText(text, textRect.left, baseLine, paint);
            canvas.restore();

            text = idPhoto.photo.getSizeText(4);
            paint.getTextBounds(text, 0, text.length(), idPhoto.clipRect);
            textRect.set(idPhoto.clipRect);
            tempMatrix.reset();

            // Left label: the text bounds are aligned to the frame's left edge and vertical
            // centre, rotated -90 degrees about their own centre to read upward, then moved 12 px
            // outward.
            translateX = trimRect.left - idPhoto.clipRect.left;
            translateY = trimRect.centerY() - idPhoto.clipRect.centerY();
            textRect.offset(translateX, translateY);
            tempMatrix.postRotate(-90, textRect.centerX(), textRect.centerY());
            tempMatrix.postTranslate(-12f, 0f);
            baseLine = TrimIDPhoto.getTextBaselineY(textRect, fontMetrics);

            canvas.save();
            // setMatrix replaces the canvas transform rather than adding to it; the save and
            // restore around it put back the previous transform.
            canvas.setMatrix(tempMatrix);
            canvas.drawText(text, textRect.left, baseLine, paint);
            canvas.restore();

            // Top and right labels use the template's required size type, but any value with bit 4
            // set becomes 8. For example, 5 becomes 8 and 2 stays 2.
            int textWidth = idPhoto.photo.requiredSizeType;
            if ((textWidth & 4) == 4) {
                textWidth = 8;
            }
            text = idPhoto.photo.getSingleSizeText(textWidth);
            paint.getTextBounds(text, 0, text.length(), idPhoto.clipRect);
            textRect.set(idPhoto.clipRect);

            translateX = trimRect.centerX() - idPhoto.clipRect.centerX();
            // Top label sits with its top 10 px below the frame's top edge.
            translateY = trimRect.top + 10f + textRect.height() / 2f - idPhoto.clipRect.centerY();
            tempMatrix.reset();
            tempMatrix.postTranslate(translateX, translateY);
            tempMatrix.mapRect(textRect);

            baseLine = TrimIDPhoto.getTextBaselineY(textRect, fontMetrics);
            canvas.save();
            canvas.drawText(text, textRect.left, baseLine, paint);
            canvas.restore();

            text = idPhoto.photo.getSizeText(textWidth);
            paint.getTextBounds(text, 0, text.length(), idPhoto.clipRect);
            textRect.set(idPhoto.clipRect);
            tempMatrix.reset();

            // Right label mirrors the left one: it is aligned to the frame's right edge, rotated,
            // then moved 20 px outward.
            translateX = trimRect.right - idPhoto.clipRect.right;
            translateY = trimRect.centerY() - idPhoto.clipRect.centerY();
            textRect.offset(translateX, translateY);
            tempMatrix.postRotate(-90, textRect.centerX(), textRect.centerY());
            tempMatrix.postTranslate(20f, 0f);

            baseLine = TrimIDPhoto.getTextBaselineY(textRect, fontMetrics);
            canvas.save();
            canvas.setMatrix(tempMatrix);
            canvas.drawText(text, textRect.left, baseLine, paint);
            canvas.restore();
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (idPhoto == null) return;
        if (idPhoto.bitmap == null) return;
        // Without both a bitmap and a template, cropRect is never created and the view draws
        // nothing.
        if (idPhoto.photo == null) return;

        Rect layoutRect = new Rect(0, 0, right - left, bottom - top);
        int layoutWidth = layoutRect.width();
        int layoutHeight = layoutRect.height();
        float layoutCenterX = layoutRect.centerX();

        // 当前控件可视尺寸等比范围中的裁剪框区域
        RectF trimRect = idPhoto.trimRect;
        // Space for the frame leaves 60 px above it, 110 px below it and 50 px on each side.
        trimRect.top = 60f;
        trimRect.bottom = layoutHeight - 110;
        float layoutCropHeight = trimRect.height();
        float layoutCropWidth = layoutWidth - 100;

        // The frame takes the largest size with the template's aspect ratio that fits. For
        // example, a 300x400 template in a 1000x1600 view has ratio 0.75, so the space is
        // 900x1430. The width would be 1430*0.75 = 1072.5, which is over 900, so the frame becomes
        // 900x1200.
        float ratio = idPhoto.photo.pixelWidth * 1f / idPhoto.photo.pixelHeight;
        if (ratio > 1f) {
            float h = layoutCropWidth / ratio;
            if (h > layoutCropHeight) {
                layoutCropWidth = layoutCropHeight * ratio;
            } else {
                layoutCropHeight = h;
            }
        } else if (ratio == 1f) {
            float s = Math.min(layoutCropWidth, layoutCropHeight);
            layoutCropWidth = layoutCropHeight = s;
        } else {
            float w = layoutCropHeight * ratio;
            if (w > layoutCropWidth) {
                layoutCropHeight = layoutCropWidth / ratio;
            } else {
                layoutCropWidth = w;
            }
        }
        // The top stays at 60 and the frame is centred horizontally, so the example gives left 50,
        // right 950 and bottom 1260.
        trimRect.bottom = trimRect.top + layoutCropHeight;
        trimRect.left = layoutCenterX - layoutCropWidth / 2;
        trimRect.right = layoutCenterX + layoutCropWidth / 2;

        idPhoto.leftRect.set(0, 0, trimRect.left, layoutHeight);
        idPhoto.topRect.set(trimRect.left, 0, layoutWidth, trimRect.top);
        idPhoto.rightRect.set(trimRect.right, trimRect.top, layoutWidth, layoutHeight);
        idPhoto.bottomRect.set(trimRect.left, trimRect.bottom, trimRect.right, layoutHeight);

        // Edges are rounded half-up to whole pixels, then moved 1 px inward, so a left edge of
        // 50.5 becomes 51 and then 52.
        int sLeft = new BigDecimal(trimRect.left).setScale(0, RoundingMode.HALF_UP).intValue();
        int sRight = new BigDecimal(trimRect.right).setScale(0, RoundingMode.HALF_UP).intValue();
        int sTop = new BigDecimal(trimRect.top).setScale(0, RoundingMode.HALF_UP).intValue();
        int sBottom = new BigDecimal(trimRect.bottom).setScale(0, RoundingMode.HALF_UP).intValue();
        idPhoto.boundsRect.set(sLeft + 1, sTop + 1, sRight - 1, sBottom - 1);

        int v_width = layoutRect.width();
        int v_height = layoutRect.height();
        float b_width = trimRect.width();
        float b_height = trimRect.height();
        Matrix matrix = idPhoto.matrix;
        matrix.reset();
        int width = idPhoto.bitmap.getWidth();
        int height = idPhoto.bitmap.getHeight();
        float centerX = width * 1f / 2f;
        float centerY = height * 1f / 2f;

        // cropRect covers the whole bitmap in bitmap coordinates; dst is a scratch copy used to
        // measure the size after a trial scale.
        Rect temp = new Rect(0, 0, width, height);
        idPhoto.cropRect = new RectF(temp);
        RectF dst = new RectF(temp);

        // Scaling is about the bitmap centre, which does not move, so this translation later moves
        // that centre onto the frame centre.
        float translateX = trimRect.centerX() - temp.centerX();
        float translateY = trimRect.centerY() - temp.centerY();

        // When the bitmap is smaller than the frame on one side, it is scaled so it covers the
        // frame. For example, 400x300 into 900x1200 first tries 2.25, giving a height of 675,
        // which is still short, so it uses 4 to get 1600x1200.
        if (width < b_width) {
            float scale = b_width / width;
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.mapRect(dst);
            if (dst.height() < b_height) {
                scale = b_height / height;
                matrix.reset();
                matrix.postScale(scale, scale, centerX, centerY);
            }
        } else if (height < b_height) {
            float scale = b_height / height;
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.mapRect(dst);
            if (dst.width() < b_width) {
                scale = b_width / width;
                matrix.reset();
                matrix.postScale(scale, scale, centerX, centerY);
            }
        } else if (!(width > b_width && width < v_width && height > b_height && height < v_height)) {
            if (width >= v_width) {
                float scale = b_width / width;
                matrix.postScale(scale, scale, centerX, centerY);
                matrix.mapRect(dst);
                if (dst.height() < b_height) {
                    scale = b_height / height;
                    matrix.reset();
                    matrix.postScale(scale, scale, centerX, centerY);
                }
            } else if (height >= v_height) {
                float scale = b_height / height;
                matrix.postScale(scale, scale, centerX, centerY);
                matrix.mapRect(dst);
                if (dst.width() < b_width) {
                    scale = v_width * 1f / width;
                    matrix.reset();
                    matrix.postScale(scale, scale, centerX, centerY);
                }
            }
        } else {
            // A bitmap strictly between the frame and view sizes is scaled so its longer side
            // fills the view, then rescaled by the other side if it overflows. For example,
            // 950x1300 in 1000x1600 first gets 1600/1300, which makes it 1169 px wide, so 1000/950
            // is used instead.
            float scale;
            if (width > height) {
                scale = v_width * 1f / width;
            } else {
                scale = v_height * 1f / height;
            }
            matrix.postScale(scale, scale, centerX, centerY);
            matrix.mapRect(dst);
            if (dst.width() > v_width) {
                scale = v_width * 1f / width;
            } else if (dst.height() > v_height) {
                scale = v_height * 1f / height;
            }
            matrix.reset();
            matrix.postScale(scale, scale, centerX, centerY);
        }

        matrix.postTranslate(translateX, translateY);

        // The crop corners go in as x,y pairs in the order top-left, top-right, bottom-right,
        // bottom-left, in bitmap coordinates.
        float[] temps = idPhoto.corners;
        RectF crop = idPhoto.cropRect;
        temps[0] = crop.left;
        temps[1] = crop.top;
        temps[2] = crop.right;
        temps[3] = crop.top;
        temps[4] = crop.right;
        temps[5] = crop.bottom;
        temps[6] = crop.left;
        temps[7] = crop.bottom;
        // imageRect is the bitmap's bounds after the initial matrix, in view coordinates, and
        // viewRect starts as a copy of it.
        matrix.mapRect(idPhoto.imageRect, crop);
        idPhoto.viewRect.set(idPhoto.imageRect);

        idPhoto.updateOutline();
        if (idPhoto.view != null) {
            // 固定头像框位置变更
            HeadOutlineView head = idPhoto.view.headView;
            if (head != null) {
                // The head outline is laid out again against the new frame.
                head.layoutHead(trimRect);
            }
        }
    }

    /**
     * 手势触摸事件分发
     *
     * @param event {@link MotionEvent}
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (idPhoto != null) {
            float x = event.getX();
            float y = event.getY();
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                // A down event starts a pan. Any other action apart from a move, a second finger
                // included, sets -1, so panning stops until the next down event.
                idPhoto.activeHandle = 0;
            } else if (action == MotionEvent.ACTION_MOVE) {
                if (idPhoto.activeHandle == 0) {
                    // lastX and lastY are updated on every event, so the first move is measured
                    // from the down point.
                    float dx = x - idPhoto.lastX;
                    float dy = y - idPhoto.lastY;
                    Matrix matrix = idPhoto.matrix;
                    // 分别平移两个方向，超出裁剪框时撤销该方向的平移
                    matrix.postTranslate(dx, 0f);
                    idPhoto.updateOutline();
                    if (idPhoto.isCropOutOfBounds()) {
                        matrix.postTranslate(-dx, 0f);
                    }
                    matrix.postTranslate(0f, dy);
                    idPhoto.updateOutline();
                    if (idPhoto.isCropOutOfBounds()) {
                        matrix.postTranslate(0f, -dy);
                    }
                    idPhoto.updateOutline();
                }
            } else {
                idPhoto.activeHandle = -1;
            }
            idPhoto.lastX = x;
            idPhoto.lastY = y;
            // Every event also goes to the scale detector, including those that panned.
            idPhoto.scaleDetector.onTouchEvent(event);
            postInvalidate();
            // All events are consumed while the photo state exists.
            return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * 设置照片并重新布局
     *
     * @param bitmap 照片
     */
    public void setBitmap(Bitmap bitmap) {
        if (idPhoto != null) {
            idPhoto.bitmap = bitmap;
        }
        // The new layout pass refits the frame and matrix to the new bitmap.
        requestLayout();
    }

    /**
     * 更换证件照模版后，照片重置
     *
     * @param idPhoto 新的证件照模板
     */
    public void setSpecificIDPhoto(SpecificIDPhoto idPhoto) {
        if (this.idPhoto != null) {
            this.idPhoto.photo = idPhoto;
            // Rotation is cleared, and the layout pass that follows rebuilds the frame with the
            // new template's aspect ratio and fits the bitmap again.
            this.idPhoto.rotation = 0f;
            this.idPhoto.rotateDegree = 0f;
        }
        requestLayout();
    }

}
