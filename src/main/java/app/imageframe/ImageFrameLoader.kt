/*
 * Reads the skin_brightness_lut.png asset and turns its bytes into a native image frame, returned
 * wrapped in a TimeStamp.
 */
package app.imageframe

import android.content.res.AssetManager
import com.fenvaro.media.matrix.proc.GpuImageProcNativeBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageFrameLoader(private val assetManager: AssetManager) {
    
    suspend fun load(): TimeStamp {
        // Load PNG from assets
        val data = withContext(Dispatchers.IO) {
            assetManager.open("skin_brightness_lut.png").readBytes()
        }
        
        // Create frame from blob
        val frame = GpuImageProcNativeBridge.createImageFrameFromBlob(data)
        
        // Query dimensions through the native bridge
        val width = GpuImageProcNativeBridge.getImageFrameWidth(frame)
        val height = GpuImageProcNativeBridge.getImageFrameHeight(frame)
        
        return TimeStamp(frame)
    }
}
