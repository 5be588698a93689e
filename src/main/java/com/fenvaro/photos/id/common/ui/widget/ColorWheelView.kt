package com.fenvaro.photos.id.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.fenvaro.photos.id.common.R
import listener.ColorPickerCallback

/**
 * Horizontal hue bar running from hue 360 at the left edge to 0 at the right. It pushes the chosen
 * hue into a ColorPickerView.
 */
class ColorWheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs) {

    /**
     * The drawable for drawing the thumb slider.
     */
    private val thumbDrawable: Drawable?

    /**
     * The thumb slider width.
     */
    private val thumbWidth: Int

    /**
     * The thumb slider height.
     */
    private val thumbHeight: Int

    /**
     * The paint for drawing the color wheel gradient.
     */
    private val wheelPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * The view's bounds, including padding.
     */
    private val viewBounds = RectF()

    /**
     * The color wheel gradient's bounds.
     */
    private val wheelBounds = RectF()

    /**
     * The corner radius of the view.
     */
    private val cornerRadius: Float

    /**
     * The hue value that determines the currently selected color.
     */
    private var hue = 180f

    /**
     * Listener.
     */
    var onColorWheelListener: ColorPickerCallback? = null

    /**
     * Draw the thumb slider over the color wheel gradient.
     *
     * @param canvas The canvas to draw on.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The bar is cornerRadius tall and the corners use half of that, so both ends are fully
        // rounded.
        canvas.drawRoundRect(wheelBounds, cornerRadius / 2, cornerRadius / 2, wheelPaint)
        thumbDrawable?.draw(canvas)
    }

    /**
     * Set the wheelBounds and wheelPaint's shader.
     *
     * @param changed Whether the view's size or position has changed.
     * @param left    The left coordinate of the view.
     * @param top     The top coordinate of the view.
     * @param right   The right coordinate of the view.
     * @param bottom  The bottom coordinate of the view.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (changed) {
            viewBounds.set(
                0f,
                0f,
                (right - left).toFloat(),
                (bottom - top).toFloat()
            )

            // Centred vertically and inset horizontally by half the thumb width, so the thumb can
            // centre on either end without clipping.
            val wheelTop = (viewBounds.height() - cornerRadius) / 2
            wheelBounds.set(
                viewBounds.left + thumbWidth / 2,
                wheelTop,
                viewBounds.right - thumbWidth / 2,
                wheelTop + cornerRadius
            )

            // The gradient is built only on the first layout. Later layouts keep its original
            // coordinates.
            if (wheelPaint.shader == null) {
                // A gradient of color starting from left to right with HSV.
                // The 361 colors run from hue 360 down to hue 0.
                val linearGradient = LinearGradient(
                    wheelBounds.left,
                    wheelBounds.top,
                    wheelBounds.right,
                    wheelBounds.bottom,
                    IntArray(361) { Color.HSVToColor(floatArrayOf((360 - it).toFloat(), 1f, 1f)) },
                    null,
                    Shader.TileMode.CLAMP
                )

                wheelPaint.shader = linearGradient
            }
            updateThumbBounds()
        }
    }

    /**
     * Handles touch events on the view and update the thumb slider's position and the selected color.
     *
     * @param event The motion event.
     * @return Always true.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (wheelBounds.left <= it.x && it.x <= wheelBounds.right) {
                val x: Float = when {
                    it.x < wheelBounds.left -> 0f
                    it.x > wheelBounds.right -> wheelBounds.width()
                    else -> it.x - wheelBounds.left
                }
                // For example, a touch a quarter of the way across gives hue 270.
                hue = 360 - x * 360 / wheelBounds.width()
                updateThumbBounds()
                invalidate()
                onColorWheelListener?.let { listener ->
                    val view = listener as ColorPickerView
                    view.hue = hue
                    // The shader is rebuilt before recomputing the color, so the square shows the
                    // new hue. The selector's saturation and value are kept.
                    view.updateShader()
                    view.invalidate()
                    view.updateColorFromPosition()
                }
            }
        }
        return true
    }

    /**
     * Computing thumb related information.
     */
    private fun updateThumbBounds() {
        thumbDrawable?.let {
            // Inverse of the touch mapping. For example, hue 90 on a bar 360 pixels wide starting
            // at 0 gives x = 270.
            val x: Int = if (hue == 360f) {
                wheelBounds.left.toInt()
            } else {
                (wheelBounds.width() - hue * wheelBounds.width() / 360 + wheelBounds.left).toInt()
            }

            val left = x - thumbWidth / 2
            val centerY = wheelBounds.centerY()
            val y: Int = (centerY - thumbHeight / 2).toInt()
            val right = x + thumbWidth / 2
            val bottom = (centerY + thumbHeight / 2).toInt()
            // onDraw uses these bounds. With no thumb drawable, nothing is positioned or drawn.
            it.setBounds(left, y, right, bottom)
        }
    }

    /**
     * Copies the color's hue, saturation and value into the picker without notifying its listener.
     * The thumb moves only on the next layout or touch. Before the picker is laid out the selector
     * lands at the origin, until its onLayout recomputes it from color.
     */
    fun setInitColor(color: Int) {
        val hsv = FloatArray(3)
        Color.colorToHSV(color, hsv)
        hue = hsv[0]
        onColorWheelListener?.let {
            val view = it as ColorPickerView
            view.hue = hsv[0]
            view.updateShader()
            view.selectorX = view.pickerBounds.left + view.pickerBounds.width() * hsv[1]
            view.selectorY = view.pickerBounds.top + (1 - hsv[2]) * view.pickerBounds.height()
            view.color = Color.HSVToColor(floatArrayOf(hsv[0], hsv[1], hsv[2]))
            view.invalidate()
        }
    }

    /**
     * Initializing the wheel view. Load thumb slider drawable.
     */
    init {
        cornerRadius = resources.getDimension(R.dimen.dimen_4_4)

        // A missing drawable leaves the thumb sizes at 0.
        thumbDrawable = resources.getDrawable(
            R.drawable.fenvaro_gradient_color,
            null
        )

        // Get thumb slider width and height
        thumbHeight = thumbDrawable?.intrinsicHeight ?: 0
        thumbWidth = thumbDrawable?.intrinsicWidth ?: 0
    }

}
