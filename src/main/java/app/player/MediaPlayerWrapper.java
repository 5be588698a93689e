/*
 * Wraps one process-wide MediaPlayer so that player commands run on a background HandlerThread and
 * listener callbacks are delivered on the main looper. onCreate must run first: it starts the
 * thread, creates playerHandler and the player, and sets state to idle. Commands are sent to
 * playerHandler as message codes handled by a mode-1 PlayerHandlerCallback. Results come back
 * through callbackHandler to a mode-0 PlayerHandlerCallback, which calls the listeners. The int
 * state is shared by the wrapper and both callbacks, and it decides which commands and queries
 * act.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.internal.Intrinsics;

import factory.InstanceCreator;

public final class MediaPlayerWrapper implements MediaPlayer.OnCompletionListener, DefaultLifecycleObserver {

    /**
     * Set once by getInstance and then returned to every caller.
     */
    public static MediaPlayerWrapper instance;
    public static final InstanceCreator pool = new InstanceCreator(18);
    public android.media.MediaPlayer mediaPlayer;

    /**
     * Read on the main looper for messages 17 (prepared), 18 (error), 19 (completion) and 20
     * (progress); while a listener is null its message is dropped.
     */
    public MediaPlayer.OnPreparedListener preparedListener;

    public VideoErrorListener errorListener;

    public MediaPlayer.OnCompletionListener completionListener;

    public ProgressListener progressListener;

    /**
     * Starts true in the constructor and is applied to the player's volume by setMuted and by each
     * start (message 3).
     */
    public boolean muted;
    /**
     * Applied to the player when message 1 sets a source and again by message 16.
     */
    public boolean looping;
    /**
     * Message 1 reads this; while it is null, message 1 does nothing.
     */
    public Uri sourceUri;
    public Context context;

    public final Handler callbackHandler;
    /**
     * Stays null until onCreate; each method that reaches it before then throws through
     * Intrinsics.
     */
    public Handler playerHandler;
    // 1 idle, 2 data source set, 3 prepared, 4 playing, 5 paused, 7 completed
    public int state;
    public final PlayerHandlerCallback playerCallback;

    /**
     * Only the main-looper handler is built here; the player-thread handler needs the thread that
     * onCreate starts, so its callback is kept until then.
     */
    public MediaPlayerWrapper(Context context) {
        this.context = context;
        this.state = 1;
        this.muted = true;

        PlayerHandlerCallback mainCallback = new PlayerHandlerCallback(this, 0);
        this.callbackHandler = new Handler(Looper.getMainLooper(), mainCallback);

        this.playerCallback = new PlayerHandlerCallback(this, 1);
    }


    /**
     * True for prepared, paused and completed, the states from which message 3 may start; playing
     * is excluded, so queries check isPlaying as well.
     */
    public final boolean isReady() {
        return this.state == 3 || this.state == 5 || this.state == 7;
    }

    public final boolean isPlaying() {
        return this.state == 4;
    }

    /**
     * Returns -1 when the player is neither ready nor playing, or when getDuration throws
     * IllegalStateException, which is caught here and not passed on.
     */
    public final int getDuration() {
        int durationMs = -1;
        if (isReady() || isPlaying()) {
            try {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    durationMs = player.getDuration();
                } else Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            } catch (IllegalStateException e) {
                String str = "Player IllegalStateException:" + e.getMessage();
                Intrinsics.checkNotNullParameter(str, "msg");
            }
        }
        return durationMs;
    }

    /**
     * Uses the same rule as getDuration: -1 outside ready or playing states and after an
     * IllegalStateException.
     */
    public final int getCurrentPosition() {
        int currentPositionMs = -1;
        if (isReady() || isPlaying()) {
            try {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    currentPositionMs = player.getCurrentPosition();
                } else Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            } catch (IllegalStateException e) {
                String str = "Player IllegalStateException:" + e.getMessage();
                Intrinsics.checkNotNullParameter(str, "msg");
            }
        }
        return currentPositionMs;
    }

    /**
     * Every pending command is removed first and only then is 6 queued, so the release message
     * cannot be cleared by the removal. Callers on the player thread see the removal take effect
     * after their own message finishes. Pending main-looper messages are not touched.
     */
    public final void reset() {
        Handler handler = this.playerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            Handler handler2 = this.playerHandler;
            if (handler2 != null) {
                handler2.sendEmptyMessage(6);
            } else Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");

        } else Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");

    }

    /**
     * The flag is always stored, but the volume changes now only in ready or playing states;
     * otherwise message 3 applies it at the next start. setVolume is called on the caller's
     * thread.
     */
    public final void setMuted(boolean muted) {
        this.muted = muted;
        if (isReady() || isPlaying()) {
            if (muted) {
                MediaPlayer player = this.mediaPlayer;
                if (player != null) {
                    player.setVolume(0.0f, 0.0f);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                throw null;
            }
            MediaPlayer player = this.mediaPlayer;
            if (player != null) {
                player.setVolume(1.0f, 1.0f);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        }
    }

    /**
     * State 7 counts as ready, so a later message 3 can restart playback. Removing pending 20 and
     * 5 ends the progress loop. Removing 19 before sending it leaves exactly one completion
     * callback queued.
     */
    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        this.state = 7;
        this.callbackHandler.removeMessages(20);

        Handler handler = this.playerHandler;
        if (handler != null) {
            handler.removeMessages(5);
            this.callbackHandler.removeMessages(19);
            this.callbackHandler.sendEmptyMessage(19);
        } else Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");

    }

    /**
     * Type 3 is AudioManager.STREAM_MUSIC. Registering this object as the completion listener is
     * what lets onCompletion update state and stop the progress loop.
     */
    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        HandlerThread handlerThread = new HandlerThread("gallery-media-player");
        handlerThread.start();
        this.playerHandler = new Handler(handlerThread.getLooper(), this.playerCallback);
        this.mediaPlayer = new MediaPlayer();
        MediaPlayer player = this.mediaPlayer;
        player.setAudioStreamType(3);

        MediaPlayer player2 = this.mediaPlayer;
        if (player2 != null) {
            player2.setScreenOnWhilePlaying(true);
            MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(this);
                this.state = 1;
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
        throw null;
    }

    /**
     * Drops all queued player commands and any pending progress delivery, then queues 9, which
     * pauses and releases the player on its own thread.
     */
    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        Handler handler = this.playerHandler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.callbackHandler.removeMessages(20);

            Handler handler2 = this.playerHandler;
            if (handler2 != null) {
                handler2.sendEmptyMessage(9);
            } else Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");

        } else Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");

    }

    /** The process's one player, made for the application on first use. */
    public static synchronized MediaPlayerWrapper getInstance(Context context) {
        // The class is synchronized so that only one instance is created. Storing the application
        // context keeps the shared instance independent of whichever activity asked first.
        if (instance == null) {
            instance = new MediaPlayerWrapper(context.getApplicationContext());
        }
        return instance;
    }

    /** The shared player as the Java callers reach it (MediaPlayerWrapper.Companion.getInstance). */
    public static final class Companion {
        public static MediaPlayerWrapper getInstance(Context context) {
            return MediaPlayerWrapper.getInstance(context);
        }
    }

    /** The player thread's handler as the views name it. */
    public Handler getMPlayerHandler() {
        return playerHandler;
    }

    /**
     * Null before onCreate, and message 6 replaces the player object, so callers should fetch it
     * again instead of keeping it.
     */
    public MediaPlayer getMMediaPlayer() {
        return mediaPlayer;
    }
}
