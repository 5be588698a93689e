// Stand-in for the app's GL thread (src/main/java/media/gl/GlThread.kt), which holds an EGL
// context and composes a saved ID photo on the GPU (the photo texture over the background one,
// read back with glReadPixels). Robolectric has no EGL or GLES, so this thread composes the same
// two frames with a Canvas: the back frame, then the front frame over it, each from its rect onto
// the whole output, and hands the pixels (RGBA, width * height * 4 bytes) to the submitted
// callback on this thread, as the GL thread does.
package media.gl

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Handler
import android.os.HandlerThread
import callback.BooleanCallback
import java.nio.ByteBuffer

class GlThread : HandlerThread("media.cv.GlThread") {
    private var front: Bitmap? = null
    private var frameRect: Rect? = null
    private var back: Bitmap? = null
    private var bufferRect: Rect? = null
    private val handler: Handler

    init {
        start()
        handler = Handler(looper)
    }

    /** Sets the front (photo) and back (background) frames of the next composition. */
    fun setFrames(front: Bitmap, frameRect: Rect?, back: Bitmap, bufferRect: Rect?) {
        handler.post {
            this.front = front
            this.frameRect = frameRect
            this.back = back
            this.bufferRect = bufferRect
        }
    }

    /** Composes the frames set last and hands the pixels to [intent]. */
    fun submitFrame(intent: BooleanCallback) {
        handler.post {
            val back = this.back ?: return@post
            val front = this.front ?: return@post
            val output = Bitmap.createBitmap(back.width, back.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(output)
            val whole = Rect(0, 0, output.width, output.height)
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            canvas.drawBitmap(back, bufferRect, whole, paint)
            canvas.drawBitmap(front, frameRect, whole, paint)
            val pixels = ByteBuffer.allocate(output.byteCount)
            output.copyPixelsToBuffer(pixels)
            pixels.rewind()
            output.recycle()
            intent.onPixelsReady(pixels)
        }
    }

    /** Ends the thread once what was submitted is done. */
    fun release() {
        quitSafely()
    }
}
