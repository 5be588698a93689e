/*
 * Creates an EGL context on the constructing thread, then runs a looper thread that keeps that
 * context current for the thread's whole life. The constructor fills a ConfigurableHolder with the
 * EGL10 instance, display and context, trying GLES 3 first and then GLES 2, and then calls
 * start(). run() prepares the looper and handler, calls initGl to bind a 1x1 pbuffer, create a
 * framebuffer and build the texture program, and wakes waiters on lock. Work reaches the thread
 * only through handler posts from submitFrame and setFrames, so all GL calls made by those tasks
 * run where the context is current. When the looper quits, release deletes the GL objects before
 * the EGL state is released.
 */
package media.gl

import texture.GlTexture
import app.callbacks.ConfigurableHolder
import tasks.SetFramesTask
import callbacks.BooleanCallback
import com.google.android.gms.internal.measurement.d1_2
import androidx.appcompat.app.o_2
import android.graphics.Bitmap
import android.graphics.Rect
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.GLES20
import android.opengl.Matrix
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.datastore.preferences.protobuf.g
import javax.microedition.khronos.egl.EGL10
import javax.microedition.khronos.egl.EGLDisplay
import javax.microedition.khronos.egl.EGLSurface

/**
 * A GL thread implementation designed to hold a GL context indefinitely.
 */
class GlThread : Thread() {
    /** Handler that operations can be posted to. May not exist for the entire life of the thread. */
    var handler : Handler? = null

    /**
     * Looper that can be used to create a [Handler] for the thread. May not exist for the entire
     * life of the thread.
     */
    var looper : Looper? = null

    /** Synchronization block for [handler] and [looper] initialization. */
    val lock = Object()

    /** GL context used to make operations on this thread. */
    @Volatile
    var eglCore : ConfigurableHolder? = null

    /** A valid surface that the context binds to, even though we never draw into it. */
    var surface : EGLSurface? = null

    /** Texture shader program and its uniform locations. */
    val textureShader = g()

    /** ID for the framebuffer object. */
    var framebuffer = 0

    /** Front buffer texture. */
    var frontTexture : GlTexture? = null

    /** Back buffer texture. */
    var backTexture : GlTexture? = null

    /** Frame rect used for rendering. */
    val frameRect = Rect()

    /** Buffer rect used for rendering. */
    val bufferRect = Rect()

    /** Sets up the EGL display and context, then starts the thread. */
    init {
        val sharedContext: EGLContext? = EGL14.EGL_NO_CONTEXT
        val core = ConfigurableHolder(14)
        val noDisplay = EGL10.EGL_NO_DISPLAY
        // The holder starts with the "no display" and "no context" sentinels, so its fields are
        // set even if a later step throws.
        core.secondary = noDisplay
        var eglContext: javax.microedition.khronos.egl.EGLContext = EGL10.EGL_NO_CONTEXT
        core.quaternary = eglContext
        // This one-element array is stored in the holder and also receives the match count from
        // eglChooseConfig below.
        val configCount = IntArray(1)
        core.quinary = configCount
        val egl = javax.microedition.khronos.egl.EGLContext.getEGL() as EGL10
        core.primary = egl
        val display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY)
        core.secondary = display
        // The display is compared by identity against the EGL10 sentinel that eglGetDisplay
        // returns on failure.
        if (display === noDisplay) {
            throw RuntimeException("eglGetDisplay failed")
        }
        // eglInitialize writes the major and minor EGL version into the two-element array, which
        // is then discarded.
        if (!egl.eglInitialize(display, IntArray(2))) {
            throw RuntimeException("eglInitialize failed")
        }
        if (sharedContext != null && sharedContext !== EGL14.EGL_NO_CONTEXT) {
            // Temporarily bind the shared context to read its EGL10 handle, then restore the previous state.
            val currentContext = EGL14.eglGetCurrentContext()
            val currentDisplay = EGL14.eglGetCurrentDisplay()
            val currentDrawSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)
            val currentReadSurface = EGL14.eglGetCurrentSurface(EGL14.EGL_READ)
            val defaultDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
            val tempSurface: android.opengl.EGLSurface?
            if (currentContext != sharedContext) {
                val pbufferAttribs = intArrayOf(
                    EGL14.EGL_WIDTH, 1,
                    EGL14.EGL_HEIGHT, 1,
                    EGL14.EGL_NONE
                )
                val configAttribs = intArrayOf(
                    EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT or EGL14.EGL_WINDOW_BIT,
                    EGL14.EGL_NONE
                )
                val configs = arrayOfNulls<EGLConfig>(1)
                // Any config that supports both pbuffer and window surfaces is accepted, and only
                // the first match is used.
                if (!EGL14.eglChooseConfig(defaultDisplay, configAttribs, 0, configs, 0, 1, configCount, 0)) {
                    throw IllegalArgumentException("eglChooseConfig failed")
                }
                if (configCount[0] <= 0) {
                    throw IllegalArgumentException("No configs match requested attributes")
                }
                tempSurface = EGL14.eglCreatePbufferSurface(defaultDisplay, configs[0], pbufferAttribs, 0)
                EGL14.eglMakeCurrent(defaultDisplay, tempSurface, tempSurface, sharedContext)
            } else {
                tempSurface = null
            }
            // The EGL10 binding returns its own handle for whatever context is current, and that
            // handle is what createContext takes as the share context.
            eglContext = egl.eglGetCurrentContext()
            if (currentContext != sharedContext) {
                // This restores the caller's earlier binding, using the default display when
                // nothing was bound before, and then destroys the temporary surface.
                EGL14.eglMakeCurrent(
                    if (currentDisplay == EGL14.EGL_NO_DISPLAY) defaultDisplay else currentDisplay,
                    currentDrawSurface, currentReadSurface, currentContext
                )
                EGL14.eglDestroySurface(defaultDisplay, tempSurface)
            }
        }
        // A RuntimeException from the version-3 attempt is logged and retried with version 2. A
        // failure of that retry propagates out of the constructor, so the thread is never started.
        try {
            core.createContext(eglContext, 3)
        } catch (e: RuntimeException) {
            Log.w("EglManager", "could not create GLES 3 context: $e")
            core.createContext(eglContext, 2)
        }
        // eglCore is assigned only after a context exists. start() comes last, so run() sees every
        // field already set.
        eglCore = core
        name = "media.cv.GlThread"
        start()
    }

    override fun run() {
        try {
            // Looper.prepare must come before the no-argument Handler(), which binds to the
            // current thread's looper and throws if there is none.
            Looper.prepare()

            handler = Handler()
            looper = Looper.myLooper()

            Log.d("GlThread", String.format("Starting GL thread %s", getName()))

            // initGl has to run here because eglMakeCurrent binds the context to the calling
            // thread.
            initGl()
        } catch (e: Throwable) {
            // If setup fails, the EGL state is released and the error is rethrown, which ends the
            // thread without entering the loop.
            eglCore!!.releaseEgl()
            throw e
        } finally {
            // The notify is in finally, so a thread waiting on lock for handler and looper wakes
            // whether setup succeeded or failed.
            synchronized(lock) { lock.notify() }
        }

        try {
            // This call blocks until the looper is quit. The cleanup below then runs while the
            // context is still current on this thread.
            Looper.loop()
        } finally {
            looper = null
            // GL objects are deleted before releaseEgl because they need the context to still be
            // bound.
            release()
            eglCore!!.releaseEgl()
            Log.d("GlThread", String.format("Stopping GL thread %s", getName()))
        }
    }

    /**
     * Creates a surface, makes the GL context current on this thread and performs various graphics
     * initialization. This must be called on this thread.
     */
    @Throws(RuntimeException::class)
    fun initGl() {
        // Make a 1x1 surface that we will never draw to.
        val surfaceAttribs = intArrayOf(
            EGL14.EGL_WIDTH, 1,
            EGL14.EGL_HEIGHT, 1,
            EGL14.EGL_NONE
        )
        val egl = eglCore!!.primary as EGL10
        val eglSurface =
            egl.eglCreatePbufferSurface(
                eglCore!!.secondary as EGLDisplay,
                eglCore!!.tertiary as javax.microedition.khronos.egl.EGLConfig,
                surfaceAttribs)
        // eglGetError reports the result of the most recent EGL call, so it is checked immediately
        // after the pbuffer is created.
        val error = egl.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException("eglCreatePbufferSurface: EGL error: 0x" + Integer.toHexString(error))
        }
        if (eglSurface == null) {
            throw RuntimeException("surface was null")
        }
        surface = eglSurface
        val core = eglCore!!
        val currentEgl = core.primary as EGL10
        // The same pbuffer is used as both the draw and the read surface. Nothing is drawn to it;
        // it only gives the context something to bind to.
        if (!currentEgl.eglMakeCurrent(
                core.secondary as EGLDisplay, surface, surface,
                core.quaternary as javax.microedition.khronos.egl.EGLContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }

        // Disable depth testing and face culling.
        GLES20.glDisable(GLES20.GL_DEPTH_TEST)
        GLES20.glDisable(GLES20.GL_CULL_FACE)

        // A single framebuffer object is generated. Its id stays 0 until this point, and release
        // checks for 0.
        val framebuffers = IntArray(1)
        GLES20.glGenFramebuffers(1, framebuffers, 0)
        framebuffer = framebuffers[0]

        // Prepare shaders.
        val attributes = HashMap<String, Int>()
        // Attribute locations must be bound before glLinkProgram, because glBindAttribLocation
        // only takes effect at link time. Here position gets location 1 and texture_coordinate
        // gets location 2.
        attributes["position"] = 1
        attributes["texture_coordinate"] = 2
        // A return of 0 from this call is treated as failure, which skips the fragment shader and
        // leaves program at 0.
        val vertexShader = d1_2.p(
            GLES20.GL_VERTEX_SHADER,
            "uniform mat4 texture_transform;\nattribute vec4 position;\nattribute mediump vec4 texture_coordinate;\nvarying mediump vec2 sample_coordinate;\n\nvoid main() {\n  gl_Position = position;\n  sample_coordinate = (texture_transform * texture_coordinate).xy;\n}"
        )
        var program: Int
        if (vertexShader != 0) {
            // The fragment shader divides rgb by alpha when alpha is strictly between 0 and 1. For
            // example, (0.25, 0.25, 0.25, 0.5) becomes (0.5, 0.5, 0.5, 0.5). Fully opaque and
            // fully transparent pixels pass through unchanged.
            val fragmentShader = d1_2.p(
                GLES20.GL_FRAGMENT_SHADER,
                "varying mediump vec2 sample_coordinate;\nuniform sampler2D source;\n\nvoid main() {\n  mediump vec4 sp = texture2D(source, sample_coordinate);\n  if(sp.a < 1.0 && sp.a > 0.0){      sp.rgb = sp.rgb / sp.a;  }  gl_FragColor = sp;}"
            )
            if (fragmentShader != 0) {
                program = GLES20.glCreateProgram()
                if (program == 0) {
                    Log.e("ShaderUtil", "Could not create program")
                }
                GLES20.glAttachShader(program, vertexShader)
                GLES20.glAttachShader(program, fragmentShader)
                for ((key, value) in attributes) {
                    GLES20.glBindAttribLocation(program, value, key)
                }
                GLES20.glLinkProgram(program)
                val linkStatus = IntArray(1)
                GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
                // If linking fails, the program is deleted and 0 is stored in its place, the same
                // as when shader creation fails.
                if (linkStatus[0] != GLES20.GL_TRUE) {
                    Log.e("ShaderUtil", "Could not link program: " + GLES20.glGetProgramInfoLog(program))
                    GLES20.glDeleteProgram(program)
                    program = 0
                }
            } else {
                program = 0
            }
        } else {
            program = 0
        }
        // program is 0 whenever any build step failed. Both uniform locations are looked up from
        // the stored program.
        textureShader.b = program
        textureShader.c = GLES20.glGetUniformLocation(program, "source")
        textureShader.d = GLES20.glGetUniformLocation(textureShader.b, "texture_transform")
        // The transform starts as identity, so texture coordinates pass through unchanged until
        // something changes it.
        Matrix.setIdentityM(textureShader.e as FloatArray, 0)
    }

    /** Releases GL resources and handles cleanup. */
    fun release() {
        // The id is zeroed after deletion, so a second call to release skips this step.
        if (framebuffer != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(framebuffer), 0)
            framebuffer = 0
        }

        // GL silently ignores glDeleteProgram(0), so this is harmless when the build failed.
        GLES20.glDeleteProgram(textureShader.b)

        // The front and back textures are deleted by their GL ids, and only if they were set.
        frontTexture?.let {
            GLES20.glDeleteTextures(1, intArrayOf(it.id), 0)
        }
        backTexture?.let {
            GLES20.glDeleteTextures(1, intArrayOf(it.id), 0)
        }

        val core = eglCore!!
        val egl = core.primary as EGL10
        // The context is unbound from this thread before its surface is destroyed.
        if (!egl.eglMakeCurrent(
                core.secondary as EGLDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE,
                EGL10.EGL_NO_CONTEXT)) {
            throw RuntimeException("eglMakeCurrent failed")
        }

        // surface is cleared after destruction, so a repeated call does not destroy it again.
        surface?.let {
            val currentCore = eglCore!!
            (currentCore.primary as EGL10).eglDestroySurface(currentCore.secondary as EGLDisplay, it)
            surface = null
        }
    }

    /**
     * Submits a frame to be rendered on this thread.
     */
    fun submitFrame(intent: BooleanCallback) {
        // Before run() has created the handler, the post is silently skipped. The task receives
        // this thread instance and runs on its looper in posting order.
        handler?.let {
            it.post(o_2(this, 24, intent))
        }
    }

    /**
     * Sets the front and back bitmaps to be rendered.
     */
    fun setFrames(front : Bitmap, frameRect : Rect?, back : Bitmap, bufferRect : Rect?) {
        // The bitmaps and optional rects go to a task that runs on this thread's looper. As with
        // submitFrame, nothing happens while handler is null.
        handler?.let {
            it.post(
                    SetFramesTask(
                            this,
                            front,
                            frameRect,
                            back,
                            bufferRect,
                            5
                    )
            )
        }
    }
}
