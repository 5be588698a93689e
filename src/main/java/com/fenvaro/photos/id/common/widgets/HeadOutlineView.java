/*
 * Draws a head-position guide over a photo frame: an outline drawable sized to fit the frame,
 * lines along its top and sides, a lower guide line, and an opaque white frame border. layoutHead
 * must run first, since onDraw draws nothing while headRect and frameRect are null. One paint
 * serves both the guide lines and the border, so onDraw restores its alpha after drawing the
 * border.
 */
package com.fenvaro.photos.id.common.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.fenvaro.photos.id.common.R;

public class HeadOutlineView extends View {
    public final Paint paint;
    public final Drawable headDrawable;
    public Rect headRect;
    public RectF frameRect;

    public HeadOutlineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        this.headDrawable = context.getDrawable(R.drawable.head_outline);
        Paint paint = new Paint(1);
        this.paint = paint;
        paint.setColor(-1);
        // Alpha 153 of 255 makes the guide lines and their shadow about 60% opaque.
        paint.setAlpha(153);
    }

    public final void layoutHead(RectF rectF) {
        if (this.headRect == null) {
            this.headRect = new Rect();
        }
        // A copy, so later changes to the caller's rectangle do not move the guides.
        this.frameRect = new RectF(rectF);
        float height = rectF.height();
        // The head spans from 10% below the top to 20% above the bottom of the frame
        this.headRect.top = (int) ((0.1f * height) + rectF.top);
        this.headRect.bottom = (int) (rectF.bottom - (height * 0.2f));
        Drawable drawable = this.headDrawable;
        // The outline keeps the drawable's aspect ratio at the head height. Example: a 200x300
        // drawable and a head height of 350 give a width of about 233, so halfWidth is 116 after
        // truncation.
        int halfWidth = (int) ((((1.0f * ((float) drawable.getIntrinsicWidth())) / ((float) drawable.getIntrinsicHeight())) * ((float) this.headRect.height())) / 2.0f);
        this.headRect.left = (int) (rectF.centerX() - ((float) halfWidth));
        this.headRect.right = (int) (rectF.centerX() + ((float) halfWidth));
        drawable.setBounds(this.headRect);
        // postInvalidate requests a redraw and may be called off the UI thread.
        postInvalidate();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect rect = this.headRect;
        Paint paint = this.paint;
        if (rect != null) {
            this.headDrawable.draw(canvas);
            paint.setStrokeWidth(0.5f);
            paint.setShadowLayer(1.0f, 1.0f, 1.0f, Color.parseColor("#80414245"));
            canvas.drawLine(this.frameRect.left, (float) this.headRect.top, this.frameRect.right, (float) this.headRect.top, paint);
            canvas.drawLine((float) this.headRect.left, this.frameRect.top, (float) this.headRect.left, this.frameRect.bottom, paint);
            canvas.drawLine((float) this.headRect.right, this.frameRect.top, (float) this.headRect.right, this.frameRect.bottom, paint);
            // Guide line 380 px below the top line, or at the outline's bottom when it would leave the frame
            int guideY = this.headRect.top + 380;
            RectF rectF = this.frameRect;
            if (((float) guideY) < rectF.bottom) {
                canvas.drawLine(rectF.left, (float) guideY, this.frameRect.right, (float) guideY, paint);
            } else {
                canvas.drawLine(this.frameRect.left, (float) this.headRect.bottom, this.frameRect.right, (float) this.headRect.bottom, paint);
            }
        }
        if (this.frameRect != null) {
            paint.setStyle(Paint.Style.STROKE);
            // setColor(-1) resets alpha to full, so the border is opaque; the setAlpha after it
            // restores 153 for the next frame's guide lines.
            paint.setColor(-1);
            paint.setStrokeWidth(2.0f);
            canvas.drawRect(this.frameRect, paint);
            paint.setAlpha(153);
        }
    }
}
