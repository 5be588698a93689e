/*
 * Loads the grapher native library and exposes its functions, which work on opaque Long handles.
 * The flow is to create an ESRGan or portrait segmentation processor, run it on a Bitmap to get a
 * result frame handle, and read that frame's width, height and bytes. The frame is then deleted
 * and the processor released. A handle from createProgressListener can be attached with
 * setProgressListener and freed with releaseProgressListener.
 */
package com.fenvaro.media.grapher

import android.content.res.AssetManager
import android.graphics.Bitmap

object GrapherNativeBridge {

    /**
     * Runs on first access to the object, so the library is loaded before any external function is
     * called; if it cannot be loaded, the object fails to initialize.
     */
    init {
        System.loadLibrary("grapher")
    }

    @JvmStatic
    fun onProgressStarted(progressListener: ProgressListener) {
    }

    @JvmStatic
    fun onProgressing(progressListener: ProgressListener, per: Int) {
    }

    @JvmStatic
    fun onProgressStopped(progressListener: ProgressListener) {
    }

    /**
     * 创建ProgressListener对象
     */
    @JvmStatic
    external fun createProgressListener(listener: ProgressListener): Long

    /**
     * 释放ProgressListener对象
     */
    @JvmStatic
    external fun releaseProgressListener(handle: Long)

    /**
     * 创建 ESRGan 对象
     */
    @JvmStatic
    external fun createESRGanProcessor(modelDir: String): Long

    /**
     * 创建 ESRGan 对象
     */
    @JvmStatic
    external fun createESRGanProcessorByAsset(assetManager: AssetManager, modelDir: String): Long

    /**
     * 释放 ESRGan 对象
     */
    @JvmStatic
    external fun releaseESRGanProcessor(handle: Long)

    /**
     * 执行 ESRGan 算法
     */
    @JvmStatic
    external fun processESRGanProcessor(handle: Long, bitmap: Bitmap): Long

    /**
     * 设置ProgressListener对象，用于获取执行结果的进度回调
     */
    @JvmStatic
    external fun setProgressListener(handle: Long, pgHandle: Long)

    /**
     * 获取结果对应的宽
     */
    @JvmStatic
    external fun imageFrameGetWidth(handle: Long): Int

    /**
     * 获取结果的高
     */
    @JvmStatic
    external fun imageFrameGetHeight(handle: Long): Int

    /**
     * 获取结果buffer对应数据
     */
    @JvmStatic
    external fun imageFrameGetBuffer(handle: Long): ByteArray

    /**
     * 删除结果
     */
    @JvmStatic
    external fun deleteImageFrame(handle: Long)

    /**
     * 创建 人像分割 对象
     */
    @JvmStatic
    external fun createPortraitSeg(modelDir: String): Long

    /**
     * 执行 人像分割算法
     */
    @JvmStatic
    external fun processPortraitSeg(handle: Long, bitmap: Bitmap): Long

    /**
     * 释放 人像分割对象
     */
    @JvmStatic
    external fun releasePortraitSeg(handle: Long)
}
