/*
 * Loads the skin brightness lookup image from assets on the IO dispatcher and, only when the
 * beauty effect is enabled, passes the loaded frame's millis value to the native GPU bridge as the
 * effect's "lut_frame" parameter.
 */
package app.filter

import android.content.res.AssetManager
import app.imageframe.ImageFormat
import app.imageframe.ImageFrameLoader
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun loadSkinLut(assetManager: AssetManager,effect: BeautyEffect){
    // The format comes from the fixed asset name, which ends in .png, so PNG is chosen.
    val format = when{
        "skin_brightness_lut.png".endsWith(".png") -> ImageFormat.PNG
        "skin_brightness_lut.png".endsWith(".jpg") -> ImageFormat.JPEG
        else-> ImageFormat.UNKNOWN
    }
    val frame = when(format){
        ImageFormat.UNKNOWN->throw IllegalStateException("Unsupported image format.")
        else-> withContext(Dispatchers.IO){
            ImageFrameLoader(assetManager).load()
        }
    }
    if (effect.enabled){
        GpuImageProcNativeBridge.setParameterLong(
            effect.parameter.handle,
            "lut_frame",
            frame.millis
        )
    }
}
