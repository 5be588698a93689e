/*
 * Passes player errors to the video view by posting showPlaybackError(what, context) onto the
 * view's main handler. The handler is used so the view is updated on that handler's thread.
 */
package app.player;

import android.content.Context;
import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

public final class VideoErrorListener implements MediaPlayer.OnErrorListener {
    public final GalleryVideoView videoView;
    public final Context context;

    public VideoErrorListener(GalleryVideoView videoView, Context context) {
        this.videoView = videoView;
        this.context = context;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        GalleryVideoView videoView = this.videoView;
        Context context = this.context;

        int aidsInfo = GalleryVideoView.STATE_IDLE;
        videoView.mainHandler.post(() -> videoView.showPlaybackError(what, context));

        // Returning false tells MediaPlayer the error was not handled, so it goes on to call its
        // completion listener.
        return false;
    }
}
