/*
 * Wraps a native GPU image processor created in init. The processor runs on a thread named
 * "idPhoto_image_proc_thread", sends its output to the ProcessedImageOutput cast from holder.Y,
 * and is set to non-stream mode. Algorithms are attached with addAlgorithm until release sets
 * released. bindEglContext is what GpuImageProcNativeBridge.onGpuImageProcGlPrepared calls with
 * the current EGL context.
 */
package com.fenvaro.media.matrix.proc

import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import androidx.viewpager2.widget.j_2
import app.backgrounds.tasks.ProcessedImageOutput
import com.fenvaro.media.matrix.proc.algorithms.Algorithm
import javax.microedition.khronos.egl.EGL
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLContext

class GpuImageProc(holder: j_2) {
    private val egl = EGLContext.getEGL() as EGL10
    /**
     * Out-parameter for eglChooseConfig, shared by every bindEglContext call on this object.
     */
    private val configCount = IntArray(1)
    private var nativeHandle: Long = -1L
    private var released = false

    init {
        // Throws ClassCastException if holder.Y is not a ProcessedImageOutput, before any native
        // object is created.
        val dataOutput = holder.Y as ProcessedImageOutput
        // 0L passes no external GL context; this instance is handed to the native side along with
        // the thread name.
        nativeHandle = GpuImageProcNativeBridge.createGpuImageProc(
            0L,
            "idPhoto_image_proc_thread", this
        )
        GpuImageProcNativeBridge.setGpuImageProcDataOutput(
            nativeHandle,
            dataOutput.handle
        )
        GpuImageProcNativeBridge.setGpuImageProcIsStreamMode(nativeHandle, false)
    }

    fun addAlgorithm(algorithm: Algorithm) {
        if (released) {
            throw IllegalStateException("GpuImageProc has released, not allow AddAlgorithm.")
        }
        // onAlgorithmReleased in GpuImageProcNativeBridge sets isEnabled to false, so a released
        // algorithm is refused here.
        if (!algorithm.isEnabled) {
            throw IllegalStateException("Algorithm is invalid, please create new algorithm before add to GpuImageProc.")
        }
        GpuImageProcNativeBridge.addAlgorithm(nativeHandle, algorithm.handle)
    }

    /** Frees the native processor and its thread; no algorithm can be added after. */
    fun release() {
        released = true
        GpuImageProcNativeBridge.releaseGpuImageProc(nativeHandle)
    }

    /**
     * Returns the EGL10 view of context. If context is not current, it is made current on a 1x1
     * pbuffer of the default display and read back, and then the thread's previous context and
     * surfaces are restored. When context is already current, as in onGpuImageProcGlPrepared,
     * nothing is switched and the current context is returned.
     */
    fun bindEglContext(context: android.opengl.EGLContext): EGLContext {
        val eglContext: android.opengl.EGLContext? = EGL14.eglGetCurrentContext()
        val display: EGLDisplay = EGL14.eglGetCurrentDisplay()
        val draw: EGLSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
        val read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
        val defaultDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        var offscreen: EGLSurface? = null
        if (eglContext != context) {
            val configs: Array<EGLConfig?> = arrayOfNulls(1)
            if (!EGL14.eglChooseConfig(
                    defaultDisplay, intArrayOf(
                        EGL14.EGL_SURFACE_TYPE,
                        EGL14.EGL_PBUFFER_BIT or EGL14.EGL_WINDOW_BIT,
                        EGL14.EGL_NONE
                    ), 0, configs, 0, 1, this.configCount, 0
                )
            ) {
                throw IllegalArgumentException("eglChooseConfig failed")
            } else if (this.configCount[0] <= 0) {
                throw IllegalArgumentException("No configs match requested attributes")
            } else {
                offscreen = EGL14.eglCreatePbufferSurface(
                    defaultDisplay, configs[0],
                    intArrayOf(
                        EGL14.EGL_WIDTH, 1,
                        EGL14.EGL_HEIGHT, 1,
                        EGL14.EGL_NONE
                    ), 0
                )
                EGL14.eglMakeCurrent(
                    defaultDisplay, offscreen, offscreen, context
                )
            }
        }
        val currentContext: EGLContext = this.egl.eglGetCurrentContext()
        // When no context was current, eglGetCurrentDisplay returns EGL_NO_DISPLAY, so the restore
        // falls back to the default display.
        if (eglContext != context) {
            EGL14.eglMakeCurrent(
                if (display == EGL14.EGL_NO_DISPLAY) defaultDisplay else display,
                draw, read, eglContext
            )
            // The 1x1 pbuffer exists only for the switch and is destroyed once the previous
            // binding is back.
            EGL14.eglDestroySurface(defaultDisplay, offscreen)
        }

        return currentContext
    }


}
