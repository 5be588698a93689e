/*
 * Draws one line of text, centred in the view and filled with a horizontal linear gradient that
 * spans exactly the text's width. init reads the text, size, bold style and two or three colours
 * from styled attributes, and measures the text width and font height. setText measures them
 * again. These two values drive onMeasure for content sizing, onDraw for centring and updateShader
 * for the gradient's span. The gradient's position depends on the view width, so the shader is
 * rebuilt in onSizeChanged and whenever the text changes.
 */
package com.fenvaro.photos.id.common.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.fenvaro.photos.id.common.R

class GradientTextView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : View(context, attributeSet, 0) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Set once in init. colors holds two or three entries, and positions always has the same
     * length.
     */
    private val colors: IntArray?
    private val positions: FloatArray?

    private var textWidth = 0f
    private var textHeight = 0f

    private var text: String = ""

    init {
        val colors = mutableListOf<Int>()
        val a = context.obtainStyledAttributes(
            attributeSet, R.styleable.GradientTextView, 0, 0
        )

        // Attributes are read by their index within R.styleable.GradientTextView: 3 text, 4 size,
        // 5 style, 2 start colour, 0 middle colour, 1 end colour.
        text = a.getString(3) ?: ""
        a.getText(3)
        // If no size is given, the text size falls back to 1 pixel.
        paint.textSize = a.getDimension(4, 1f)
        val textStyle = a.getString(5)
        // Only the exact string "bold" switches to the bold typeface. Any other value, or none,
        // keeps the default.
        if (textStyle == "bold") {
            paint.typeface = Typeface.DEFAULT_BOLD
        }

        colors.add(a.getColor(2, context.getColor(android.R.color.black)))
        // A middle colour of 0 (unset, or fully transparent black) counts as absent, which leaves
        // a two-stop gradient.
        a.getColor(0, 0).also {
            if (it != 0) {
                colors.add(it)
            }
        }
        colors.add(a.getColor(1, context.getColor(android.R.color.black)))

        this.colors = colors.toIntArray()
        // Three colours get stops at 0, 0.5 and 1, so the middle colour sits at the text's centre.
        // Two colours get stops at 0 and 1.
        this.positions = if (colors.size == 3) {
            floatArrayOf(0f, 0.5f, 1f)
        } else {
            floatArrayOf(0f, 1f)
        }

        a.recycle()

        textWidth = paint.measureText(text)
        val fm = paint.fontMetrics
        // The height is the full font box from top to bottom, whatever glyphs the text actually
        // contains.
        textHeight = fm.bottom - fm.top
    }

    private fun updateShader() {
        // With empty text the width is 0 and any previous shader is kept. The gradient runs from
        // the text's start x over the text width.
        if (textWidth > 0f && colors != null && positions != null) {
            // This uses the same start x as onDraw, so the gradient lines up with the drawn
            // glyphs. For example, width 300, padding 10 on each side and text width 100 give
            // (300-20-100)/2+10 = 100, so the gradient runs from 100 to 200. CLAMP repeats the end
            // colours outside that span.
            val startX = (width - paddingLeft - paddingRight - textWidth) / 2f + paddingLeft
            val shader = LinearGradient(
                startX, 0f, startX + textWidth, 0f,
                colors,
                positions,
                Shader.TileMode.CLAMP
            )
            paint.shader = shader
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fm = paint.fontMetrics
        // y is the offset from the vertical centre to the baseline that centres the font box. For
        // example, top -30 and bottom 8 give 19-8 = 11, so the baseline is height/2+11. Vertical
        // padding is not applied here.
        val y = (fm.bottom - fm.top) / 2 - fm.bottom
        val baseline = height / 2f + y
        // 计算文本的 X 坐标，使其在 View 的中心
        val startX = (width - paddingLeft - paddingRight - textWidth) / 2f + paddingLeft

        canvas.drawText(text, startX, baseline, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        var width: Int
        var height: Int

        // An EXACTLY size is taken as given. Otherwise the size is the text size plus padding,
        // truncated to an Int, and capped at the limit under AT_MOST; UNSPECIFIED gets the full
        // content size.
        if (widthMode == MeasureSpec.EXACTLY) {
            width = widthSize
        } else {
            width = (textWidth + paddingLeft + paddingRight).toInt()
            if (widthMode == MeasureSpec.AT_MOST) {
                width = width.coerceAtMost(widthSize)
            }
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            height = heightSize
        } else {
            height = (textHeight + paddingTop + paddingBottom).toInt()
            if (heightMode == MeasureSpec.AT_MOST) {
                height = height.coerceAtMost(heightSize)
            }
        }

        setMeasuredDimension(width, height)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The shader's start x depends on the width, so a new size needs a new gradient.
        updateShader()
    }

    fun setText(text: String) {
        // Setting the same text again does nothing, which avoids a needless relayout.
        if (this.text != text) {
            this.text = text
            textWidth = paint.measureText(text)
            val fm = paint.fontMetrics
            textHeight = fm.bottom - fm.top
            // This shader uses the current width. If the relayout then changes the size,
            // onSizeChanged rebuilds it again.
            updateShader()
            requestLayout()
            invalidate()
        }
    }
}
