/*
 * A RecyclerView whose height is capped. It reads a maximum height in dp from its styleable
 * attributes and measures against that cap in pixels instead of the parent's height spec.
 */
package com.fenvaro.photos.id.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.fenvaro.photos.id.R

@SuppressLint("Recycle")
class DialogRecyclerView(ctx: Context, attr: AttributeSet) :
    RecyclerView(ctx, attr) {

    private var maxHeight = 500f

    init {
        val typedArray =
            ctx.obtainStyledAttributes(attr, R.styleable.DialogRecyclerView)
        // Index 0 of the styleable holds the cap, which defaults to 500 dp when unset.
        maxHeight = typedArray.getFloat(0, 500f)
        typedArray.recycle()
    }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val metrics = context.resources.displayMetrics
        val specDimension = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, maxHeight, metrics
        )
        // The incoming heightSpec is ignored. AT_MOST lets content shorter than the cap stay
        // short.
        super.onMeasure(
            widthSpec,
            View.MeasureSpec.makeMeasureSpec(
                specDimension.toInt(),
                View.MeasureSpec.AT_MOST
            )
        )
    }
}
