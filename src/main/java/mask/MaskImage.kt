package mask

import android.graphics.Bitmap
import java.nio.ByteBuffer

/**
 * A segmentation mask read back from the native portrait segmenter: one byte per pixel, row by
 * row, the portrait's coverage of that pixel. [bitmap] turns it into an ALPHA_8 bitmap on first use.
 */
class MaskImage(val buffer: ByteArray, val width: Int, val height: Int) {
    val bitmap: Lazy<Bitmap> = lazy {
        Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8).apply {
            copyPixelsFromBuffer(ByteBuffer.wrap(buffer))
        }
    }
}
