/*
 * Draws a 120-degree arc stroked with a sweep gradient, sized to the view and redrawn continuously
 * while visible. The constructor builds the three gradient colors from styled attributes.
 * onSizeChanged then derives the stroke width, arc bounds, path and shader. onVisibilityAggregated
 * rebuilds the path from the stored bounds and starts or ends the animator, whose updates only
 * invalidate the view.
 */
package fenvaro.weather.lib.ui.progress

import res.Styleables
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.SweepGradient
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import kotlin.math.min

class OptimizedRoundProgressbar : View {

    companion object {
        const val ZERO = 0
    }

    /**
     * These bounds are set in onSizeChanged and reused to rebuild the path when the view becomes
     * visible again.
     */
    var arcLeft = 0f
    var arcTop = 0f
    var arcRight = 0f
    var arcBottom = 0f

    var viewWidth = ZERO
    var viewHeight = ZERO

    var gradientColors = IntArray(3) { ZERO }
    val arcPath = Path()

    val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        repeatCount = ValueAnimator.INFINITE
        addUpdateListener {
            invalidate()
        }
    }

    val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(arcPath, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (w <= ZERO || h <= ZERO) return
        // An unchanged size skips recomputing and allocating a new shader.
        if (viewWidth == w && viewHeight == h) return

        viewWidth = w
        viewHeight = h

        // Stroke is the smaller of a fifteenth of the short side and 12dp, e.g. 300x200 px at
        // density 2 gives min(13.3, 24) = 13.3 px.
        val maxStrokeByGeometry = min(w, h) / 15f
        val maxStrokeByDisplay = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            12f,
            resources.displayMetrics
        )
        val strokeWidth = min(maxStrokeByGeometry, maxStrokeByDisplay)

        val centerX = w / 2f
        val centerY = h / 2f
        // Subtracting the full stroke width leaves half a stroke of margin, so the round caps stay
        // inside the view.
        val radius = min(centerX, centerY) - strokeWidth

        arcLeft = centerX - radius
        arcTop = centerY - radius
        arcRight = centerX + radius
        arcBottom = centerY + radius
        arcPath.reset()
        // Angles run clockwise from the positive x-axis, so the arc goes from 60 to 180 degrees,
        // passing the bottom at 90.
        arcPath.addArc(arcLeft, arcTop, arcRight, arcBottom, 60f, 120f)

        // With null positions, the three colors are spaced evenly around the full circle.
        paint.shader = SweepGradient(
            centerX, centerY,
            gradientColors,
            null,
        )
        paint.strokeWidth = strokeWidth
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        val typedArray = getContext().obtainStyledAttributes(
            attrs,
            Styleables.roundProgressbar
        )
        val defaultBackgroundColor = getContext().getColor(2131100619)
        val defaultForegroundColor = getContext().getColor(2131100618)
        val backgroundColor = typedArray.getColor(
            0,
            defaultBackgroundColor
        )
        val foregroundColor = typedArray.getColor(
            1,
            defaultForegroundColor
        )
        // Foreground at both ends makes the sweep meet itself without a seam at 0/360 degrees.
        gradientColors[0] = foregroundColor
        gradientColors[1] = backgroundColor
        gradientColors[2] = foregroundColor
        typedArray.recycle()
    }

    override fun onVisibilityAggregated(isVisible: Boolean) {
        super.onVisibilityAggregated(isVisible)
        if (isVisible) {
            arcPath.reset()
            arcPath.addArc(arcLeft, arcTop, arcRight, arcBottom, 60f, 120f)
            // This keeps the layout editor preview from running the animator.
            if (!isInEditMode) {
                animator.start()
            }
        } else {
            animator.end()
        }
    }
}
