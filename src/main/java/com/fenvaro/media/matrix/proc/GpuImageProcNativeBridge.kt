/*
 * Declares static callback-style functions and the processor functions Kotlin calls; some are
 * external JNI entries and others delegate to ImageProcLibrary. Native objects are passed as Long
 * handles. A processor from createGpuImageProc gets a data output through
 * setGpuImageProcDataOutput and algorithms through addAlgorithm. It takes frames, bitmaps or byte
 * arrays through the send functions and is freed with releaseGpuImageProc. onImageAvailable and
 * onTextureAvailable hand result data to an output object, and onAlgorithmReleased marks an
 * Algorithm unusable.
 */
package com.fenvaro.media.matrix.proc

import android.graphics.Bitmap
import android.opengl.EGL14
import androidx.lifecycle.viewModelScope
import app.backgrounds.tasks.BitmapSaveCoroutine
import app.backgrounds.tasks.ProcessedImageOutput
import com.fenvaro.media.matrix.proc.algorithms.Algorithm
import com.fenvaro.media.matrix.proc.output.ImageDataOutput
import com.fenvaro.media.matrix.proc.output.TextureDataOutput
import java.lang.ref.SoftReference
import java.nio.ByteBuffer
import kotlinx.coroutines.launch
import texture.TextureOutput

class GpuImageProcNativeBridge {
    companion object {
        /**
         * Runs when the companion is first used, so the library is loaded before any external
         * function here is called.
         */
        init {
            ImageProcLibrary.loadLibrary("fenvaro_image_proc")
        }

        /**
         * Ignores a null processor. It passes the context already current on this thread, so
         * bindEglContext switches nothing and its return value is dropped; the lock on obj keeps
         * two such calls for the same processor from overlapping.
         */
        @JvmStatic
        fun onGpuImageProcGlPrepared(obj: GpuImageProc?) {
            if(obj!=null)
            {
                synchronized(obj) {
                    val currentContext = EGL14.eglGetCurrentContext()
                    obj.bindEglContext(currentContext)
                }
            }
        }

        @JvmStatic
        fun onGpuImageProcGlReleased(obj: GpuImageProc?) {

        }

        @JvmStatic
        fun onTextureIdCreated(
            ref: SoftReference<*>,
            id: Int
        ) {
            ref.get()
        }

        @JvmStatic
        fun onTextureIdDestroy(
            ref: SoftReference<*>,
            id: Int
        ) {
            ref.get()
        }

        /**
         * Only TextureOutput implementations are accepted; any other TextureDataOutput makes the
         * cast throw ClassCastException.
         */
        @JvmStatic
        fun onTextureAvailable(
            output: TextureDataOutput,
            textureId: Long,
            width: Int,
            height: Int,
            textureType: Int
        ) {
            (output as TextureOutput).onTextureAvailable(textureId, width, height, textureType)
        }

        /**
         * Expects data as RGBA bytes, four per pixel, matching ARGB_8888. It copies data into the
         * owner's direct buffer, copies that into the owner's bitmap, and starts a save of a
         * snapshot of that bitmap.
         */
        @JvmStatic
        fun onImageAvailable(
            output: ImageDataOutput,
            data: ByteArray?,
            width: Int,
            height: Int
        ) {
            // The cast comes before the null check, so a wrong output type throws even when data
            // is null.
            val imageOutput = output as ProcessedImageOutput
            if (data == null) return
            val resultImage = imageOutput.owner
            // The buffer is reallocated only when it is missing or the frame size changed; a frame
            // of the same size reuses it.
            if (resultImage.buffer == null || resultImage.width != width || resultImage.height != height) {
                resultImage.width = width
                resultImage.height = height
                // Four bytes per pixel, so a 1080 x 1920 frame needs 1080 * 1920 * 4 = 8,294,400
                // bytes; put below throws BufferOverflowException if data is longer than this.
                val buffer = ByteBuffer.allocateDirect(width * height * 4)
                resultImage.buffer = buffer
            }
            val buffer: ByteBuffer? = resultImage.buffer
            if (buffer != null) {
                // copyPixelsFromBuffer on the previous frame moved the position to the end, so it
                // is reset before put.
                buffer.rewind()
                resultImage.buffer!!.put(data)
                // put leaves the position after the data, so it is reset for copyPixelsFromBuffer
                // to read from the start.
                resultImage.buffer!!.rewind()
                var bitmap = resultImage.bitmap
                // The existing bitmap is kept only when it is live and has the frame's exact width
                // and height; otherwise it is recycled and a new ARGB_8888 bitmap replaces it.
                val reuse = (bitmap != null && !bitmap.isRecycled) && (bitmap.width == width) && (bitmap.height == height)
                if (!reuse) {
                    bitmap = resultImage.bitmap
                    if (bitmap != null && !bitmap.isRecycled) {
                        bitmap.recycle()
                    }
                    resultImage.bitmap = Bitmap.createBitmap(
                        width,
                        height,
                        Bitmap.Config.ARGB_8888
                    )
                }
                resultImage.bitmap?.copyPixelsFromBuffer(resultImage.buffer!!)
                // The save runs asynchronously, so it gets a copy taken now: the next call here
                // reuses or recycles resultImage.bitmap.
                val saved = resultImage.bitmap!!.copy(Bitmap.Config.ARGB_8888, false)
                // viewModelScope belongs to resultImage's ViewModel and dispatches on the main
                // thread, so the save is cancelled when that ViewModel is cleared.
                resultImage.viewModelScope.launch {
                    BitmapSaveCoroutine(
                        resultImage, saved
                    )
                }
            }
        }

        @JvmStatic
        fun updateTexImageWhenRendering(ref: SoftReference<*>) {
            ref.get()
        }

        @JvmStatic
        external fun onTextureFrameAvailable(textureRendererHandle: Long)

        @JvmStatic
        fun onTextureFrameWrapperReleased(ref: SoftReference<*>) {
            ref.get()
        }

        @JvmStatic
        fun onNewTextureFrame(
            ref: SoftReference<*>,
            id: Long,
            w: Int,
            h: Int,
            format: Int
        ) {
            ref.get()
        }

        /**
         * Clearing isEnabled makes GpuImageProc.addAlgorithm refuse this algorithm afterwards; a
         * null argument does nothing.
         */
        @JvmStatic
        fun onAlgorithmReleased(obj: Algorithm?) {
            obj?.isEnabled = false
        }

        /**
         * Returns a converter handle that the setExternalTextureConverter functions,
         * getExternalTextureConverterGlContext and closeExternalTextureConverter take.
         */
        @JvmStatic
        external fun createExternalTextureConverter(
            converterReference: SoftReference<*>,
            converterHandle: Long,
            cameraName: String?
        ): Long

        @JvmStatic
        external fun setExternalTextureConverterRotation(converterHandle: Long, rotationDegree: Int)

        @JvmStatic
        external fun setExternalTextureConverterFlipY(converterHandle: Long, flipY: Boolean)

        @JvmStatic
        external fun setExternalTextureConverterDestSize(converterHandle: Long, width: Int, height: Int)

        @JvmStatic
        external fun setExternalTextureConverterMaxNumBuffers(converterHandle: Long, numBuffers: Int)

        @JvmStatic
        external fun setExternalTextureConverterNumBuffers(converterHandle: Long, cameraNumBuffers: Int)

        @JvmStatic
        external fun closeExternalTextureConverter(converterHandle: Long)

        @JvmStatic
        external fun getExternalTextureConverterGlContext(converterHandle: Long): Long

        /**
         * GpuImageProc passes 0L as externalGlContextHandle and itself as obj; the returned handle
         * is what the other GpuImageProc functions here take.
         */
        @JvmStatic
        fun createGpuImageProc(
            externalGlContextHandle: Long,
            threadName: String?,
            obj: GpuImageProc?
        ): Long = ImageProcLibrary.createGpuImageProc(externalGlContextHandle, threadName, obj)

        @JvmStatic
        external fun getGpuImageProcGlContext(gpuImageProcHandle: Long): Long

        /**
         * Returns an algorithm handle that addAlgorithm, removeAlgorithm and invalidateAlgorithm
         * take.
         */
        @JvmStatic
        fun createAlgorithm(gpuImageProcHandle: Long, nativeAlgorithm: Algorithm?): Long = ImageProcLibrary.createAlgorithm(gpuImageProcHandle, nativeAlgorithm)

        @JvmStatic
        fun addAlgorithm(gpuImageProcHandle: Long, algorithmHandle: Long) = ImageProcLibrary.addAlgorithm(gpuImageProcHandle, algorithmHandle)

        @JvmStatic
        external fun removeAlgorithm(gpuImageProcHandle: Long, algorithmHandle: Long)

        @JvmStatic
        fun releaseGpuImageProc(gpuImageProcHandle: Long) = ImageProcLibrary.releaseGpuImageProc(gpuImageProcHandle)

        /**
         * Each surface attached to this converter is addressed by surfaceId in the set, remove and
         * draw calls; removeTextureToSurfaceConverterSurface reports its outcome as a Boolean.
         */
        @JvmStatic
        external fun createTextureToSurfaceConverter(
            captureGlContextHandle: Long,
            displayName: String?
        ): Long

        @JvmStatic
        external fun setTextureToSurfaceConverterSurface(
            converterHandle: Long,
            surface: Any?,
            surfaceId: Int,
            needCompat: Boolean
        )

        @JvmStatic
        external fun removeTextureToSurfaceConverterSurface(
            converterHandle: Long,
            surfaceId: Int
        ): Boolean

        @JvmStatic
        external fun closeTextureToSurfaceConverter(converterHandle: Long)

        @JvmStatic
        external fun setTextureToSurfaceConverterDestSize(
            converterHandle: Long,
            width: Int,
            height: Int
        )

        @JvmStatic
        external fun setTextureToSurfaceConverterFlipY(converterHandle: Long, flipY: Boolean)

        @JvmStatic
        external fun getTextureToSurfaceConverterGlContext(converterHandle: Long): Long

        @JvmStatic
        external fun drawTextureToSurfaceConverterFrame(
            converterHandle: Long,
            textureId: Int,
            surfaceId: Int,
            rotationDegree: Int
        )

        @JvmStatic
        external fun sendTextureToSurfaceConverterFrame(
            converterHandle: Long,
            textureFrameHandle: Long
        )

        @JvmStatic
        external fun createTextureFrameWrapper(
            converterReference: SoftReference<*>,
            converterHandle: Int,
            stampWaitMs: Int,
            time_out: Int
        ): Long

        @JvmStatic
        external fun releaseTextureFrameWrapper(threadLocalHandle: Long)

        @JvmStatic
        external fun releaseTextureFrame(textureFrameHandle: Long)

        /**
         * Named parameters are set on a native object by string name; the Int, ByteArray, Bitmap
         * and Boolean forms are JNI entries, while the Float and Long forms go through
         * ImageProcLibrary.
         */
        @JvmStatic
        external fun setParameterInt(gpuImageProcHandle: Long, name: String?, value: Int)

        @JvmStatic
        fun setParameterFloat(gpuImageProcHandle: Long, name: String?, value: Float) = ImageProcLibrary.setParameterFloat(gpuImageProcHandle, name, value)

        @JvmStatic
        external fun createTextureDataOutput(output: TextureDataOutput): Long

        /**
         * The handle returned here is what setGpuImageProcDataOutput attaches to a processor, as
         * GpuImageProc does with its output's handle.
         */
        @JvmStatic
        fun createImageDataOutput(output: ImageDataOutput): Long = ImageProcLibrary.createImageDataOutput(output)

        @JvmStatic
        fun setGpuImageProcDataOutput(gpuImageProcHandle: Long, outputHandle: Long) = ImageProcLibrary.setGpuImageProcDataOutput(gpuImageProcHandle, outputHandle)

        @JvmStatic
        fun setParameterLong(gpuImageProcHandle: Long, name: String?, handle: Long) = ImageProcLibrary.setParameterLong(gpuImageProcHandle, name, handle)

        /**
         * Image frames can be built from a Bitmap or from a byte blob; the resulting handle is
         * read with getImageFrameWidth and getImageFrameHeight and freed with releaseImageFrame.
         */
        @JvmStatic
        external fun createImageFrameFromBitmap(bitmap: Bitmap): Long

        @JvmStatic
        fun createImageFrameFromBlob(blob: ByteArray): Long = ImageProcLibrary.createImageFrameFromBlob(blob)

        @JvmStatic
        fun getImageFrameHeight(nativeObject: Long): Int = ImageProcLibrary.getImageFrameHeight(nativeObject)

        @JvmStatic
        fun getImageFrameWidth(nativeObject: Long): Int = ImageProcLibrary.getImageFrameWidth(nativeObject)

        @JvmStatic
        external fun releaseImageFrame(nativeObject: Long)

        /**
         * Handles from createCACOTextureBuffer receive frames, a transform matrix and a data
         * output through the functions below and are freed with releaseCACOTextureBuffer.
         */
        @JvmStatic
        external fun createCACOTextureBuffer(surfaceTextureHandle: Long, name: String?): Long

        @JvmStatic
        external fun releaseCACOTextureBuffer(surfaceTextureHandle: Long)

        @JvmStatic
        external fun sendCACOTextureBufferFrame(
            surfaceTextureHandle: Long,
            textureFrameHandle: Long
        )

        @JvmStatic
        external fun updateTransformMatrix(surfaceTextureHandle: Long, transformMatrix: FloatArray)

        @JvmStatic
        external fun setTextureFrameLandmarks(textureFrameHandle: Long, landmarks: FloatArray)

        @JvmStatic
        fun getParameter(nativeObject: Long): Long = ImageProcLibrary.getParameter(nativeObject)

        @JvmStatic
        external fun setCACOTextureBufferDataOutput(
            surfaceTextureHandle: Long,
            textureDataOutputHandle: Long
        )

        @JvmStatic
        external fun setParameterByteArray(nativeObject: Long, name: String?, data: ByteArray?)

        @JvmStatic
        external fun setParameterBitmap(nativeObject: Long, name: String?, bitmap: Bitmap?)

        @JvmStatic
        external fun setParameterBoolean(nativeObject: Long, name: String?, value: Boolean)

        /**
         * GpuImageProc turns stream mode off right after creating the processor.
         */
        @JvmStatic
        fun setGpuImageProcIsStreamMode(gpuImageProcHandle: Long, isStreamProcMode: Boolean) = ImageProcLibrary.setGpuImageProcIsStreamMode(gpuImageProcHandle, isStreamProcMode)

        @JvmStatic
        external fun setGpuImageProcIsCanOutput(gpuImageProcHandle: Long, canOutput: Boolean)

        @JvmStatic
        external fun invalidateAlgorithm(algorithmHandle: Long)

        /**
         * Input can reach a processor as a texture frame, an image frame, a Bitmap or raw bytes
         * with width, height and format; applyGpuImageProcBitmap also returns a Boolean.
         */
        @JvmStatic
        external fun sendGpuImageProcFrame(gpuImageProcHandle: Long, textureFrameHandle: Long)

        @JvmStatic
        external fun sendGpuImageProcImageFrame(
            gpuTextureRendererHandle: Long,
            imageFrameHandle: Long
        )

        @JvmStatic
        fun sendGpuImageProcBitmap(
            gpuTextureRendererHandle: Long,
            bitmap: Bitmap?
        ) = ImageProcLibrary.sendGpuImageProcBitmap(gpuTextureRendererHandle, bitmap)

        @JvmStatic
        external fun sendGpuImageProcByteArray(
            gpuTextureRendererHandle: Long,
            bytes: ByteArray?,
            w: Int,
            h: Int,
            format: Int
        )

        @JvmStatic
        external fun applyGpuImageProcBitmap(
            gpuImageProcHandle: Long,
            bitmap: Bitmap?
        ): Boolean

        /**
         * Takes RGBA bytes with their width and height and may return null instead of encoded
         * bytes.
         */
        @JvmStatic
        external fun rgbaEncodeTojpeg(data: ByteArray?, width: Int, height: Int): ByteArray?
    }
}
