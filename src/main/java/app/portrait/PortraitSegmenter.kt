/*
 * Loads a native portrait segmentation model from the app's files directory and uses it to turn
 * bitmaps into mask bitmaps. initModel reads the same preference flag the asset copier sets and
 * loads a model only when that flag is true, recopying the asset first if the file has gone
 * missing. segment blocks its callers on lock until initModel has finished. It then runs the model
 * when a handle and the model file both exist, and otherwise returns the input bitmap unchanged.
 */
package app.portrait

import app.adapter.PathUtils
import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import android.util.Log
import com.fenvaro.media.grapher.GrapherNativeBridge
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import mask.MaskImage
import kotlinx.coroutines.flow.first
import java.io.File
import java.io.FileOutputStream

class PortraitSegmenter {
    /**
     * Null until a native model is created; segment treats null as no model and passes images
     * straight through.
     */
    @JvmField var modelHandle: Long? = null
    var modelPath = ""
    val lock = Object()
    /**
     * Written under lock but read without it in segment as a fast path, which is why it is
     * volatile.
     */
    @Volatile
    var ready = false

    suspend fun initModel(context: Context) {
        try {
        val store = PortraitSegStores.getPortraitSegDataStore(context)

        val changed = store.data.first()[initTag] ?: false
        // A false or missing flag means no model is loaded by this call; ready is still set in the
        // finally block.
        if (changed) {
            val srcAbsolutePath = context.filesDir.absolutePath
            modelPath =
                PathUtils.concat(srcAbsolutePath, "/human_seg_modnet_hrnet_w18_opt_int8.nb")
            val file = File(modelPath)
            if (file.exists()) {
                modelHandle =
                    GrapherNativeBridge.createPortraitSeg("$srcAbsolutePath/human_seg_modnet_hrnet_w18_opt_int8.nb")
            } else {
                // Cleared before copying, so a copy that never completes leaves the flag false
                // rather than pointing at a partial file.
                store.edit { it[initTag] = false }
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
                store.edit { it[initTag] = result.isSuccess }
                // Created only when the copy succeeded.
                if (result.isSuccess) {
                    modelHandle =
                        GrapherNativeBridge.createPortraitSeg("$srcAbsolutePath/human_seg_modnet_hrnet_w18_opt_int8.nb")
                }

            }
        }
        } finally {
        // Reached on every return, normal or not, so waiters wake even when no model was loaded.
        synchronized(lock) {
            ready = true
            lock.notifyAll()
        }
        }
    }

    fun segment(image: Bitmap): Bitmap {
        // This unsynchronized read of the volatile flag lets callers skip the lock once
        // initialization is done.
        if (!ready) {
            try {
                synchronized(lock) {
                    // Re-checks after each wake, because wait can return without a matching
                    // notify.
                    while (!ready) {
                        lock.wait()
                    }
                }
            } catch (e: InterruptedException) {
                // On interrupt, the thread's interrupt status is restored and the original image
                // is returned unsegmented.
                Log.i("PortraitSegmenter", "InterruptedException " + e.message)
                Thread.currentThread().interrupt()
                return image
            }
        }
        // The file is checked as well, because modelPath is assigned before the file is known to
        // exist.
        return if (modelHandle != null && !TextUtils.isEmpty(modelPath) && File(modelPath).exists()) {
            val nativeImage =
                GrapherNativeBridge.processPortraitSeg(modelHandle!!, image)
            // Width, height and buffer are all read before deleteImageFrame frees the native
            // frame.
            val width = GrapherNativeBridge.imageFrameGetWidth(nativeImage)
            val height = GrapherNativeBridge.imageFrameGetHeight(nativeImage)
            val arr =
                GrapherNativeBridge.imageFrameGetBuffer(nativeImage)
            GrapherNativeBridge.deleteImageFrame(nativeImage)
            MaskImage(arr, width, height).bitmap.value as Bitmap
        } else {
            image
        }
    }

    companion object {
        /**
         * Shared with the asset copier; true means the model file was copied without an exception.
         */
        val initTag = booleanPreferencesKey("portrait_seg_init")
        @JvmField var instance: PortraitSegmenter? = null
    }
}
