/*
 * A full-size overlay that fills its bounds with the tips color and hides itself on the first
 * touch. The fill is drawn into a saved layer, which is then composited back. The constructor also
 * attaches a ListenerAdapter to the view through ViewHelper.
 */
package com.fenvaro.photos.id.common.ui.widget

import adapter.ListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.fenvaro.photos.id.common.R
import views.ViewHelper

class PagerPrintTips(context: Context, attr: AttributeSet) :
    View(context, attr) {

    companion object {

        @JvmField
        val initialValue = 0
    }
    private val paint:Paint

    init {
        // The view renders through a software layer, so saveLayer in onDraw works on an offscreen
        // bitmap.
        setLayerType((View.LAYER_TYPE_SOFTWARE), (null))

        paint = Paint(Paint.ANTI_ALIAS_FLAG)
        paint.xfermode = null
        paint.color = context.getColor(R.color.fenvaro_tips_color)

        val dstOutPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
        }

        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            textSize = 43.0f
            textAlign = Paint.Align.CENTER
        }

        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.parseColor("#1064FF")
        }

        Path()
        RectF()
        Rect()
        RectF()

        ViewHelper.attachListener(this, ListenerAdapter(15, this))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The saved layer covers the whole view, and restoreToCount composites it back onto the
        // canvas.
        val reset = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)
        canvas.drawRect(0.0f, 0.0f, width.toFloat(), height.toFloat(), paint)
        canvas.restoreToCount(reset)
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Any event, including the first down, makes the overlay GONE and is consumed, so it never
        // reaches the views beneath.
        visibility = GONE
        return true
    }
}
