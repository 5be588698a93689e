package util

import java.math.BigDecimal
import java.math.RoundingMode

/** Number helpers of the editors' size arithmetic (BaseEditorFragment.adjustPhotoSize). */
object NumberUtils {
    /** The value rounded to one decimal place, half up: 50.8333 mm gives 50.8. */
    @JvmStatic
    fun roundValue(value: Float): Float = BigDecimal(value.toString()).setScale(1, RoundingMode.HALF_UP).toFloat()
}
