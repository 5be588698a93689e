package com.fenvaro.photos.id.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that shows its drawable cut to a circle (the selected country's flag on the
 * specification catalogue). With circleDisabled it draws as a plain image view.
 */
class CircleImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @JvmField var circleDisabled = false

    // The largest square inside the padding, centred: the circle is drawn into it.
    @JvmField val drawableRect = RectF()

    private val clipPath = Path()

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        val width = (w - paddingLeft - paddingRight).toFloat()
        val height = (h - paddingTop - paddingBottom).toFloat()
        val side = minOf(width, height)
        val left = paddingLeft + (width - side) / 2f
        val top = paddingTop + (height - side) / 2f
        drawableRect.set(left, top, left + side, top + side)
        clipPath.reset()
        clipPath.addOval(drawableRect, Path.Direction.CW)
    }

    override fun onDraw(canvas: Canvas) {
        if (circleDisabled) {
            super.onDraw(canvas)
            return
        }
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
        canvas.restoreToCount(save)
    }
}
