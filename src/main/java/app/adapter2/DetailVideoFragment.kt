/*
 * Shows a photo or video in a detail screen with a title, a date, a play button, a mute toggle and
 * a strip of video thumbnails that scrolls with playback. bindMediaItem resets the per-item state,
 * fills the title, and for videos builds the thumbnail list and sets thumbStripWidth.
 * onDetailProgress later turns that width into a scroll position on the strip. The detail
 * callbacks set mPlayBtn.isSelected, which the delayed hide tasks check before hiding the button.
 * The mute flag is read in onAttach, so it must run before setupViews applies the flag to the
 * player and button.
 */
package app.adapter2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.detail.BaseDetailFragment
import app.gallery.load.UriViewModel
import app.player.MediaPlayerWrapper
import app.security.SecurePrefs
import app.util.DateFormatter
import app.util.MediaStorage
import com.bumptech.glide.f_2
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.data.bean.VideoItem
import com.fenvaro.photos.gallery.simple.R
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.fenvaro.photos.gallery.simple.widget.video.frame.Thumbnail
import com.fenvaro.photos.gallery.simple.widget.video.frame.VideoThumbnailView
import com.google.android.play.core.appupdate.c_2
import kotlinx.coroutines.launch
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView

open class DetailVideoFragment : BaseDetailFragment() {

    protected lateinit var mToolbar: Toolbar
    protected lateinit var mTitle: TextView
    protected lateinit var subtitleView: TextView
    protected lateinit var mBottomControlBar: DetailBottomControlBar
    protected lateinit var mPlayBtn: AppCompatImageView
    protected lateinit var mVideoProgressLayout: ViewGroup
    protected lateinit var mVideoTotalTimeView: TextView
    protected lateinit var mVideoCurrentTimeView: TextView
    protected lateinit var mVideoThumbView: VideoThumbnailView
    protected lateinit var thumbContainer: View
    private var isReady = false
    private var durationMs: Long = 0
    private var paused = false
    private var isMuted = false
    private lateinit var mMuteBtn: AppCompatImageView
    private var controlsHidden = false
    private var wasVisible = false
    private var thumbStripWidth = 0
    lateinit var newItemName: String
    lateinit var newItemPath: String
    private lateinit var preferences: SecurePrefs

    /**
     * Scoped to the activity, so this fragment shares the same view model instance with its host
     * activity.
     */
    private val viewModel: UriViewModel by activityViewModels()

    /**
     * Passed to renameItem when a rename result arrives in onActivityResult.
     */
    private val itemCallback = DelegatingAdapter(this)

    private val controlBarCallback: (View) -> Unit = { view -> onBottomActionClick(view) }

    // Hides the play button again once playback has resumed
    private val hidePlayButtonRunnable = Runnable {
        if (mPlayBtn.isSelected) {
            mPlayBtn.visibility = View.GONE
        }
    }

    override fun getTopBar() = mToolbar

    override fun getOverlayView() = mBottomControlBar

    /**
     * Reads the saved mute flag, which defaults to muted when nothing is stored, and the
     * preferences used to save later changes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        preferences = SecurePrefs.cache.getInstance(context)
        isMuted = preferences.prefs.getBoolean("key-video-play-mute", true)
    }

    override fun isFullScreenAllowed() = false

    /**
     * controlsHidden is set to true on every call, whatever the argument. Only video items then
     * show or hide the play button and the progress row, which follow the new full-screen state.
     */
    override fun setFullScreen(isFullScreen: Boolean) {
        super.setFullScreen(isFullScreen)
        controlsHidden = true

        val item = currentItem

        if (item != null && item is VideoItem) {
            mPlayBtn.visibility = if (isFullScreen) View.GONE else View.VISIBLE
            mVideoProgressLayout.visibility = if (isFullScreen) View.GONE else View.VISIBLE
            return
        }
    }

    override fun setupViews(view: View) {
        mToolbar = view.findViewById(R.id.gallery_view_top_bar)
        mToolbar.setNavigationOnClickListener(ClickHandler(this, 0))

        // The turbo menu item is set up only when both checks pass. Otherwise it keeps whatever
        // visibility the menu layout gives it.
        if (c_2.E(mToolbar.context) && !f_2.D()) {
            activity?.let { activity ->
                val turboItem: MenuItem = mToolbar.menu.findItem(R.id.action_turbo)
                val giftSwitchView = turboItem.actionView as GiftSwitchView
                // Tied to the view lifecycle rather than the fragment, so the switch's observer
                // goes away with the view.
                viewLifecycleOwner.lifecycle.addObserver(giftSwitchView)
                f_2.S(activity, turboItem, giftSwitchView)

                // The item stays hidden if fetching the application throws.
                turboItem.isVisible = try {
                    AbstractApplication.getApplication() is AbstractApplication
                } catch(e: Exception) {
                    e.printStackTrace()
                    false
                }
            }
        }

        mTitle = view.findViewById(R.id.gallery_view_title)
        subtitleView = view.findViewById(R.id.gallery_view_subtitle)
        mBottomControlBar = view.findViewById(R.id.gallery_view_menu_action_controller)
        mBottomControlBar.setMCallback(controlBarCallback)

        mPlayBtn = view.findViewById(R.id.play_button)
        mPlayBtn.setOnClickListener(ClickHandler(this, 1))
        mVideoProgressLayout = view.findViewById(R.id.video_progress_layout)
        mVideoTotalTimeView = view.findViewById(R.id.total_time_text)
        mVideoCurrentTimeView = view.findViewById(R.id.current_time_text)
        mVideoThumbView = view.findViewById(R.id.video_thumbnails_view)
        thumbContainer = view.findViewById(R.id.thumb_container)
        // The width is recomputed from the item width times selectedIndex. bindMediaItem sets
        // selectedIndex to the thumbnail count, so this gives the same product as the width set
        // there.
        mVideoThumbView.setMItemWidthChangeListener {
            thumbStripWidth = mVideoThumbView.mItemWidth * mVideoThumbView.selectedIndex
        }
        // Remembers on touch-down whether the play button was visible and shows it again on
        // release. Returning false leaves the touch to the strip, so it can still scroll.
        mVideoThumbView.setOnTouchListener { _, e ->
            when (e.action) {
                MotionEvent.ACTION_DOWN -> wasVisible = (mPlayBtn.visibility == View.VISIBLE)

                MotionEvent.ACTION_UP -> {
                    if (wasVisible) {
                        mPlayBtn.visibility = View.VISIBLE
                    }
                }
            }
            false
        }
        // The play button is hidden while the strip is dragged. When the strip settles, the button
        // is shown again and a hide is scheduled 2 s later. Removing the pending runnable first
        // keeps only one hide queued.
        mVideoThumbView.j(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    if (mPlayBtn.visibility == View.VISIBLE) {
                        mPlayBtn.visibility = View.GONE
                    }
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mPlayBtn.visibility != View.VISIBLE) {
                        mPlayBtn.visibility = View.VISIBLE
                        mPlayBtn.removeCallbacks(hidePlayButtonRunnable)
                        mPlayBtn.postDelayed(hidePlayButtonRunnable, 2000)
                    }
                }
            }
        })

        mMuteBtn = view.findViewById(R.id.mute_button)
        // A selected mute button means sound is on, so it is the inverse of isMuted.
        mMuteBtn.isSelected = !isMuted

        MediaPlayerWrapper.pool.getInstance(mMuteBtn.context).also { player ->
            player.setMuted(isMuted)

            // The value setMuted returns is taken as the new muted state. It drives the button,
            // the field and the saved preference, so all three stay in step with the player.
            mMuteBtn.setOnClickListener {
                player.setMuted(!player.isMuted()).apply {
                    it.isSelected = !this
                    isMuted = this

                    preferences.prefs.edit()
                            .putBoolean("key-video-play-mute", this)
                            .apply()
                }
            }
        }
    }

    /**
     * paused and controlsHidden are reset before the null check, so a null item still clears them.
     */
    override fun bindMediaItem(mediaItem: MediaItem?) {
        paused = true
        controlsHidden = false

        if (mediaItem == null) return

        // Posted, so the text is set after pending layout work on the title view.
        mTitle.post {
            mTitle.text = mediaItem.title
            subtitleView.text = DateFormat.getLongDateFormat(mTitle.context)
                    .format(mediaItem.dateModified)
        }

        mediaItem.also { mi ->
            val isVideoItem = mi is VideoItem

            // Video controls stay hidden while a shared-element transition is still pending, even
            // for a video.
            if (isVideoItem && !sharedElementPending) {
                mPlayBtn.visibility = View.VISIBLE
                mVideoProgressLayout.visibility = View.VISIBLE
            } else {
                mPlayBtn.visibility = View.GONE
                mVideoProgressLayout.visibility = View.GONE
            }

            if (!isVideoItem) {
                return
            }

            (mi as VideoItem).duration.also { durationMs ->
                this.durationMs = durationMs

                mPlayBtn.isSelected = false
                mVideoTotalTimeView.text = DateFormatter.formatDuration(durationMs)
                mVideoCurrentTimeView.text = DateFormatter.formatDuration(0L)
                // One thumbnail per two seconds, between 1 and 20
                val thumbCount: Int = (durationMs / 1000L / 2L).let {
                    when {
                        it >= 20L -> 20
                        it > 0L -> it.toInt()
                        else -> 1
                    }
                }
                thumbStripWidth = thumbCount * mVideoThumbView.mItemWidth
                // A video without a play URI returns here, after the strip width has been updated
                // but before any thumbnails are built.
                val videoUri = mi.playUri ?: return
                val durationUs = durationMs * 1000L

                // When the same video is bound again, the existing thumbnails are kept and not
                // rebuilt.
                if (TextUtils.equals(videoUri.toString(), mVideoThumbView.videoUri?.toString())) {
                    return
                }
                mVideoThumbView.videoUri = videoUri
                mVideoThumbView.selectedIndex = thumbCount
                val thumbnails = mVideoThumbView.thumbnails.apply { clear() }

                repeat(thumbCount) {
                    // Timestamps are even fractions of the duration in microseconds. For 7500 ms
                    // (7,500,000 µs) and 3 thumbnails, they are 0, 2,500,000 and 5,000,000. The
                    // last frame starts one step before the end.
                    val step = durationUs * (it * 1F / thumbCount)
                    thumbnails.add(Thumbnail().apply {
                        uri = videoUri
                        time = step.toLong()
                    })
                }
                // Empty placeholders pad both ends of the strip
                thumbnails.add(0, Thumbnail().apply {
                    uri = Uri.EMPTY
                    time = 0L
                })
                thumbnails.add(Thumbnail().apply {
                    uri = Uri.EMPTY
                    time = durationUs
                })
                // The adapter is told everything changed, since the whole list was cleared and
                // rebuilt.
                mVideoThumbView.adapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Marks the button as playing and, unless a shared element is pending, checks again 2 s later.
     * If it is still selected the button is hidden, otherwise it is shown.
     */
    override fun onDetailExit() {
        mPlayBtn.isSelected = true
        paused = false

        if (!sharedElementPending) {
            mPlayBtn.postDelayed({
                if (mPlayBtn.isSelected) {
                    mPlayBtn.visibility = View.GONE
                } else if (mPlayBtn.visibility != View.VISIBLE) {
                    mPlayBtn.visibility = View.VISIBLE
                }
            }, 2000)
        }
    }

    /**
     * Resets to the not-playing state, with the current time shown as zero.
     */
    override fun onDetailResume() {
        paused = true
        mPlayBtn.isSelected = false
        mVideoCurrentTimeView.text = DateFormatter.formatDuration(0L)
        mVideoThumbView.k0(0)
    }

    override fun onDetailHide() {
        mPlayBtn.isSelected = false
        paused = true
    }

    /**
     * The strip offset is progress/duration times thumbStripWidth. Within the first half-screen
     * width it is used directly with scrollX 0. Past that point, the excess is split into whole
     * items plus one, and a remainder. For example, a 300 px strip, 100 px items and a 150 px half
     * screen at 5000 of 7500 ms give 200 px, an excess of 50, scrollX 1 and lowX 50.
     */
    override fun onDetailProgress(progressMs: Long, durationMs: Long) {
        mVideoCurrentTimeView.text = DateFormatter.formatDuration(progressMs)
        val manager = mVideoThumbView.layoutManager as LinearLayoutManager
        val width = (progressMs * 1.0F / durationMs).let { thumbStripWidth * it }
        val scrollX: Int
        val lowX: Int

        if (width <= mVideoThumbView.mHalfScreenWidth) {
            lowX = width.toInt()
            scrollX = 0
        } else {
            (width - mVideoThumbView.mHalfScreenWidth).also {
                scrollX = (it / mVideoThumbView.mItemWidth).toInt() + 1
                lowX = (it % mVideoThumbView.mItemWidth).toInt()
            }
        }
        // lowX is passed negated.
        manager.i1(scrollX, -lowX)
    }

    /**
     * Shows the duration stored by bindMediaItem, not a value from the player.
     */
    override fun onDetailReady() {
        mVideoTotalTimeView.text = DateFormatter.formatDuration(durationMs)
    }

    /**
     * Only successful results are handled, and only while a current item exists. Other request
     * codes are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            currentItem?.let { item ->
                when (requestCode) {
                    2 -> {
                        // On older Android versions a result for request code 2 does nothing here.
                        // On Android 11 or later the item is reloaded in a coroutine on the view
                        // model's scope.
                        if (MediaStorage.isAndroid11OrLater()) {
                            val items = arrayListOf(item)
                            viewModel.viewModelScope.launch {
                                viewModel.reloadItems(items)
                            }
                        }
                    }
                    3 -> {
                        // RenameAction stores newItemName and newItemPath before it asks for the
                        // write access whose result this is.
                        viewModel.renameItem(item, newItemName, newItemPath, itemCallback)
                    }
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_gallery_detail_video
    }

}
