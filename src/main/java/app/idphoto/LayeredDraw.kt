@file:JvmName("LayeredDraw")

package app.idphoto

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF

/**
 * Draws [bitmap] through [matrix] into an offscreen layer limited to [bounds], lets [block] draw
 * into the same layer (eraser strokes, masks with DST_OUT/DST_IN), then composites the layer back,
 * so those modes act on the bitmap only and not on what lies below it. The block gets the bounds,
 * the bitmap and the matrix.
 */
fun Canvas.drawBitmap(
    bitmap: Bitmap,
    matrix: Matrix,
    bounds: RectF,
    block: Function4<Canvas, RectF, Bitmap, Matrix, *>
) {
    val saveCount = saveLayer(bounds, null)
    drawBitmap(bitmap, matrix, null)
    block.invoke(this, bounds, bitmap, matrix)
    restoreToCount(saveCount)
}
