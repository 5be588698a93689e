/*
 * Runs a MediaPlayer tied to a lifecycle. onCreate starts a dedicated handler thread and the
 * player, and later calls post numeric messages either to that thread's handler or to a
 * main-looper handler, each served by a PlayerHandlerCallback. The integer playerState decides
 * which direct player calls are made. onCreate must run before any other method, because the
 * player and the worker handler are lateinit.
 */
package com.fenvaro.photos.gallery.simple.widget.video

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import player.PlayerHandlerCallback
import player.PlayerListener

class PlayerController(private var context: Context?) : MediaPlayer.OnCompletionListener, DefaultLifecycleObserver {

    private lateinit var mMediaPlayer: MediaPlayer
    private var onPreparedListener: MediaPlayer.OnPreparedListener? = null
    private var onErrorListener: MediaPlayer.OnErrorListener? = null
    private var onCompletionListener: MediaPlayer.OnCompletionListener? = null
    private var listener: PlayerListener? = null
    private var uri: Uri? = null
    private var prepared: Boolean = false
    private var playerState: Int = 1
    private var muted: Boolean = true
    private lateinit var mPlayerHandler: Handler

    // Callback 0 serves the main thread, callback 1 the player thread
    private val mainHandler = Handler(Looper.getMainLooper(), PlayerHandlerCallback(this, 0))
    private val workerCallback = PlayerHandlerCallback(this, 1)

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)

        val handlerThread = HandlerThread("gallery-media-player")
        handlerThread.start()
        // Messages sent to mPlayerHandler are processed on this new thread, not on the caller's
        // thread.
        mPlayerHandler = Handler(handlerThread.looper, workerCallback)
        mMediaPlayer = MediaPlayer()
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC)
        mMediaPlayer.setScreenOnWhilePlaying(true)
        mMediaPlayer.setOnCompletionListener(this)
        playerState = 1
    }

    private fun isPlayable(): Boolean = (playerState == 3) or (playerState == 5) or (playerState == 7)

    private fun isPaused(): Boolean = playerState == 4

    /**
     * Returns -1 when playerState is outside the accepted set or when the player throws
     * IllegalStateException, so callers must treat a negative value as unknown; getCurrentPosition
     * follows the same rule.
     */
    fun getDuration(): Int =
        if (isPlayable() || isPaused()) {
            try {
                mMediaPlayer.duration
            } catch (e: IllegalStateException) {
                -1
            }
        } else {
            -1
        }

    fun getCurrentPosition(): Int =
        if (isPlayable() || isPaused()) {
            try {
                mMediaPlayer.currentPosition
            } catch (e: IllegalStateException) {
                -1
            }
        } else {
            -1
        }

    fun stop() {
        mPlayerHandler.run {
            // Clearing the worker queue first ensures that no earlier queued message runs after
            // message 6.
            removeCallbacksAndMessages(null)
            sendEmptyMessage(6)
        }
    }

    fun setMuted(mute: Boolean) {
        // The flag is stored even when the current state skips the setVolume call.
        muted = mute
        if (isPlayable() || isPaused()) {
            if (mute) {
                mMediaPlayer.setVolume(0.0f, 0.0f)
            } else {
                mMediaPlayer.setVolume(1.0f, 1.0f)
            }
        }
    }

    override fun onCompletion(player: MediaPlayer?) {
        playerState = 7
        // Setting the state to 7 keeps isPlayable true. Removing 19 before sending it again leaves
        // a single 19 queued on the main thread, even if completion fires twice.
        mainHandler.removeMessages(20)
        mPlayerHandler.removeMessages(5)
        mainHandler.removeMessages(19)
        mainHandler.sendEmptyMessage(19)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Pending worker messages are dropped, so 9 is the only message left queued for the player
        // thread.
        mPlayerHandler.removeCallbacksAndMessages(null)
        mainHandler.removeMessages(20)
        mPlayerHandler.sendEmptyMessage(9)
    }


    companion object {

        lateinit var instance: PlayerController
    }


}
