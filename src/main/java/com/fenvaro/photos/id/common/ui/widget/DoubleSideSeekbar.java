/*
 * A horizontal slider centred on zero: the value runs from -max to +max, the active stroke grows
 * left or right from the middle of the track, and the thumb shifts by the same fraction of half
 * the track. The constructor reads resource defaults, lets styled attributes override them and
 * builds the paints. onSizeChanged then fixes the track length and onLayout the centre point and
 * thumb bounds; drawing and touch mapping depend on both. Touch events turn the finger's x into a
 * fraction of half the track, dispatchValue clamps it to an integer and notifies each listener,
 * and a release is reported separately.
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

public class DoubleSideSeekbar extends View {

    /**
     * Called in insertion order; duplicates are not filtered, so a listener added twice is called
     * twice.
     */
    public ArrayList<SeekBarListener> listeners;

    public int value = 0;
    public int max = 50;

    public float centerX;
    public float centerY;

    /**
     * Half of trackLength; it maps a value of plus or minus max to the track ends and converts
     * touch positions back into a fraction.
     */
    public float halfTrackLength;

    public int stackHeight;
    public int activeColor;
    public int inactiveColor;
    public int centerMarkColor;
    public int centerMarkHeight;

    public boolean showCenterMark = true;

    public Drawable thumb;
    public int thumbSize;

    public final Paint inactivePaint;
    public final Paint activePaint;
    public final Paint centerMarkPaint;

    /**
     * True once the gesture belongs to this view; it drives setPressed and decides whether a move
     * must first pass the touch slop.
     */
    public boolean dragging = false;

    public float touchStartX;
    public float trackLength;
    public float trackPadding;
    /**
     * Set from the latest event as (x - centerX) / halfTrackLength, negative left of centre; it
     * can exceed 1 in magnitude before dispatchValue clamps the result.
     */
    public float touchFraction;
    public final int defaultStackHeight;
    public final int touchSlop;
    public final Rect thumbBounds;


    public DoubleSideSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        Context ctx = getContext();
        Resources resources = ctx.getResources();

        defaultStackHeight = resources.getDimensionPixelSize(2131165390);
        activeColor = ctx.getColor(2131099714);
        inactiveColor = ctx.getColor(2131099715);
        thumbSize = resources.getDimensionPixelSize(2131165391);
        centerMarkHeight = resources.getDimensionPixelSize(2131165389);
        centerMarkColor = ctx.getColor(2131099716);
        thumb = ctx.getDrawable(2131231238);

        // The indices below are positions in SeekbarStyleable.ATTRS; each attribute overrides its
        // default only when present.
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
        // A stroke thinner than the default dimension is raised to it; without attribute 6,
        // stackHeight is still 0 here and becomes the default.
        stackHeight = Math.max(stackHeight, defaultStackHeight);
        // thumbSize is a half extent, so this compares the stroke with the thumb's full size; e.g.
        // stroke 30 with thumbSize 12 sets thumbSize to 60.
        if (stackHeight > thumbSize * 2) thumbSize = stackHeight * 2;


        if (typedArray.hasValue(8))
            trackPadding = typedArray.getDimensionPixelSize(8, 0);

        if (typedArray.hasValue(4))
            value = typedArray.getInt(4, 0);

        if (typedArray.hasValue(1))
            max = typedArray.getInt(1, 50);

        if (typedArray.hasValue(0))
            showCenterMark = typedArray.getBoolean(0, true);

        if (typedArray.hasValue(3))
            centerMarkHeight = typedArray.getDimensionPixelSize(3, centerMarkHeight);

        if (typedArray.hasValue(2))
            centerMarkColor = typedArray.getColor(2, centerMarkColor);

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

        centerMarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        centerMarkPaint.setStyle(Paint.Style.STROKE);
        centerMarkPaint.setColor(centerMarkColor);

        inactivePaint.setStrokeWidth(stackHeight);
        activePaint.setStrokeWidth(stackHeight);

        thumbBounds = new Rect();
        listeners = new ArrayList<>();
    }

    /**
     * Recreates the list if it was set to null, because dispatchValue and onTouchEvent iterate it
     * without checking.
     */
    public final void addListener(SeekBarListener listener) {
        if (listeners == null) listeners = new ArrayList<>();
        listeners.add(listener);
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
     * max must be non-zero because onDraw divides by it; setMax and setValue store their argument
     * as given, and only touch input is clamped to plus or minus max.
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

        // The inactive track spans trackPadding to trackPadding + trackLength, which is centred on
        // centerX when padding is applied to both sides.
        float startX = trackPadding;
        float trackY = centerY;

        canvas.drawLine(startX, trackY, startX + trackLength, trackY, inactivePaint);
        int current = this.value;
        if (current != 0) {
            // The length is abs(value) / max of half the track; e.g. value -25 with max 50 and
            // halfTrackLength 140 gives 70 px, drawn leftward from the centre.
            float activeLength = (((1.0f * Math.abs(value))) / max) * halfTrackLength;
            float center = centerX;
            float lineStart;
            float lineEnd;
            if (current > 0) {
                lineStart = center;
                lineEnd = activeLength + center;
            } else if (current < 0) {
                float start = center - activeLength;
                lineEnd = center;
                lineStart = start;
            } else {
                lineStart = center;
                lineEnd = lineStart;
            }
            float lineY = centerY;
            canvas.drawLine(lineStart, lineY, lineEnd, lineY, activePaint);
        }
        if (showCenterMark) {
            float yY = centerY;
            float lineHeight = (centerMarkHeight * 1.0f) / 2.0f;
            canvas.drawLine(centerX, yY - lineHeight, centerX, yY + lineHeight, centerMarkPaint);
        }

        canvas.save();
        // The thumb's bounds are centred on centerX in onLayout, so shifting it by the same
        // fraction of halfTrackLength keeps it at the end of the active stroke.
        canvas.translate((value * 1.0f / max) * halfTrackLength, 0.0f);
        thumb.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int measuredHeight = bottom - top;
        this.centerY = (1.0f * measuredHeight) / 2.0f;
        this.centerX = (1.0f * (right - left)) / 2.0f;
        float halfHeight = this.centerY;
        // Equivalent to stackHeight > measuredHeight; e.g. height 40 (centerY 20) with stroke 48
        // gives 24 + 20 = 44 > 40, so the stroke shrinks to 40 px.
        if ((((stackHeight * 1.0f) / 2.0f) + halfHeight) > measuredHeight) {
            stackHeight = measuredHeight;
            inactivePaint.setStrokeWidth(stackHeight);
            activePaint.setStrokeWidth(stackHeight);
        }
        int mThumbSize = thumbSize;
        // A square of side 2 * thumbSize around the view centre; the drawable keeps these bounds,
        // and onDraw moves it with a canvas translation instead.
        thumbBounds.set((int) (centerX - mThumbSize),
                (int) (centerY - mThumbSize),
                (int) (centerX + mThumbSize),
                (int) (centerY + mThumbSize)
        );
        thumb.setBounds(thumbBounds);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        float width = w;
        // Padding is removed from both sides, and if nothing is left the full width is used; e.g.
        // width 300 with padding 10 gives trackLength 280 and halfTrackLength 140.
        float available = width - (trackPadding * 2.0f);
        if (available > 0.0f) width = available;
        trackLength = width;
        halfTrackLength = trackLength / 2.0f;
    }

    /**
     * Walks every ancestor and returns true if any one can scroll vertically in either direction
     * and also delays its children's pressed state.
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
        // The cast truncates toward zero; e.g. fraction 0.499 with max 50 gives 24, while -1.3
        // gives -65, which is then clamped to -50.
        value = (int) (touchFraction * max);
        if (value > max) value = max;
        else if (value < -max) value = -max;
        for (SeekBarListener mResetButtonListener : listeners)
            mResetButtonListener.onValueChanged(value);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX();
        // E.g. centerX 150, halfTrackLength 140 and x 220 give 0.5, which is value 25 when max is
        // 50.
        touchFraction = (x - centerX) / halfTrackLength;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchStartX = x;
                // Outside a scrolling container the gesture is claimed at once and the value jumps
                // to the touch point; inside one, the decision waits for movement.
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
                // Release is reported on every up or cancel event, even when no drag started.
                for (SeekBarListener mResetButtonListener : listeners)
                    mResetButtonListener.onTouchReleased();

                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:
                if (!dragging) {
                    // Returning false leaves small moves to the scrolling parent; once movement
                    // reaches touchSlop, the parent is told to stop intercepting and dragging
                    // begins.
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
        // The pressed state mirrors dragging, so it clears on up or cancel.
        setPressed(dragging);
        return true;
    }
}
