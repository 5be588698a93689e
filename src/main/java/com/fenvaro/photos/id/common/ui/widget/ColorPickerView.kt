/*
 * A saturation and value picker for a single hue. It draws a rounded area shaded by a white-to-hue
 * horizontal gradient multiplied by a white-to-black vertical gradient, with a two-ring selector
 * on top. onLayout sizes the area and places the selector from the current color. Touches inside
 * the area move the selector, and updateColorFromPosition converts its position back into a color.
 * Code that changes hue from outside must then call updateShader and invalidate, because the
 * gradient reads hue only when it is rebuilt. The listener is cast to a FragmentCallback whose
 * fragment's colorTarget decides which view-model update receives the new color.
 */
package com.fenvaro.photos.id.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import callback.FragmentCallback
import com.fenvaro.photos.id.common.R
import com.fenvaro.photos.id.common.data.bean.BackgroundColor
import app.editor.ui.ColorPickerFragment
import listener.ColorChangedListener
import listener.ColorPickerCallback
import app.backgrounds.tasks.ResetEffect as BackgroundColorTarget
import app.backgrounds.tasks.ShowErrorEffect as SolidColorTarget

class ColorPickerView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    View(context, attrs), ColorPickerCallback {

    /**
     * View bounds.
     */
    private val viewBounds = RectF()

    /**
     * Picker bounds.
     */
    val pickerBounds = RectF()

    /**
     * Corner radius.
     */
    private val cornerRadius: Float

    /**
     * Outer radius.
     */
    private val outerRadius = resources.getDimension(R.dimen.dimen_12_2)

    /**
     * Inner radius.
     */
    private val innerRadius = resources.getDimension(R.dimen.dimen_8_1)

    /**
     * Indicator x position.
     */
    var selectorX = 0f

    /**
     * Indicator y position.
     */
    var selectorY = 0f

    /**
     * Gradient paint.
     */
    private val gradientPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Hue of the HSV color.
     */
    var hue = 180f

    /**
     * Color.
     */
    var color = Color.HSVToColor(floatArrayOf(hue, 1f, 1f))

    /**
     * Circle paint.
     */
    private val circlePaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * HSV color.
     */
    private val hsv = FloatArray(3)

    /**
     * Listener.
     */
    var onColorChangedListener: ColorChangedListener? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRoundRect(pickerBounds, cornerRadius, cornerRadius, gradientPaint)
        // Both rings use the same stroked paint and are drawn after the gradient, so they sit on
        // top of it.
        canvas.drawCircle(selectorX, selectorY, outerRadius, circlePaint)
        canvas.drawCircle(selectorX, selectorY, innerRadius, circlePaint)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Bounds, shader and selector are recomputed only when the size or position has changed.
        if (changed) {
            viewBounds.set(
                0f,
                0f, (right - left).toFloat(),
                (bottom - top).toFloat()
            )

            // The picker is inset by outerRadius minus innerRadius on every side. For example,
            // with radii 12 and 8 on a 200-wide view, the picker spans 4 to 196.
            pickerBounds.set(
                viewBounds.left + outerRadius - innerRadius,
                viewBounds.top + outerRadius - innerRadius,
                viewBounds.right - outerRadius + innerRadius,
                viewBounds.bottom - outerRadius + innerRadius
            )

            // The gradients are built in absolute pickerBounds coordinates, so they must be
            // rebuilt after the bounds change.
            updateShader()

            Color.colorToHSV(color, hsv)
            // Saturation maps left to right, and value maps from 1 at the top to 0 at the bottom.
            // For example, s=0.5 and v=0.25 on a 192-square picker at (4,4) gives x=100 and y=148.
            selectorX = pickerBounds.left + pickerBounds.width() * hsv[1]
            selectorY =
                pickerBounds.top + (1 - hsv[2]) * pickerBounds.height()
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            // Touches outside the picker area leave the selector unchanged but are still consumed.
            if (pickerBounds.contains(it.x, it.y)) {
                selectorX = it.x
                selectorY = it.y
                invalidate()
                updateColorFromPosition()
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // the down event.
        return true
    }

    /**
     * Update color from selector view position.
     */
    fun updateColorFromPosition() {
        val width = pickerBounds.width()
        val height = pickerBounds.height()

        val x = selectorX - pickerBounds.left
        val y = selectorY - pickerBounds.top

        // This inverts the onLayout mapping. Horizontal offset becomes saturation and vertical
        // offset becomes 1 minus value, with the current hue kept.
        val newColor =
            Color.HSVToColor(floatArrayOf(hue, x / width, 1 - y / height))

        color = newColor

        onColorChangedListener?.let {
            // The listener must be a FragmentCallback whose fragment is a ColorPickerFragment;
            // otherwise these casts throw.
            val fragment = (it as FragmentCallback).fragment as ColorPickerFragment
            val target = fragment.colorTarget
            // For any other target type, the color field is updated but no view model is told.
            if (target is SolidColorTarget) {
                fragment.viewModel.value.updateColor(newColor)
            } else if (target is BackgroundColorTarget) {
                // The constructor values are overwritten straight away: the color is marked custom
                // and set to the picked color.
                val backgroundColor = BackgroundColor(false, 0)
                backgroundColor.isCustom = true
                backgroundColor.color = newColor
                fragment.viewModel.value.updateBackgroundColor(backgroundColor)
            }
        }
    }

    /**
     * Update shader.
     */
    fun updateShader() {
        val verticalGradient = LinearGradient(
            pickerBounds.left,
            pickerBounds.top,
            pickerBounds.left,
            pickerBounds.bottom,
            Color.WHITE,
            Color.BLACK,
            Shader.TileMode.CLAMP
        )

        val horizontalGradient = LinearGradient(
            pickerBounds.left,
            pickerBounds.top,
            pickerBounds.right,
            pickerBounds.top,
            Color.WHITE,
            Color.HSVToColor(floatArrayOf(hue, 1f, 1f)),
            Shader.TileMode.CLAMP
        )

        // With MULTIPLY, the top-left corner is white, the top-right corner is the pure hue, and
        // the bottom edge is black.
        gradientPaint.shader =
            ComposeShader(
                horizontalGradient,
                verticalGradient,
                PorterDuff.Mode.MULTIPLY
            )
    }

    /**
     * Init view.
     */
    init {
        // Hardware acceleration before API 28 does not draw shadow layers on shapes, so the
        // selector shadow set below needs this software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
        cornerRadius = resources.getDimension(R.dimen.dimen_4_0)

        with(circlePaint) {
            style = Paint.Style.STROKE
            strokeWidth = resources.getDimension(R.dimen.color_picker_stroke_width)
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.WHITE
            setShadowLayer(2f, 2f, 2f, 0x33000000)
        }
    }
}
