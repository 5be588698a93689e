// Stand-in for the image library's processor (src/main/java/com/fenvaro/media/matrix/proc/
// GpuImageProc.kt), which binds the library's GL thread to an EGL context that Robolectric lacks:
// the same processor of the library (its stand-in ImageProcLibrary), sending single images to the
// ProcessedImageOutput it is given, with no EGL.
package com.fenvaro.media.matrix.proc

import app.backgrounds.tasks.ProcessedImageOutput
import com.fenvaro.media.matrix.proc.algorithms.Algorithm

class GpuImageProc(holder: ProcessedImageOutput) {
    var nativeHandle: Long = GpuImageProcNativeBridge.createGpuImageProc(0L, "idPhoto_image_proc_thread", this)

    init {
        GpuImageProcNativeBridge.setGpuImageProcDataOutput(nativeHandle, holder.handle)
        GpuImageProcNativeBridge.setGpuImageProcIsStreamMode(nativeHandle, false)
    }

    fun addAlgorithm(algorithm: Algorithm) {
        check(algorithm.isEnabled) { "Algorithm is invalid, please create new algorithm before add to GpuImageProc." }
        GpuImageProcNativeBridge.addAlgorithm(nativeHandle, algorithm.handle)
    }

    fun release() = GpuImageProcNativeBridge.releaseGpuImageProc(nativeHandle)

    /** The library's GL thread, which would call this back, has no EGL context here. */
    fun bindEglContext(context: android.opengl.EGLContext): javax.microedition.khronos.egl.EGLContext? = null
}
