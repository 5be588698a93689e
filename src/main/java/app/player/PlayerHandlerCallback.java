/*
 * Carries out the wrapper's playback state machine. Command messages run on the player thread, act
 * on the MediaPlayer, move wrapper.state, and post results to the main looper: 17 for prepared, 18
 * for errors, 19 for completion and 20 for progress. Error 18 carries arg1 0 after an IOException
 * and 1 after an IllegalStateException. Failures in 1, 2 and 5 report 18 and then call reset,
 * which queues 6 to replace the player. Progress is a loop: 3 queues 5, 5 posts 20 with position
 * and duration, and 20 queues 5 again, until pause, completion, reset or destroy clears the
 * pending messages.
 */
package app.player;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Surface;

import app.detail.BaseDetailFragment;
import app.detail.DetailItemFragment;
import app.detail.DetailCallback;

import kotlin.jvm.internal.Intrinsics;

import util.DpiFormatter;

import java.io.IOException;

/**
 * Mode 0 runs on the main looper and dispatches listener callbacks (17-20);
 * any other mode drives the media player on the player thread (1-9, 16).
 */
public final class PlayerHandlerCallback implements Handler.Callback {
    /**
     * Fixed at construction: the wrapper builds mode 0 for callbackHandler and mode 1 for
     * playerHandler.
     */
    public final int mode;
    public final MediaPlayerWrapper owner;

    public PlayerHandlerCallback(MediaPlayerWrapper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        switch (mode) {
            case 0: {
                MediaPlayerWrapper wrapper = owner;

                Intrinsics.checkNotNullParameter(wrapper, "this$0");
                Intrinsics.checkNotNullParameter(msg, "msg");
                switch (msg.what) {
                    case 17: {
                        // The prepared listener receives the current player object. With no
                        // listener, the message is still consumed by returning true.
                        MediaPlayer.OnPreparedListener preparedListener = wrapper.preparedListener;
                        if (preparedListener != null) {
                            MediaPlayer mediaPlayer = wrapper.mediaPlayer;
                            if (mediaPlayer != null) {
                                preparedListener.onPrepared(mediaPlayer);
                            } else Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");

                        }
                        return true;
                    }
                    case 18: {
                        VideoErrorListener errorListener = wrapper.errorListener;
                        if (errorListener != null) {
                            MediaPlayer mediaPlayer = wrapper.mediaPlayer;
                            if (mediaPlayer != null) {
                                // The error listener gets a fixed what of 1, and msg.arg1 as
                                // extra: 0 after an IOException and 1 after an
                                // IllegalStateException.
                                errorListener.onError(mediaPlayer, 1, msg.arg1);
                            } else Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");

                        }
                        return true;
                    }
                    case 19: {
                        MediaPlayer.OnCompletionListener completionListener = wrapper.completionListener;
                        if (completionListener != null) {
                            MediaPlayer mediaPlayer = wrapper.mediaPlayer;
                            if (mediaPlayer != null) {
                                completionListener.onCompletion(mediaPlayer);
                            } else Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");

                        }
                        return true;
                    }
                    case 20: {
                        ProgressListener progressListener = wrapper.progressListener;
                        if (progressListener != null) {

                            // Both values are ints from getCurrentPosition and getDuration,
                            // widened to long, and either may be -1. For example, arg1 1500 and
                            // arg2 60000 report 1.5 s of a 60 s clip.
                            long position = msg.arg1;
                            long duration = msg.arg2;
                            // The cast requires the listener's target to be a DetailItemFragment.
                            // When it has no viewer, the update is skipped, but the next tick
                            // below is still queued.
                            DetailItemFragment detailFragment = (DetailItemFragment) progressListener.target;
                            DetailCallback viewer = detailFragment.viewer;
                            if (viewer != null) {
                                ((BaseDetailFragment) viewer.fragment).onDetailProgress(position, duration);
                            }

                        }
                        // Each 20 queues the next tick (message 5), so updates run back to back,
                        // one per round trip, with no delay. Only pending 5s are cleared first.
                        // This leaves exactly one tick pending and keeps any other queued command.
                        Handler handler = wrapper.playerHandler;
                        if (handler != null) {
                            handler.removeMessages(5);
                            Handler handler2 = wrapper.playerHandler;
                            if (handler2 != null) {
                                handler2.sendEmptyMessage(5);
                                return true;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                        throw null;
                    }
                    default:
                        return false;
                }
            }
            default: {
                MediaPlayerWrapper wrapper = owner;

                Intrinsics.checkNotNullParameter(wrapper, "this$0");
                Intrinsics.checkNotNullParameter(msg, "msg");
                switch (msg.what) {
                    // Only sets the source: any playback is paused, the player is reset to idle,
                    // then the source and looping flag are set, leaving state 2. Message 2 must
                    // follow before the player can start.
                    case 1: {
                        Uri dataSource = wrapper.sourceUri;
                        if (dataSource != null) {
                            try {
                                if (wrapper.isPlaying()) {
                                    MediaPlayer player = wrapper.mediaPlayer;
                                    if (player != null) {
                                        player.pause();
                                        wrapper.state = 5;
                                    } else Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");

                                }
                                MediaPlayer player = wrapper.mediaPlayer;
                                if (player != null) {
                                    player.reset();
                                    wrapper.state = 1;
                                    MediaPlayer mediaPlayer = wrapper.mediaPlayer;
                                    if (mediaPlayer != null) {
                                        mediaPlayer.setDataSource(wrapper.context, dataSource);
                                        MediaPlayer mediaPlayer2 = wrapper.mediaPlayer;
                                        if (mediaPlayer2 != null) {
                                            mediaPlayer2.setLooping(wrapper.looping);
                                            wrapper.state = 2;
                                            return true;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    } else Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");

                                } else Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");

                            } catch (IOException unused) {
                                // reset clears every command queued behind this one, such as a
                                // following 2 or 3, so they never run on the failed player, and it
                                // queues 6 to replace that player.
                                Message obtain = new Message();
                                obtain.what = 18;
                                obtain.arg1 = 0;
                                wrapper.callbackHandler.sendMessage(obtain);
                                wrapper.reset();
                                return true;
                            } catch (IllegalStateException unused2) {
                                Message obtain2 = new Message();
                                obtain2.what = 18;
                                obtain2.arg1 = 1;
                                wrapper.callbackHandler.sendMessage(obtain2);
                                wrapper.reset();
                                return true;
                            }
                        }
                        return true;
                    }
                    case 2: {
                        // Prepare acts only from state 2. prepare() is synchronous, so it blocks
                        // the player thread rather than the main thread. Reaching state 3 is
                        // followed by message 17.
                        if (wrapper.state == 2) {
                            try {
                                MediaPlayer player = wrapper.mediaPlayer;
                                if (player != null) {
                                    player.prepare();
                                    wrapper.state = 3;
                                    wrapper.callbackHandler.sendEmptyMessage(17);
                                    return true;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            } catch (IOException unused3) {
                                Message obtain3 = new Message();
                                obtain3.what = 18;
                                obtain3.arg1 = 0;
                                wrapper.callbackHandler.sendMessage(obtain3);
                                wrapper.reset();
                                return true;
                            } catch (IllegalStateException unused4) {
                                Message obtain4 = new Message();
                                obtain4.what = 18;
                                obtain4.arg1 = 1;
                                wrapper.callbackHandler.sendMessage(obtain4);
                                wrapper.reset();
                                return true;
                            }
                        }
                        return true;
                    }
                    case 3: {
                        // Start works from prepared, paused or completed states. It sets state 4,
                        // queues the first progress tick and then applies the muted flag, so a
                        // mute chosen before start takes effect. An IllegalStateException from
                        // start is caught and leaves the earlier state.
                        if (wrapper.isReady()) {
                            try {
                                MediaPlayer player = wrapper.mediaPlayer;
                                if (player != null) {
                                    player.start();
                                    wrapper.state = 4;
                                    // start timer to obtain player's progress
                                    Handler handler = wrapper.playerHandler;
                                    if (handler != null) {
                                        handler.sendEmptyMessage(5);
                                        if (wrapper.muted) {
                                            MediaPlayer mediaPlayer = wrapper.mediaPlayer;
                                            if (mediaPlayer == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                                throw null;
                                            }
                                            mediaPlayer.setVolume(0.0f, 0.0f);
                                        } else {
                                            MediaPlayer mediaPlayer = wrapper.mediaPlayer;
                                            if (mediaPlayer == null) {
                                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                                throw null;
                                            }
                                            mediaPlayer.setVolume(1.0f, 1.0f);
                                        }
                                        return true;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            } catch (IllegalStateException e) {
                                DpiFormatter.joinMessage("Player IllegalStateException  ", e.getMessage(), "msg");
                                return true;
                            }
                        }
                        return true;
                    }
                    case 4: {
                        // Pause acts only while playing. Removing pending 5 and 20 stops the loop.
                        // A 20 already running on the main looper can still queue one more 5, but
                        // that 5 sees state 5 and does nothing.
                        if (wrapper.isPlaying()) {
                            MediaPlayer player = wrapper.mediaPlayer;
                            if (player != null) {
                                player.pause();
                                wrapper.state = 5;
                                // stop timer
                                Handler handler2 = wrapper.playerHandler;
                                if (handler2 != null) {
                                    handler2.removeMessages(5);
                                    wrapper.callbackHandler.removeMessages(20);
                                    return true;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mPlayerHandler");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                            throw null;
                        }
                        return true;
                    }
                    case 5: {
                        // for timer, update player progress
                        if (wrapper.isPlaying()) {
                            try {
                                int currentPosition = wrapper.getCurrentPosition();
                                int duration = wrapper.getDuration();
                                Message obtain6 = new Message();
                                obtain6.what = 20;
                                obtain6.arg1 = currentPosition;
                                obtain6.arg2 = duration;
                                wrapper.callbackHandler.sendMessage(obtain6);
                                return true;
                            } catch (IllegalStateException unused5) {
                                Message obtain7 = new Message();
                                obtain7.what = 18;
                                obtain7.arg1 = 1;
                                wrapper.callbackHandler.sendMessage(obtain7);
                                wrapper.reset();
                                return true;
                            }
                        }
                        return true;
                    }
                    // The player is released and replaced by a fresh one in idle state, so any
                    // later command must first set a source again through 1 and 2.
                    case 6: {
                        if (wrapper.isPlaying()) {
                            MediaPlayer player = wrapper.mediaPlayer;
                            if (player != null) {
                                player.pause();
                                wrapper.state = 5;
                            } else Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");

                        }
                        try {
                            MediaPlayer player = wrapper.mediaPlayer;
                            if (player != null) {
                                player.release();
                                wrapper.mediaPlayer = new MediaPlayer();
                                wrapper.state = 1;
                                return false;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                            throw null;
                        } catch (IllegalStateException e2) {
                            DpiFormatter.joinMessage("Player IllegalStateException  ", e2.getMessage(), "msg");
                            return false;
                        }
                    }
                    // msg.obj is a fraction of the clip, scaled by the duration. For example, 0.25
                    // of a 60000 ms clip seeks to 15000 ms. An obj that is not a Float is ignored.
                    case 7: {
                        if (wrapper.isReady() || wrapper.isPlaying()) {
                            Object obj = msg.obj;
                            if (obj instanceof Float) {
                                float duration = wrapper.getDuration();
                                float seekPosition = ((Float) obj).floatValue() * duration;
                                try {
                                    // From API 26, SEEK_CLOSEST lands on the exact position; older
                                    // devices use seekTo(int).
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        MediaPlayer player = wrapper.mediaPlayer;
                                        if (player != null) {
                                            player.seekTo((long) seekPosition, MediaPlayer.SEEK_CLOSEST);
                                            return false;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                        throw null;
                                    }
                                    MediaPlayer player = wrapper.mediaPlayer;
                                    if (player != null) {
                                        player.seekTo((int) seekPosition);
                                        return false;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                } catch (IllegalStateException e6) {
                                    DpiFormatter.joinMessage("Player IllegalStateException  ", e6.getMessage(), "msg");
                                    return false;
                                }
                            }
                            return false;
                        }
                        return false;
                    }
                    case 8: {
                        try {
                            Object obj2 = msg.obj;
                            // Only a Surface object is passed on; null or any other obj is
                            // ignored, so this message cannot detach the surface.
                            if (obj2 instanceof Surface) {
                                MediaPlayer player = wrapper.mediaPlayer;
                                if (player != null) {
                                    player.setSurface((Surface) obj2);
                                    return false;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                throw null;
                            }
                            return false;
                        } catch (IllegalStateException e3) {
                            DpiFormatter.joinMessage("Player IllegalStateException  ", e3.getMessage(), "msg");
                            return false;
                        }
                    }
                    // Pauses if playing, then releases the player unless state is idle, leaving
                    // state 1. This runs after onDestroy has cleared the queue.
                    case 9: {
                        try {
                            if (wrapper.isPlaying()) {
                                MediaPlayer player = wrapper.mediaPlayer;
                                if (player == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                }
                                player.pause();
                            }
                            if (wrapper.state != 1) {
                                MediaPlayer player = wrapper.mediaPlayer;
                                if (player == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                                    throw null;
                                }
                                player.release();
                                wrapper.state = 1;
                                return false;
                            }
                            return false;
                        } catch (IllegalStateException e4) {
                            DpiFormatter.joinMessage("Player IllegalStateException  ", e4.getMessage(), "msg");
                            return false;
                        }
                    }
                    // Reapplies wrapper.looping after it changes; message 1 also applies it
                    // whenever a source is set.
                    case 16: {
                        try {
                            MediaPlayer player = wrapper.mediaPlayer;
                            if (player != null) {
                                player.setLooping(wrapper.looping);
                                return false;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("mMediaPlayer");
                            throw null;
                        } catch (IllegalStateException e5) {
                            Intrinsics.checkNotNullParameter("Player IllegalStateException: " + e5 + ' ', "msg");
                            return false;
                        }
                    }
                    default:
                        return false;
                }
            }
        }
    }
}
