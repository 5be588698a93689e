/*
 * Shows one media item on a paged detail screen. onCreate reads the item from the arguments,
 * onCreateView wires either the tiled zoom view for images or the video view for videos, and
 * onViewCreated has Glide load the picture into the plain image view, which also serves as the
 * video's poster. Taps on the image, pause button or video view all go to the viewer's
 * toggleFullscreen. Video playback follows the fragment lifecycle, activity pause and restart
 * events received over EventBus while the view exists, and player callbacks that post
 * DetailRunnable tasks. The pager drives pages through onBeforeSelect, onUnselected and
 * onSelected.
 */
package app.detail

import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.core.os.BundleCompat
import events.DetailPauseEvent as ActivityPauseEvent
import events.DetailRestartEvent as ActivityRestartEvent
import player.VideoLayoutChangedListener as LayoutChangedListener
import com.davemorrissey.labs.subscaleview.ImageSource
import app.player.ProgressListener as VideoProgressListener
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.fenvaro.photos.gallery.data.bean.ImageItem
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.fenvaro.photos.gallery.simple.widget.video.GalleryVideoView
import gallery.dismiss.DismissCallback
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DetailItemFragment :
    Fragment(),
    View.OnClickListener,
    MediaPlayer.OnPreparedListener,
    MediaPlayer.OnInfoListener,
    MediaPlayer.OnCompletionListener,
    LayoutChangedListener {

    /**
     * Its subtype decides which views are set up: scaleImageView is assigned only for an
     * ImageItem, and videoView only for a VideoItem.
     */
    @JvmField var mediaItem: MediaItem? = null
    @JvmField var imageLoader: DismissCallback? = null
    @JvmField var viewer: DetailCallback? = null
    lateinit var imageView: ImageView
    /**
     * Initialised only when mediaItem is an ImageItem. Every use is guarded by that check, since
     * reading it otherwise throws UninitializedPropertyAccessException.
     */
    lateinit var scaleImageView: SubsamplingScaleImageView
    @JvmField var videoView: GalleryVideoView? = null
    @JvmField var dismissing = false
    /**
     * Set when an activity pause event stops a playing video, so the next restart event schedules
     * a resume instead of only showing the poster.
     */
    private var pausedByActivity = false
    /**
     * Read and cleared in onPrepared, so its delayed task is posted once per preparation.
     */
    private var playPending = false
    @JvmField var playbackStarted = false
    /**
     * Runs the task posted by onInfo on the main thread, whatever thread delivers that callback.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, mediaItem stays null: no media view is set up and nothing
        // loads.
        arguments?.let { args ->
            mediaItem = BundleCompat.getParcelable(args, "mediaItem", MediaItem::class.java)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.gallery_detail_fragment_item, container, false)

        when (mediaItem) {
            is ImageItem -> {
                scaleImageView = view.findViewById<SubsamplingScaleImageView>(R.id.detail_image_view).also {
                    it.setOrientation(-1)
                    it.setMinimumTileDpi(160)
                    it.setMinimumDpi(80)
                    it.setDoubleTapZoomScale(1.5f)
                    it.setOnImageEventListener(DetailImageEventListener(this))
                    it.setOnClickListener(this)
                }
            }

            is VideoItem -> videoView = view.findViewById(R.id.detail_video_view)
        }

        imageView = view.findViewById<ImageView>(R.id.detail_img_view).also {
            it.setOnClickListener(this)
        }

        // onClick ignores which view was tapped, so this button toggles fullscreen like the image
        // views do.
        view.findViewById<View>(R.id.detail_pause_btn).also { pauseButton ->
            pauseButton.setOnClickListener(this)
        }

        // The media id is set as the tag and transition name, which lets a shared-element
        // transition find this page's image view.
        mediaItem?.let {
            view.tag = it.mediaId
            imageView.transitionName = it.mediaId.toString()
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call at the end of onViewCreated. The isRegistered checks stop a
        // repeated register from throwing when the view is recreated.
        EventBus.getDefault().takeIf { it.isRegistered(this) }?.unregister(this)
        if (mediaItem is ImageItem) {
            // Release the tiles and the paints held by the scale view
            scaleImageView.recycle()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layout = view
        // With no item or no URI nothing loads, but the fragment still registers for events below.
        mediaItem?.getUri()?.let { uri ->
            val loadCallback = DetailLoadCallback(this, mediaItem!!)
            var loadListener: RequestBuilder<Drawable>? =
                Glide.with(this).load(uri).dontAnimate()
                    .error(layout.context.getDrawable(R.drawable.gallery_transparent_drawable))
                    .signature(mediaItem!!.getSignature())
                    .listener(loadCallback)

            // Size multiplier picked from the fragment's performance level
            val thumbnailRatio = when (viewer?.fragment?.performanceLevel) {
                0 -> 0.5f
                1 -> 0.8f
                2 -> 1.0f
                else -> 0.8f
            }

            // Glide scales its target size by this factor. For example, at performanceLevel 0 a
            // 1080-pixel-wide view gets a 540-pixel bitmap. A null viewer or an unknown level uses
            // 0.8.
            loadListener = loadListener?.sizeMultiplier(thumbnailRatio)

            // Both kinds of item show the picture in the plain view first. An image also loads the
            // same URI into the tiled view for zooming.
            loadListener?.into(imageView)
            when (mediaItem) {
                is ImageItem -> scaleImageView.setImage(ImageSource.uri(uri))

                is VideoItem -> {
                    videoView?.isVisible = true
                    imageView.isVisible = true
                }
            }

        }
        EventBus.getDefault().takeIf { !it.isRegistered(this) }?.register(this)
    }

    override fun onPause() {
        super.onPause()
        // When the fragment pauses, a video stops and its poster shows again, and the detail
        // screen is told to hide its detail UI. Images need nothing here.
        if (mediaItem is VideoItem) {
            videoView?.stopPlayback()
            imageView.isVisible = true
            viewer?.apply {
                fragment.onDetailHide()
                fragment.audioManager?.abandonAudioFocus(null)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (mediaItem is VideoItem) {
            // The listeners are attached on each resume, so player callbacks reach this fragment
            // only after it has resumed at least once.
            videoView?.run {
                setOnClickListener(this@DetailItemFragment)
                setOnPreparedListener(this@DetailItemFragment)
                setOnCompletionListener(this@DetailItemFragment)
                setOnInfoListener(this@DetailItemFragment)
                setOnProgressListener(VideoProgressListener(23, this@DetailItemFragment))
                mLayoutChangedListener = this@DetailItemFragment
            }
        }
    }

    fun pauseVideo() {
        // Only a playing video is stopped. Unlike onPause, this does not bring the poster back.
        if (videoView?.player?.isPlaying() == true) {
            videoView?.stopPlayback()
        }
    }

    fun startVideo() {
        videoView?.let {
            // Does nothing while the player is already playing, so repeated calls neither restart
            // playback nor notify the viewer again.
            if (!it.player.isPlaying()) {
                it.startPlayback()
                setVideoVisible(true)
                imageView.isGone = true
                viewer?.onVideoStarted()
            }
        }
    }

    fun setVideoVisible(visible: Boolean) {
        videoView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityPause(event: ActivityPauseEvent) {
        // Only a video that is playing when the activity pauses is remembered. A stopped video is
        // left alone, so the restart event just shows the poster.
        if (mediaItem is VideoItem && videoView?.player?.isPlaying() == true) {
            pausedByActivity = true
            videoView?.stopPlayback()
            viewer?.apply {
                fragment.onDetailHide()
                fragment.audioManager?.abandonAudioFocus(null)
            }
            setVideoVisible(false)
            imageView.isVisible = true
        }
    }

    @Suppress("unused", "UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onActivityRestart(event: ActivityRestartEvent) {
        if (mediaItem is VideoItem) {
            if (pausedByActivity) {
                // The flag is cleared before posting, so a second restart without a new pause does
                // not post again.
                pausedByActivity = false
                videoView?.postDelayed(
                    DetailRunnable(this, 2),
                    1000
                )
            } else {
                imageView.isVisible = true
            }
        }
    }

    override fun onClick(view: View?) {
        viewer?.toggleFullscreen()
    }

    override fun onPrepared(mp: MediaPlayer?) {
        // This task is posted only when playPending was set before preparation finished.
        if (playPending) {
            playPending = false
            videoView?.apply {
                postDelayed(
                    DetailRunnable(this@DetailItemFragment, 3), 1000
                )
            }
        }
        // The rest runs only while the fragment is resumed, so a preparation that finishes after
        // the page has left the foreground does not notify the detail screen.
        if (E()) {
            viewer?.fragment?.onDetailReady()
            try {
                if (mp != null && viewer != null) {
                    val width = mp.videoWidth
                    val height = mp.videoHeight
                }
            } catch (e: Exception) {
                Log.e("DetailItemFragment", "onPrepared: $e")
            }
        }
    }

    override fun onInfo(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
        // Only the first-rendered-frame event is handled and claimed by returning true. Every
        // other info code returns false.
        return if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            mainHandler.apply {
                post(DetailRunnable(this@DetailItemFragment, 1))
            }
            true
        } else {
            false
        }
    }

    override fun onCompletion(mp: MediaPlayer?) {
        // If a shared-element transition is still pending, fullscreen is toggled first. Then the
        // detail screen resumes and audio focus is released.
        viewer?.apply {
            if (fragment.sharedElementPending) {
                toggleFullscreen()
            }
            fragment.onDetailResume()
            fragment.audioManager?.abandonAudioFocus(null)
        }

        videoView?.apply {
            // The video is muted on completion, and the screen may turn off again, but only when a
            // viewer is attached.
            setVolume(0f)
            viewer?.also {
                keepScreenOn = false
            }
        }
    }

    /** The page shows its image in the plain view (an animation, or a picture the tiled view can't read). */
    @JvmField var wasVisible = false

    /** The video is being opened for this page (set by the detail screen's loadCurrentMedia). */
    @JvmField var videoPreparing = false

    val mImageView: ImageView
        get() = imageView

    val detailCallback: DetailCallback?
        get() = viewer

    fun getMediaItem(): MediaItem? = mediaItem

    /**
     * True only between onResume and onPause. onPrepared uses it as its gate.
     */
    fun E(): Boolean = isResumed

    /** The pager is about to change pages: a zoomed image goes back to its whole picture. */
    fun onBeforeSelect() {
        // The view check avoids touching the tiled view before onCreateView assigns it or after
        // onDestroyView has recycled it.
        if (mediaItem is ImageItem && view != null) {
            scaleImageView.resetScaleAndCenter()
        }
    }

    /** Another page is shown now: this one's video stops. */
    fun onUnselected() {
        // Stops the video only if it is playing.
        pauseVideo()
    }

    /** This page is shown now: its media loads. */
    fun onSelected() {
        // Loading goes through the detail screen, so nothing happens while viewer or its fragment
        // is null.
        viewer?.fragment?.loadCurrentMedia()
    }
}
