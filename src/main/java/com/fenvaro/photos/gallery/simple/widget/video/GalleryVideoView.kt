/*
 * A TextureView that shows the video of a pooled player and drives it by posting numbered messages
 * to the player's handlers instead of calling MediaPlayer directly. The view is its own surface
 * texture listener. When the texture becomes available it wraps it in a Surface and calls
 * openVideo. When the texture is destroyed it drops the Surface and sets surfaceLost, so a later
 * openVideo can reattach the kept texture. Once videoWidth and videoHeight are non-zero, onMeasure
 * keeps the video's aspect ratio inside the given measure specs.
 */
package com.fenvaro.photos.gallery.simple.widget.video

import android.app.AlertDialog
import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import app.player.MediaPlayerWrapper
import app.player.VideoErrorListener
import player.VideoLayoutChangedListener
import app.player.ProgressListener as VideoProgressListener
import app.player.VideoSizeListener

class GalleryVideoView(context: Context, attributeSet: AttributeSet?) : TextureView(context, attributeSet, 0),
    TextureView.SurfaceTextureListener {

    companion object {
        const val STATE_IDLE = 0
    }

    /**
     * The player comes from a shared pool and is obtained with the application context rather than
     * the view's context.
     */
    val player = MediaPlayerWrapper.pool.obtain(context.applicationContext)
    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    val sizeChangedListener = VideoSizeListener(this)
    val errorListener = VideoErrorListener(this, context)

    @JvmField
    var surface: Surface? = null
    /**
     * Kept after the texture is destroyed so that openVideo can hand it back to the view.
     */
    @JvmField
    var surfaceTexture: SurfaceTexture? = null
    /**
     * Set by onSurfaceTextureDestroyed and cleared by openVideo.
     */
    @JvmField
    var surfaceLost = false
    @JvmField
    var videoUri: Uri? = null
    @JvmField
    var looping = false
    /**
     * Zero means the size is unknown, and onMeasure then falls back to getDefaultSize.
     */
    @JvmField
    var videoWidth = 0
    @JvmField
    var videoHeight = 0
    /**
     * Held so that showPlaybackError shows at most one dialog at a time.
     */
    @JvmField
    var alertDialog: AlertDialog? = null
    var mLayoutChangedListener: VideoLayoutChangedListener? = null

    /** Opened from the picker's preview (MediaPreviewFragment), which has its own play button. */
    @JvmField
    var previewMode = false

    init {
        surfaceTextureListener = this
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus()
    }

    /**
     * 停止播放
     */
    fun stopPlayback() {
        // Any queued message 4 is removed before a new one is sent, so only one stays pending.
        // Pending message 5 (posted by startPlayback) and callback message 20 are dropped so they
        // cannot run after the stop.
        player.mPlayerHandler.removeMessages(4)
        player.mPlayerHandler.sendEmptyMessage(4)
        player.mPlayerHandler.removeMessages(5)
        player.callbackHandler.removeMessages(20)
        keepScreenOn = false
    }

    /**
     * 设置音量
     */
    fun setVolume(volume: Float) {
        // Only the latest volume stays queued, carried as a boxed Float in obj.
        player.mPlayerHandler.removeMessages(7)
        player.mPlayerHandler.sendMessage(Message().also { msg ->
            msg.what = 7
            msg.obj = volume
        })
    }

    /**
     * 打开视频
     */
    fun openVideo() {
        // Reattaches the saved texture only when it was lost and the view has none of its own.
        if (surfaceLost && getSurfaceTexture() == null) {
            surfaceTexture?.let {
                setSurfaceTexture(it)
                surface = Surface(it)
            }
        }
        // Cleared even when the method returns early below.
        surfaceLost = false
        // Without a uri or a surface nothing happens. onSurfaceTextureAvailable calls this again
        // once a surface exists.
        val uri = videoUri ?: return
        val surface = surface ?: return
        player.mMediaPlayer.setOnVideoSizeChangedListener(sizeChangedListener)
        player.errorListener = errorListener
        player.mMediaPlayer.setOnErrorListener(errorListener)
        player.looping = looping
        player.sourceUri = uri
        // Drops everything still queued for an earlier video, including start and stop, so that
        // messages 1, 8 (with the surface) and 2 then run in that order.
        player.mPlayerHandler.removeCallbacksAndMessages(null)
        player.mPlayerHandler.sendEmptyMessage(1)
        player.callbackHandler.removeMessages(20)
        player.mPlayerHandler.removeMessages(8)
        val msg = Message()
        msg.what = 8
        msg.obj = surface
        player.mPlayerHandler.sendMessage(msg)
        player.mPlayerHandler.removeMessages(2)
        player.mPlayerHandler.sendEmptyMessage(2)
    }

    /**
     * 设置为循环播放
     */
    fun setLoop(isLoop: Boolean) {
        // The flag is stored on the player before message 16 is posted, so the handler can read it
        // when the message runs.
        player.looping = isLoop
        player.mPlayerHandler.removeMessages(16)
        player.mPlayerHandler.sendEmptyMessage(16)
    }

    /**
     * 设置播放完成监听
     */
    fun setOnCompletionListener(listener: MediaPlayer.OnCompletionListener) {
        // Completion, prepared and progress listeners are stored on the wrapper, while
        // setOnInfoListener goes straight to the MediaPlayer.
        player.completionListener = listener
    }

    /**
     * 设置播放信息回调
     */
    fun setOnInfoListener(listener: MediaPlayer.OnInfoListener) {
        player.mMediaPlayer.setOnInfoListener(listener)
    }

    /**
     * 准备播放监听
     */
    fun setOnPreparedListener(listener: MediaPlayer.OnPreparedListener) {
        player.preparedListener = listener
    }

    /**
     * 设置播放进度监听
     */
    fun setOnProgressListener(listener: VideoProgressListener) {
        player.progressListener = listener
    }

    /**
     * 开始播放
     */
    fun startPlayback() {
        // Posts message 3 and then message 5, each with any duplicate removed first. keepScreenOn
        // stays true until stopPlayback.
        player.callbackHandler.removeMessages(20)
        player.mPlayerHandler.removeMessages(3)
        player.mPlayerHandler.sendEmptyMessage(3)
        player.mPlayerHandler.removeMessages(5)
        player.mPlayerHandler.sendEmptyMessage(5)
        keepScreenOn = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // These defaults are what gets used while the video size is still zero.
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize
                height = heightSpecSize
                // Cross-multiplying compares aspect ratios without division. For example, with a
                // 1080x1920 spec and a 1920x1080 video, 1920*1920 > 1080*1080, so the height
                // becomes 1080*1080/1920 = 607 (integer division rounds down).
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize
                // Height follows the exact width at the video's ratio, then is clamped to an
                // AT_MOST bound and the width recomputed.
                height = width * videoHeight / videoWidth
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize
                    width = videoWidth * height / videoHeight
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                height = heightSpecSize
                width = videoWidth * height / videoHeight
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize
                    height = videoHeight * width / videoWidth
                }
            } else {
                // With no exact spec, the video's native size is used and then shrunk to fit the
                // AT_MOST height and then the AT_MOST width, each step keeping the ratio.
                width = videoWidth
                height = videoHeight
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize
                    width = height * videoWidth / videoHeight
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize
                    height = width * videoHeight / videoWidth
                }
            }
        }
        setMeasuredDimension(width, height)
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        surfaceTexture = surface
        this.surface = Surface(surface)
        openVideo()
    }

    /** The player could not open or play the video: the user is told so, once at a time. */
    fun showPlaybackError(what: Int, context: Context) {
        // Returns if a dialog is already showing.
        if (alertDialog?.isShowing == true) return
        alertDialog = AlertDialog.Builder(context)
            .setMessage(com.fenvaro.photos.gallery.simple.R.string.gallery_video_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
    /**
     * Returning false tells TextureView not to release the SurfaceTexture, so openVideo can reuse
     * it. With surface null, openVideo returns early until the texture is reattached.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        this.surface = null
        surfaceLost = true
        return false
    }
    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
