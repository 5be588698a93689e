/*
 * Draws a dimming overlay over the whole view and cuts a rounded transparent hole around an anchor
 * view. It can also draw a blue callout box with a small downward arrow and centred text just
 * above that hole. Callers set anchorView, anchorPadding, offsetY and tipText before the view
 * draws. If the anchor or the padding is null, only the dim layer is drawn. A touch anywhere hides
 * the overlay, and when a listener is set it records in the saved fragment's preferences that the
 * first-entry tip was seen.
 */
package com.fenvaro.photos.id.widget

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
import listener.PrintTipsHandler
import com.fenvaro.photos.id.R
import com.fenvaro.photos.id.fragment.SavedFragment
import listeners.PrintTipsListener

class PagerPrintTips(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {


    init {
        setLayerType(LAYER_TYPE_SOFTWARE, null) // 确保支持 PorterDuff 模式
    }

    /**
     * Its screen position is read on every draw, so the hole follows the anchor's current
     * location; null leaves the whole view dimmed.
     */
    var anchorView: View? = null
    /**
     * Read as left, top, right and bottom growth of the hole at indices 0 to 3, so it needs at
     * least four entries.
     */
    var anchorPadding: FloatArray? = null
    /**
     * Subtracted from the anchor's screen y for both the top and bottom of the hole, so it has to
     * match how far this view sits below the screen's top for the hole to line up.
     */
    var offsetY: Int = 0

    val textSize = 43f
    val boxRadius = 10f
    /**
     * Used only for the hole's corners; the callout box uses the fixed boxRadius.
     */
    var cornerRadius = 0f

    /**
     * When blank, the box, arrow and text are all skipped and only the dim layer and hole are
     * drawn.
     */
    var tipText = ""
    /**
     * Gap between the hole's top and the box's bottom; the arrow is drawn 20 px tall inside this
     * gap, pointing down at the hole.
     */
    val arrowHeight = 50f
    val arrowGap = 45f
    /**
     * Extra width added to the measured text width when sizing the box leftwards from the hole's
     * right edge.
     */
    val textPadding = 100f


    override fun onDraw(canvas: Canvas) {
        // Everything below is drawn into an offscreen layer, so the DST_OUT hole erases only the
        // dim fill and the content under this view shows through; restoreToCount then merges the
        // layer back.
        super.onDraw(canvas)

        // 创建离屏缓冲区
        val saveCount = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null)

        // 绘制半透明背景
        val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        backgroundPaint.xfermode = null
        backgroundPaint.color = context.getColor(R.color.id_99000000)
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), backgroundPaint)

        // Filled from getLocationOnScreen despite its name, so offsetY is what maps it into this
        // view's coordinates.
        val locationInWindow = IntArray(2)

        // 绘制透明区域
        anchorView?.let { view ->
            view.getLocationOnScreen(locationInWindow)

            // Example: an anchor at screen (100, 600) sized 200x80, padding [10, 10, 10, 10] and
            // offsetY 50 give a hole of left 90, top 540, right 310, bottom 640.
            anchorPadding?.let { padding ->
                val holeRect = RectF(
                    locationInWindow[0] - padding[0],
                    locationInWindow[1] - offsetY - padding[1],
                    locationInWindow[0] + view.width + padding[2],
                    locationInWindow[1] - offsetY + view.height + padding[3]
                )

                val holePaint = Paint(Paint.ANTI_ALIAS_FLAG)
                holePaint.color = Color.WHITE
                holePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) // 裁剪区域
                // With DST_OUT only the paint's alpha counts, so opaque white clears the dim
                // pixels completely inside the rounded hole.
                canvas.drawRoundRect(holeRect, cornerRadius, cornerRadius, holePaint)

                // tips背景+文字
                if (tipText.isNotBlank()) {
                    // 测量文本的宽度和高度
                    val textBounds = Rect()
                    val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = Color.WHITE
                        textSize = this@PagerPrintTips.textSize
                        textAlign = Paint.Align.CENTER
                    }
                    textPaint.getTextBounds(tipText, 0, tipText.length, textBounds)

                    // 矩形框的位置和大小
                    val rectLeft = if (holeRect.right - textBounds.width() - textPadding < 0f) {
                        // The box is right-aligned with the hole and grows leftwards by text width
                        // plus textPadding. With hole right 310 and text width 150, left is 60;
                        // with width 250 it would be -40, so it is clamped to 0.
                        0f
                    } else {
                        holeRect.right - textBounds.width() - textPadding
                    }

                    val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
                        color = Color.parseColor("#1064FF") // 矩形框背景颜色
                    }

                    // With hole top 540 and text height 40, the box spans from y 365 (540 - 40 -
                    // 135) down to y 490 (540 - 50).
                    val boxRect = RectF(
                        rectLeft,
                        holeRect.top - textBounds.height() - arrowGap * 3, // 在目标区域上方
                        holeRect.right,
                        holeRect.top - arrowHeight
                    )

                    // 绘制圆角矩形
                    canvas.drawRoundRect(boxRect, boxRadius, boxRadius, boxPaint)

                    // 三角形的位置和大小
                    val trianglePath = Path().apply {
                        // The apex sits at the hole's horizontal centre, 20 px below the box
                        // bottom, with a 40 px wide base on the box edge.
                        moveTo(
                            holeRect.right - holeRect.width() / 2,
                            holeRect.top - arrowHeight + 20
                        ) // 三角形顶点
                        lineTo(
                            holeRect.right - holeRect.width() / 2 + 20,
                            holeRect.top - arrowHeight
                        )
                        lineTo(
                            holeRect.right - holeRect.width() / 2 - 20,
                            holeRect.top - arrowHeight
                        )
                        close()
                    }

                    // 绘制三角形
                    canvas.drawPath(trianglePath, boxPaint)

                    // 绘制文本
                    val textX = rectLeft + (holeRect.right - rectLeft) / 2
                    // This is a text baseline, not a top: with hole top 540 it is 445, and textX
                    // is the box's centre because the paint uses Align.CENTER.
                    val textY = holeRect.top - arrowHeight - arrowGap
                    canvas.drawText(tipText, textX, textY, textPaint)


                }


            }

        }

        // 恢复离屏缓冲区
        canvas.restoreToCount(saveCount)
    }

    /**
     * While null, a touch only hides the overlay and writes nothing.
     */
    private var printTipsListener: PrintTipsListener ?= null

    /**
     * Any touch hides the overlay and is consumed, so nothing below receives it. The listener must
     * be a PrintTipsHandler whose target is a SavedFragment, and false is stored under
     * "pref_first_entry_save_view".
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        visibility = GONE
        printTipsListener?.let {
            val contactFragment = (it as PrintTipsHandler).target as SavedFragment
            contactFragment.isFirstEntry = false
            // The preference write uses apply, which updates memory at once and saves to disk in
            // the background.
            contactFragment.prefs.value
                .edit()
                .putBoolean("pref_first_entry_save_view", contactFragment.isFirstEntry)
                .apply()
        }
        // After the first touch the view is GONE, so it gets no further touches.
        return true
    }

    /**
     * The only place the listener is assigned.
     */
    fun setPrintTipsListener(listener : PrintTipsListener) {
        this.printTipsListener = listener
    }

}
