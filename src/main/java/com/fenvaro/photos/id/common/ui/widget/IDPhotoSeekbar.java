/*
 * A one-sided slider whose value runs from 0 to max, filling the track from its left end toward
 * the thumb. The constructor reads resource defaults and styled attributes and builds the paints.
 * onSizeChanged sets the track length, and onLayout anchors the track start, the vertical centre
 * and the thumb bounds. Touch positions become a fraction of the track measured from its left end;
 * dispatchValue clamps that to 0..max and notifies listeners, and up or cancel reports a release.
 */
package com.fenvaro.photos.id.common.ui.widget;

import styleable.SeekbarStyleable;

import seekbar.SeekBarListener;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;

public class IDPhotoSeekbar extends View {

    public ArrayList<SeekBarListener> listeners;

    public int value = 0;
    public int max = 50;

    /**
     * Holds the track's left end, which is trackPadding, not the view centre; drawing, thumb
     * placement and touch mapping all measure from it.
     */
    public float centerX;
    public float centerY;

    public float trackLength;

    public int stackHeight;
    public int activeColor;
    public int inactiveColor;

    public Drawable thumb;
    public int thumbSize;

    public final Paint inactivePaint;
    public final Paint activePaint;

    public boolean dragging = false;

    public float touchStartX;
    public float trackPadding;
    public float touchFraction;
    public final int defaultStackHeight;
    public final int touchSlop;
    public final Rect thumbBounds;


    public IDPhotoSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Context ctx = getContext();
        Resources resources = ctx.getResources();

        defaultStackHeight = resources.getDimensionPixelSize(2131165390);
        activeColor = ctx.getColor(2131099714);
        inactiveColor = ctx.getColor(2131099715);
        thumbSize = resources.getDimensionPixelSize(2131165391);
        thumb = ctx.getDrawable(2131231238);


        TypedArray typedArray = ctx.obtainStyledAttributes(attrs, SeekbarStyleable.ATTRS);

        if (typedArray.hasValue(5))
            activeColor = typedArray.getColor(5, activeColor);

        if (typedArray.hasValue(7))
            inactiveColor = typedArray.getColor(7, inactiveColor);

        if (typedArray.hasValue(9))
            thumb = typedArray.getDrawable(9);

        if (typedArray.hasValue(10))
            thumbSize = typedArray.getDimensionPixelSize(10, thumbSize);

        if (typedArray.hasValue(6))
            stackHeight = typedArray.getDimensionPixelSize(6, defaultStackHeight);
        // The stroke is at least the default dimension; without attribute 6 it is still 0 here and
        // takes the default.
        stackHeight = Math.max(stackHeight, defaultStackHeight);
        // thumbSize is a half extent; when the stroke exceeds the thumb's full size, thumbSize
        // becomes twice the stroke, e.g. stroke 30 with thumbSize 12 gives 60.
        if (stackHeight > thumbSize * 2) thumbSize = stackHeight * 2;


        if (typedArray.hasValue(8))
            trackPadding = typedArray.getDimensionPixelSize(8, 0);

        if (typedArray.hasValue(4))
            value = typedArray.getInt(4, 0);

        if (typedArray.hasValue(1))
            max = typedArray.getInt(1, 50);

        typedArray.recycle();

        setFocusable(true);
        setClickable(true);

        touchSlop = ViewConfiguration.get(ctx).getScaledTouchSlop();

        inactivePaint = new Paint();
        inactivePaint.setStyle(Paint.Style.STROKE);
        inactivePaint.setStrokeCap(Paint.Cap.ROUND);
        inactivePaint.setColor(inactiveColor);

        activePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setColor(activeColor);

        inactivePaint.setStrokeWidth(stackHeight);
        activePaint.setStrokeWidth(stackHeight);

        thumbBounds = new Rect();
        listeners = new ArrayList<>();
    }

    @SuppressWarnings("unused")
    public void setStackHeight(int h) {
        stackHeight = h;
        inactivePaint.setStrokeWidth(h);
        activePaint.setStrokeWidth(stackHeight);
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setStackActiveColor(int c) {
        activeColor = c;
        activePaint.setColor(c);
        invalidate();
    }

    @SuppressWarnings("unused")
    public void setStackInActiveColor(int c) {
        inactiveColor = c;
        inactivePaint.setColor(c);
        invalidate();
    }

    /**
     * max must be non-zero because onDraw divides by it; these setters store values unclamped, and
     * only touch input is limited to 0..max.
     */
    public void setMax(int max) {
        this.max = max;
        postInvalidate();
    }

    public void setValue(int value) {
        this.value = value;
        postInvalidate();
    }

    public int getValue() {
        return value;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // track
        canvas.drawLine(centerX, centerY, centerX + trackLength, centerY, inactivePaint);

        if (value != 0) {
            // The active length is abs(value) / max of the whole track; e.g. value 20, max 50 and
            // trackLength 280 draw 112 px to the right of the track start.
            canvas.drawLine(centerX, centerY, centerX + ((1.0f * Math.abs(value)) / max) * trackLength, centerY, activePaint);
        }

        // thumb
        canvas.save();
        // The thumb's bounds are centred on the track start, so this shift places it value / max
        // along the track, at the end of the active stroke.
        canvas.translate((value * 1.0f / max) * trackLength, 0.0f);
        thumb.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measuredHeight = bottom - top;
        centerY = (1.0f * measuredHeight) / 2.0f;
        centerX = trackPadding;

        float halfHeight = centerY;
        // Same test as stackHeight > measuredHeight: a stroke thicker than the view is shrunk to
        // the view height.
        if ((((stackHeight * 1.0f) / 2.0f) + halfHeight) > measuredHeight) {
            stackHeight = measuredHeight;
            inactivePaint.setStrokeWidth(stackHeight);
            activePaint.setStrokeWidth(stackHeight);
        }
        int mThumbSize = thumbSize;
        // centerX is truncated before subtracting, which gives a square of side 2 * thumbSize
        // around the track start.
        thumbBounds.set((int) centerX - mThumbSize,
                (int) centerY - mThumbSize,
                (int) centerX + mThumbSize,
                (int) centerY + mThumbSize
        );
        thumb.setBounds(thumbBounds);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        float width = w;
        float available = width - (trackPadding * 2.0f);
        // E.g. width 300 with padding 10 leaves 280; if the padding uses up the whole width, the
        // full width is kept.
        if (available > 0.0f) width = available;
        trackLength = width;
    }

    /**
     * Returns true when any ancestor can scroll vertically and delays its children's pressed
     * state, so a touch inside it may turn into a scroll.
     */
    public final boolean isParentScrollable() {
        for (ViewParent parent = getParent(); parent instanceof ViewGroup; parent = parent.getParent()) {
            ViewGroup viewGroup = (ViewGroup) parent;
            if ((viewGroup.canScrollVertically(1) || viewGroup.canScrollVertically(-1)) && viewGroup.shouldDelayChildPressedState()) {
                return true;
            }
        }
        return false;
    }

    public final void dispatchValue() {
        // Truncates toward zero; e.g. fraction 0.5 with max 50 gives 25. A touch left of the track
        // start gives a negative number, clamped to 0, and a touch past the end clamps to max.
        value = (int) (touchFraction * max);
        if (value > max) value = max;
        else if (value < 0) value = 0;
        for (SeekBarListener mResetButtonListener : listeners)
            mResetButtonListener.onValueChanged(value);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        // Measured from the track start; e.g. padding 10, trackLength 280 and x 150 give 0.5.
        touchFraction = (x - centerX) / trackLength;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = x;
                // Claims the gesture immediately only when no ancestor scrolls; otherwise it waits
                // for a move beyond touchSlop.
                if (!isParentScrollable()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    requestFocus();
                    dragging = true;

                    dispatchValue();
                    invalidate();
                    break;
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                for (SeekBarListener mResetButtonListener : listeners)
                    mResetButtonListener.onTouchReleased();

                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Small moves inside a scroller return false so the parent can scroll; larger
                    // ones take over the gesture and start dragging.
                    if (isParentScrollable() && Math.abs(x - touchStartX) < touchSlop)
                        return false;

                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                dragging = true;
                dispatchValue();
                invalidate();
                break;

            default:
                break;
        }
        // The pressed state follows dragging, so it clears on up or cancel.
        setPressed(dragging);
        return true;
    }
}
