/*
 * Tints its image with one of four colors read from XML, picking the color again whenever pressed,
 * selected or enabled state changes. The colors are read once from EditorAttrIds.colorAttrs at
 * construction. Each state hook swaps colorFilter for a ResultHelper filter built from the chosen
 * color.
 */
package com.fenvaro.photos.gallery.simple.widget.colorfilter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import helper.ResultHelper
import app.editor.resources.EditorAttrIds

@SuppressLint("CustomViewStyleable")
class ColorFilterImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, 0) {
    private var normalColor = Color.WHITE
    private var selectedColor = Color.WHITE
    private var disabledColor = Color.WHITE
    private var pressedColor = Color.WHITE

    init {
        // Indexes follow the attribute array: 0 normal, 1 disabled, 2 pressed, 3 selected; any
        // unset color stays white.
        val typedArray = context.obtainStyledAttributes(attrs, EditorAttrIds.colorAttrs)
        normalColor = typedArray.getColor(0, Color.WHITE)
        selectedColor = typedArray.getColor(3, Color.WHITE)
        disabledColor = typedArray.getColor(1, Color.WHITE)
        pressedColor = typedArray.getColor(2, Color.WHITE)
        // Recycled after the last read; the TypedArray must not be touched afterwards.
        typedArray.recycle()
        colorFilter = ResultHelper.colorFilter(normalColor)
    }


    /**
     * setPressed calls this. For an enabled, selected view, a press shows pressedColor and release
     * returns to selectedColor.
     */
    override fun dispatchSetPressed(pressed: Boolean) {
        super.dispatchSetPressed(pressed)
        colorFilter =
            if (isEnabled && pressed) ResultHelper.colorFilter(pressedColor)
            else if (!pressed && isSelected) ResultHelper.colorFilter(selectedColor)
            else ResultHelper.colorFilter(normalColor)
    }

    override fun dispatchSetSelected(selected: Boolean) {
        super.dispatchSetSelected(selected)
        if (selected) {
            colorFilter =
                if (isEnabled)
                    ResultHelper.colorFilter(selectedColor)
                else
                    ResultHelper.colorFilter(disabledColor)
        } else {
            colorFilter =
                if (!isEnabled)
                    ResultHelper.colorFilter(disabledColor)
                else
                    ResultHelper.colorFilter(normalColor)
        }
    }

    /**
     * Disabled wins over selection here, then selected over normal.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        colorFilter =
            if (!isEnabled)
                ResultHelper.colorFilter(disabledColor)
            else
                if (isSelected) ResultHelper.colorFilter(selectedColor)
                else ResultHelper.colorFilter(normalColor)
    }
}
