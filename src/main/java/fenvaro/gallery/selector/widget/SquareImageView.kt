/*
 * Measures with the width spec in both directions, so an exact 300 px width also makes the height
 * 300 px.
 */
package fenvaro.gallery.selector.widget

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

class SquareImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(
    context,
    attrs, 0
) {
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
