package app.backgrounds.tasks

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.AndroidViewModel
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Owner of a ProcessedImageOutput: the image library's result lands in [buffer] and [bitmap]
 * (GpuImageProcNativeBridge.onImageAvailable), then goes out on [wrapperState] with its time
 * (BitmapSaveCoroutine). Null until the first result.
 */
open class ImageOutputHandler(application: Application) : AndroidViewModel(application) {
    @JvmField var buffer: ByteBuffer? = null
    @JvmField var width = 0
    @JvmField var height = 0
    @JvmField var bitmap: Bitmap? = null
    val wrapperState = MutableStateFlow<BitmapWrapper?>(null)
}
