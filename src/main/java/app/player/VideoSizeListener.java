/*
 * Stores the reported video width and height on the view, then posts requestLayout to the view's
 * main handler. The fields are written before the post, so the layout pass measures with the new
 * size.
 */
package app.player;

import android.media.MediaPlayer;

import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView;

public final class VideoSizeListener implements MediaPlayer.OnVideoSizeChangedListener {
    public final GalleryVideoView videoView;

    public VideoSizeListener(GalleryVideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onVideoSizeChanged(MediaPlayer mediaPlayer, int width, int height) {
        GalleryVideoView videoView = this.videoView;

        int aidsInfo = GalleryVideoView.STATE_IDLE;
        videoView.videoWidth = width;
        videoView.videoHeight = height;
        videoView.mainHandler.post(videoView::requestLayout);
    }
}
