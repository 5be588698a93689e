package app.portrait

import app.adapter.PathUtils
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import com.fenvaro.media.grapher.GrapherNativeBridge
import B0.I_2
import E0.d_2
import E0.f_2
import mask.MaskImage
import ya.k
import java.io.File
import java.io.FileOutputStream

class PortraitSegmenter {
    var modelHandle: Long? = null
    var modelPath = ""
    val lock = Object()
    /**
     * Volatile, so the unlocked check in segment sees a value set under the lock.
     */
    @Volatile
    var ready = false

    suspend fun initModel(context: Context) {
        val store = PortraitSegStores.getPortraitSegDataStore2(context)

        // A model is opened only when this stored flag is true; otherwise ready is set with no
        // handle.
        val changed = GuardedFlow(((store as V1.g).Y as I_2).Z, 0).k() as Boolean
        if (changed) {
            val srcAbsolutePath = context.filesDir.absolutePath
            modelPath =
                PathUtils.concat(srcAbsolutePath, "/human_seg_modnet_hrnet_w18_opt_int8.nb")
            val file = File(modelPath)
            if (file.exists()) {
                modelHandle =
                    GrapherNativeBridge.createPortraitSeg("$srcAbsolutePath/human_seg_modnet_hrnet_w18_opt_int8.nb")
            } else {
                (PortraitSegStores.getPortraitSegDataStore2(context) as V1.g).v(
                    f_2({ it[initTag] = false }, null)
                )
                // The flag was cleared first, so an interrupted copy is not left recorded as done.
                val result = runCatching {
                    context.assets.open("human_seg_modnet_hrnet_w18_opt_int8.nb").use { input ->
                        FileOutputStream("${context.filesDir.absolutePath}/human_seg_modnet_hrnet_w18_opt_int8.nb")
                            .use { out ->
                                val buffer = ByteArray(1024)
                                var read: Int
                                while (input.read(buffer).also { read = it } != -1) {
                                    out.write(buffer, 0, read)
                                }
                                out.flush()
                            }
                    }
                }
                (PortraitSegStores.getPortraitSegDataStore2(context) as V1.g).v(
                    f_2({ it[initTag] = result.isSuccess }, null)
                )
                // Created whether or not the copy succeeded.
                modelHandle =
                    GrapherNativeBridge.createPortraitSeg("$srcAbsolutePath/human_seg_modnet_hrnet_w18_opt_int8.nb")

            }
        }
        // Reached on every normal return, so waiters wake even when no model was loaded.
        synchronized(lock) {
            ready = true
            lock.notifyAll()
        }
    }

    fun segment(image: Bitmap): Bitmap {
        if (!ready) {
            try {
                synchronized(lock) {
                    // Looping rechecks ready after spurious wakeups.
                    while (!ready) {
                        lock.wait()
                    }
                }
            } catch (e: InterruptedException) {
                Log.i("PortraitSegmenter", "InterruptedException " + e.message)
            }
        }
        // Without a handle or model file, the input bitmap is returned unchanged.
        return if (modelHandle != null && !TextUtils.isEmpty(modelPath) && File(modelPath).exists()) {
            val nativeImage =
                GrapherNativeBridge.processPortraitSeg(modelHandle!!, image)
            val width = GrapherNativeBridge.imageFrameGetWidth(nativeImage)
            val height = GrapherNativeBridge.imageFrameGetHeight(nativeImage)
            val arr =
                GrapherNativeBridge.imageFrameGetBuffer(nativeImage)
            // Freed only after its width, height and buffer are read.
            GrapherNativeBridge.deleteImageFrame(nativeImage)
            MaskImage(arr, width, height).bitmap.value as Bitmap
        } else {
            image
        }
    }

    companion object {
        val initTag = d_2("portrait_seg_init")
        var instance: PortraitSegmenter? = null
    }
}
