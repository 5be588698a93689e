// Stand-in for the GPU image processing library (libfenvaro_image_proc, behind
// GpuImageProcNativeBridge's native functions), which can't be had and whose GL rendering
// Robolectric could not run: the processors, algorithms, parameters and image outputs are kept
// here, and a processor renders the last photo sent to it on the CPU, algorithm after algorithm in
// the order they were added, with the plain pixel work of each algorithm's parameters (brightness,
// contrast, saturation, exposure, vibrance, highlights and shadows, hue, colour temperature,
// sharpness, skin smoothing). As the library does outside stream mode, a processor renders again
// when a parameter of one of its algorithms changes, and hands the RGBA pixels to its output
// (GpuImageProcNativeBridge.onImageAvailable). The skin LUT frame is kept but not applied.
package com.fenvaro.media.matrix.proc

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.fenvaro.media.matrix.proc.algorithms.Algorithm
import com.fenvaro.media.matrix.proc.output.ImageDataOutput
import java.nio.ByteBuffer
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin

object ImageProcLibrary {
    private class Proc(val name: String?) {
        var output: ImageDataOutput? = null
        val algorithms = ArrayList<Long>()
        var source: Bitmap? = null
    }

    private class Algo(val code: Long) {
        val floats = HashMap<String, Float>()
        val longs = HashMap<String, Long>()
    }

    private var next = 1L
    private val procs = HashMap<Long, Proc>()
    private val algos = HashMap<Long, Algo>()
    private val outputs = HashMap<Long, ImageDataOutput>()
    private val frames = HashMap<Long, Bitmap>()

    /** Nothing native loads on a JVM. */
    @JvmStatic
    fun loadLibrary(name: String) {}

    @Synchronized
    fun createGpuImageProc(externalGlContextHandle: Long, threadName: String?, obj: GpuImageProc?): Long {
        procs[next] = Proc(threadName)
        return next++
    }

    @Synchronized
    fun releaseGpuImageProc(gpuImageProcHandle: Long) {
        procs.remove(gpuImageProcHandle)
    }

    @Synchronized
    fun setGpuImageProcDataOutput(gpuImageProcHandle: Long, outputHandle: Long) {
        procs[gpuImageProcHandle]?.output = outputs[outputHandle]
    }

    fun setGpuImageProcIsStreamMode(gpuImageProcHandle: Long, isStreamProcMode: Boolean) {}

    @Synchronized
    fun createImageDataOutput(output: ImageDataOutput): Long {
        outputs[next] = output
        return next++
    }

    /** [code] is the algorithm's EffectType code. */
    @Synchronized
    fun createAlgorithm(code: Long, nativeAlgorithm: Algorithm?): Long {
        algos[next] = Algo(code)
        return next++
    }

    @Synchronized
    fun addAlgorithm(gpuImageProcHandle: Long, algorithmHandle: Long) {
        procs[gpuImageProcHandle]?.algorithms?.add(algorithmHandle)
    }

    /** An algorithm's parameters are known by the algorithm's own handle. */
    fun getParameter(nativeObject: Long): Long = nativeObject

    fun setParameterFloat(handle: Long, name: String?, value: Float) {
        val changed = synchronized(this) {
            val algo = algos[handle] ?: return
            algo.floats.put(name ?: return, value) != value
        }
        if (changed) procs.entries.filter { handle in it.value.algorithms }.forEach { render(it.value) }
    }

    @Synchronized
    fun setParameterLong(handle: Long, name: String?, value: Long) {
        algos[handle]?.longs?.put(name ?: return, value)
    }

    /** Keeps a copy of the photo and renders it. */
    fun sendGpuImageProcBitmap(gpuImageProcHandle: Long, bitmap: Bitmap?) {
        val proc = synchronized(this) { procs[gpuImageProcHandle] } ?: return
        proc.source = bitmap?.copy(Bitmap.Config.ARGB_8888, false) ?: return
        render(proc)
    }

    @Synchronized
    fun createImageFrameFromBlob(blob: ByteArray): Long {
        frames[next] = BitmapFactory.decodeByteArray(blob, 0, blob.size)
        return next++
    }

    @Synchronized
    fun getImageFrameWidth(nativeObject: Long): Int = frames[nativeObject]?.width ?: 0

    @Synchronized
    fun getImageFrameHeight(nativeObject: Long): Int = frames[nativeObject]?.height ?: 0

    private fun render(proc: Proc) {
        val (source, output, steps) = synchronized(this) {
            Triple(proc.source ?: return, proc.output ?: return, proc.algorithms.mapNotNull { algos[it] }.map { it.code to HashMap(it.floats) })
        }
        val w = source.width
        val h = source.height
        val argb = IntArray(w * h)
        source.getPixels(argb, 0, w, 0, 0, w, h)
        val r = FloatArray(w * h) { (argb[it] shr 16 and 255) / 255f }
        val g = FloatArray(w * h) { (argb[it] shr 8 and 255) / 255f }
        val b = FloatArray(w * h) { (argb[it] and 255) / 255f }
        for ((code, p) in steps) apply(code, p, r, g, b, w, h)
        for (i in 0 until w * h) {
            argb[i] = (argb[i] and -0x1000000) or (channel(r[i]) shl 16) or (channel(g[i]) shl 8) or channel(b[i])
        }
        // the pixels as a bitmap's buffer holds them (RGBA, premultiplied)
        val result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        result.setPixels(argb, 0, w, 0, 0, w, h)
        val rgba = ByteBuffer.allocate(w * h * 4)
        result.copyPixelsToBuffer(rgba)
        result.recycle()
        GpuImageProcNativeBridge.onImageAvailable(output, rgba.array(), w, h)
    }

    private fun channel(v: Float) = Math.round(min(1f, max(0f, v)) * 255f)

    private inline fun each(r: FloatArray, g: FloatArray, b: FloatArray, f: (FloatArray, Int) -> Unit) {
        for (i in r.indices) {
            f(r, i); f(g, i); f(b, i)
        }
    }

    private fun apply(code: Long, p: Map<String, Float>, r: FloatArray, g: FloatArray, b: FloatArray, w: Int, h: Int) {
        when (code) {
            1L -> p["exposure"]?.takeIf { it != 0f }?.let { e -> val k = 2f.pow(e); each(r, g, b) { c, i -> c[i] *= k } }
            2L -> p["contrast"]?.takeIf { it != 1f }?.let { k -> each(r, g, b) { c, i -> c[i] = (c[i] - 0.5f) * k + 0.5f } }
            3L -> p["saturation"]?.takeIf { it != 1f }?.let { k ->
                for (i in r.indices) {
                    val l = 0.2125f * r[i] + 0.7154f * g[i] + 0.0721f * b[i]
                    r[i] = l + (r[i] - l) * k; g[i] = l + (g[i] - l) * k; b[i] = l + (b[i] - l) * k
                }
            }
            4L -> p["intensity"]?.takeIf { it != 0f }?.let { v ->
                for (i in r.indices) {
                    val mx = max(r[i], max(g[i], b[i]))
                    val amt = (mx - (r[i] + g[i] + b[i]) / 3f) * (-v * 3f)
                    r[i] += (mx - r[i]) * amt; g[i] += (mx - g[i]) * amt; b[i] += (mx - b[i]) * amt
                }
            }
            5L -> p["brightness"]?.takeIf { it != 0f }?.let { d -> each(r, g, b) { c, i -> c[i] += d } }
            6L -> {
                val shadows = p["shadows"] ?: 0f
                val highlights = p["highlights"] ?: 1f
                if (shadows != 0f || highlights != 1f) for (i in r.indices) {
                    val l = 0.3f * r[i] + 0.59f * g[i] + 0.11f * b[i]
                    val s = min(1f, max(0f, l.pow(1f / (shadows + 1f)) - 0.76f * l.pow(2f / (shadows + 1f)) - l))
                    val hi = min(0f, max(-1f, 1f - ((1f - l).pow(1f / (2f - highlights)) - 0.8f * (1f - l).pow(2f / (2f - highlights))) - l))
                    val k = if (l > 0f) (l + s + hi) / l else 1f
                    r[i] *= k; g[i] *= k; b[i] *= k
                }
            }
            7L -> p["hueAdjust"]?.takeIf { it != 0f }?.let { v ->
                // rotation of the chroma in YIQ, half a turn at +-1
                val a = v * Math.PI.toFloat()
                val ca = cos(a); val sa = sin(a)
                for (i in r.indices) {
                    val y = 0.299f * r[i] + 0.587f * g[i] + 0.114f * b[i]
                    val ii = 0.596f * r[i] - 0.274f * g[i] - 0.322f * b[i]
                    val q = 0.211f * r[i] - 0.523f * g[i] + 0.312f * b[i]
                    val i2 = ii * ca - q * sa; val q2 = ii * sa + q * ca
                    r[i] = y + 0.956f * i2 + 0.621f * q2; g[i] = y - 0.272f * i2 - 0.647f * q2; b[i] = y - 1.106f * i2 + 1.703f * q2
                }
            }
            8L -> p["temperature"]?.takeIf { it != 0f }?.let { t ->
                for (i in r.indices) { r[i] += 0.1f * t; b[i] -= 0.1f * t }
            }
            9L -> p["sharpness"]?.takeIf { it != 0f }?.let { s -> for (c in arrayOf(r, g, b)) convolve(c, w, h, s, 1, sharpen = true) }
            EFFECT_BEAUTY -> p["level"]?.takeIf { it != 0f }?.let { s -> for (c in arrayOf(r, g, b)) convolve(c, w, h, s, 2, sharpen = false) }
        }
    }

    /** Mixes each value with the mean of its square neighbourhood: towards it, or away from it. */
    private fun convolve(c: FloatArray, w: Int, h: Int, amount: Float, radius: Int, sharpen: Boolean) {
        val src = c.copyOf()
        for (y in 0 until h) for (x in 0 until w) {
            var sum = 0f
            var n = 0
            for (dy in -radius..radius) for (dx in -radius..radius) {
                val yy = y + dy; val xx = x + dx
                if (yy in 0 until h && xx in 0 until w) { sum += src[yy * w + xx]; n++ }
            }
            val mean = sum / n
            val v = src[y * w + x]
            c[y * w + x] = if (sharpen) v + (v - mean) * amount * 4f else v + (mean - v) * amount
        }
    }

    private const val EFFECT_BEAUTY = 0x00FF_FF05L
}
