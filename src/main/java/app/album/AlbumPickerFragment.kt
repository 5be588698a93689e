/*
 * Runs a media picker screen. It reads picker options from its arguments, builds a fixed set of
 * selection slots, hosts a MediaGridFragment for the media grid, and shows a sliding album card
 * plus a horizontal preview of the slots. Selection changes arrive through the annotated event
 * handlers, which fill or clear slots in selectedItems in place and then call updateNextButton.
 * The next button turns on only once the filled slot count reaches maxSelectCount, and tapping it
 * returns the chosen URIs, paths and MIME types with RESULT_OK. Album changes go through
 * currentAlbum and updateMediaGrid, which reconfigures the child grid before it reloads.
 */
package app.album

import app.animation.AlphaUpdateListener
import app.detail.TaggedHolder
import app.event.RecentAlbumEvent
import app.event.SelectionChangedEvent
import app.fragment.beginTransaction
import app.gallery.load.AlbumViewModel
import app.gallery.load.FlagViewModel
import app.idphoto.callbacks.ObjectAdapter
import app.idphoto.callbacks.ViewFadeListener
import app.memory.MemoryUpdatedEvent
import app.util.MediaStorage
import app.util3.PermissionHelper
import app.widget.ReflectUtils
import gallery.selection.SelectedItem
import ui.album.AlbumAdapter
import ui.selector.SelectedItemAdapter
import gb.d_2
import gb.j_2
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.content.res.TypedArray
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.fenvaro.photos.gallery.data.bean.AlbumItem
import com.google.android.material.tabs.TabLayout
import java.text.DecimalFormat
import java.text.Format
import org.greenrobot.eventbus.ThreadMode

class AlbumPickerFragment : Fragment(), View.OnClickListener {
    lateinit var albumCard: ViewGroup
    lateinit var albumCardMask: View
    lateinit var upDownImage: ImageView
    lateinit var popupText: TextView
    lateinit var mediaGridFragment: MediaGridFragment
    /**
     * Album whose media the grid shows. It is null until set, and restoreSelectAlbumToRecent sets
     * it to the album adapter's first entry.
     */
    var currentAlbum: AlbumItem? = null
    /**
     * Requested camera button; updateMediaGrid shows it only while selectMode is 1.
     */
    var containsCameraButton: Boolean = false
    var fullScreen: Boolean = false
    val pickerViewModel: FlagViewModel by activityViewModels()
    val albumViewModel: AlbumViewModel by activityViewModels()
    var upDownEnabled: Boolean = true
    lateinit var multiNextButton: ImageView
    lateinit var multiTips: TextView
    lateinit var selectedAdapter: SelectedItemAdapter
    lateinit var selectedLayoutManager: LinearLayoutManager
    lateinit var albumAdapter: AlbumAdapter
    lateinit var lottieAnimator: LottieAnimationView
    lateinit var tipsNeedMorePermission: View

    /**
     * Selection mode derived in K from the media-type argument. It also becomes the grid's
     * mediaType and picks the tab order.
     */
    var selectMode: Int = 1
    /**
     * Kind of media used when loading albums; it is 1 whenever the argument's low bit is set.
     */
    var mediaType : Int = 1
    /**
     * Defaults to 9 but is replaced by the number of requested video durations when any are given.
     */
    var maxSelectCount: Int = 9
    /**
     * One entry per slot; -1 means that slot gets no duration label.
     */
    var selectedVideoTimes = LongArray(0)
    var containsVideo4K: Boolean = true
    /**
     * Slot list handed to selectedAdapter and albumViewModel.items. The event handlers change slot
     * mediaItem values in place and then refresh the adapter.
     */
    val selectedItems = ArrayList<SelectedItem>()
    var selectable: Boolean = true

    /**
     * Reads the picker flags from e0 when present. If durations were given, it builds one labeled
     * slot per duration and passes the slot list to albumViewModel.items.
     */
    override fun K(bundle: Bundle?) {
        super.K(bundle)

        e0?.let {
            containsVideo4K = it.getBoolean("args-contain-video-4K")
            fullScreen = it.getBoolean("key-full-screen")
            containsCameraButton =
                it.getBoolean("args-contain-camera-btn")
            it.getLongArray("key-select-video-times")?.let { times ->
                selectedVideoTimes = times
            }
            var type = it.getInt("args-media-type")

            // Worked example: type 5 is odd, so mediaType becomes 1 and selectMode becomes 5 xor 1
            // = 4. Type 3 gives selectMode 2 and type 1 stays 1. An even type such as 2 sets both
            // mediaType and selectMode to 2.
            mediaType = if ((type and 1) == 1) 1 else type
            if (mediaType == 1) {
                type = if (type > 1) type xor 1 else 1
            }
            selectMode = type

        }
        // Without durations, selectedItems stays empty and maxSelectCount keeps its default.
        selectedVideoTimes.takeIf { it.isNotEmpty() }?.let { times ->
            //视频多选
            maxSelectCount = times.size
            for (i in 0 until maxSelectCount) {
                val duration = times[i]
                // 时长文本：超过一分钟按分钟显示，否则按秒显示
                val builder = StringBuilder()
                // A -1 duration leaves the label empty.
                if (duration != -1L) {
                    val seconds = (duration / 1000).toInt()
                    val minutes = seconds / 60
                    val format: Format = DecimalFormat("0.00")
                    // Example: 90000 ms gives 90 s, 1 minute and fraction 30/60 = 0.5, so the
                    // label is 1.50m. 120000 ms gives exactly 2m. Leftover milliseconds are
                    // dropped in this minute branch.
                    if (minutes > 0) {
                        val fraction = seconds % 60 * 1.0f / 60
                        if (fraction == 0.0f) {
                            builder.append(minutes)
                            builder.append("m")
                        } else {
                            builder.append(format.format(minutes + fraction))
                            builder.append("m")
                        }
                    } else {
                        // Under a minute the fraction comes from the milliseconds. 4500 ms gives 4
                        // + 0.5, shown as 4.50s, while 4000 ms shows as 4s.
                        val fraction = duration % 1000 * 1.0f / 1000
                        if (fraction == 0.0f) {
                            builder.append(seconds)
                            builder.append("s")
                        } else {
                            builder.append(format.format(seconds + fraction))
                            builder.append("s")
                        }
                    }
                }
                // Slot i is inserted at index i with its raw duration, its label and i, and it
                // starts with no media.
                selectedItems.add(
                    i,
                    SelectedItem(
                        duration,
                        builder.toString(),
                        i
                    )
                )
            }

            albumViewModel.items.l(selectedItems)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        bundle: Bundle?
    ): View? {
        val view: View = inflater.inflate(R.layout.fragment_album_pager, container, false)
        view.findViewById<View>(R.id.btnClose).setOnClickListener(this)
        albumCard = view.findViewById(R.id.temp_vg_parent)
        albumCardMask = view.findViewById(R.id.v_mask)
        albumCardMask.setOnClickListener(this)
        upDownImage = view.findViewById(R.id.iv_up_down)
        view.findViewById<ViewGroup>(R.id.fl_center_btn).setOnClickListener(this)

        lottieAnimator = view.findViewById(R.id.lottie_animation_view)
        // The shared flag is turned off when the center button is tapped while g0.i() is true, so
        // later screens hide this view from the start.
        if (MediaPickerFragment.isLottieEnabled) {
            lottieAnimator.f()
        } else {
            lottieAnimator.setVisibility(View.GONE)
        }

        // Tabs appear only for mediaType 1. Their order depends on selectMode, and any other
        // selectMode adds no tabs.
        if (mediaType == 1) {
            val tabLayout: TabLayout = view.findViewById(R.id.tab_layout)
            tabLayout.visibility = View.VISIBLE

            val idTabs = when (selectMode) {
                1 ->
                    listOf(
                        R.string.str_photo, R.string.str_album_pager_all,
                        R.string.str_mine
                    )

                2 ->
                    listOf(
                        R.string.str_album_pager_all, R.string.str_mine,
                        R.string.str_photo
                    )

                4 -> {
                    listOf(
                        R.string.str_mine, R.string.str_album_pager_all,
                        R.string.str_photo
                    )
                }

                else -> listOf()
            }

            idTabs.forEach { id ->
                val tab = tabLayout.h()
                tab.f = id
                tab.e?.id = id
                tab.a(id)
                tabLayout.b(tab, tabLayout.d0.isEmpty())
            }
            tabLayout.a(B6.m_2(3, this))
        }

        popupText = view.findViewById(R.id.btn_popup)
        // The popup shows the album name only if currentAlbum is already set;
        // restoreSelectAlbumToRecent updates it later.
        currentAlbum?.let {
            popupText.text = it.getDisplayName(popupText.context)
        }

        multiNextButton = view.findViewById(R.id.btn_multi_next)
        multiNextButton.setOnClickListener(this)
        // The button starts disabled, and updateNextButton below decides its real state.
        multiNextButton.setEnabled(false)

        multiTips = view.findViewById(R.id.tips_multi_max_count)
        //相册数据
        albumAdapter = AlbumAdapter(this.s(), albumClickListener)
        val albumList = view.findViewById<RecyclerView>(R.id.rv_album_mediaGridFragment)
        albumList.adapter = albumAdapter
        albumList.layoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)

        // 多选预览
        val selectedRecyclerView: RecyclerView = view.findViewById(R.id.selected_menu)
        selectedLayoutManager = LinearLayoutManager(
            view.context, LinearLayoutManager.HORIZONTAL, false
        )
        selectedRecyclerView.layoutManager = selectedLayoutManager
        ReflectUtils.setup(selectedRecyclerView)
        selectedAdapter =
            SelectedItemAdapter(this.s(), selectedItems, selectedItemListener)
        selectedRecyclerView.adapter = selectedAdapter

        tipsNeedMorePermission = view.findViewById(R.id.tv_need_more_permission)
        tipsNeedMorePermission.setOnClickListener(this)

        // The hint shows maxSelectCount as set from the duration count or its default.
        multiTips.text = getString(
            R.string.str_max_select_promot,
            maxSelectCount
        )

        // 预览多选
        updateNextButton()

        if (fullScreen) {
            view.setFitsSystemWindows(false)
        } else {
            view.setFitsSystemWindows(true)
        }
        return view
    }

    override fun N() {
        super.N()

        // The e check means l is called on d_2.b() only when e returns true for this fragment.
        // This mirrors the guarded j calls in V and onViewCreated.
        if (d_2.b().e(this)) {
            d_2.b().l(this)
        }
    }

    override fun T() {
        super.T()

        // 是否需要显示更多的权限
        if (MediaStorage.isAndroid14OrLater) {
            // Only on Android 14 or later does the tip follow hasAllPermissions, showing whenever
            // it returns false. On older versions the tip's visibility stays as inflated.
            if (PermissionHelper.hasAllPermissions(
                    c0(),
                    false
                )
            ) {
                tipsNeedMorePermission.visibility = View.GONE
            } else {
                tipsNeedMorePermission.visibility = View.VISIBLE
            }
        }
    }

    override fun V() {
        super.V()
        val view: View? = E0
        if (view != null) {
            val typedArray: TypedArray = view.context.obtainStyledAttributes(
                intArrayOf(
                    R.attr.dimColor
                )
            )
            // Falls back to the given constant when the theme lacks dimColor; recycle must come
            // after the read.
            val maskColor: Int = typedArray.getColor(0, -0xff01)
            typedArray.recycle()
            albumCardMask.setBackgroundColor(maskColor)
        }

        if (!d_2.b().e(this)) {
            d_2.b().j(this)
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {

        // This is guarded the same way as in V, so whichever runs second skips j if e already
        // returns true.
        if (!d_2.b().e(this)) {
            d_2.b().j(this)
        }

        // On a fresh start a new grid is configured from the picker fields and then added. On
        // restore the existing child is reused instead, and if several MediaGridFragment instances
        // are listed, the last one wins.
        if (bundle == null) {
            mediaGridFragment = MediaGridFragment()
            mediaGridFragment.maxSelectCount = maxSelectCount
            mediaGridFragment.containVideo4K = containsVideo4K
            mediaGridFragment.selectedAlbum = currentAlbum
            mediaGridFragment.mediaType = selectMode
            mediaGridFragment.containCameraBtn = containsCameraButton
            if (selectedVideoTimes.isNotEmpty()) {
                //添加视频时长选择
                mediaGridFragment.minVideoDuration = selectedVideoTimes[0]
            }
            val fragmentManager = p()
            beginTransaction(
                fragmentManager, true
            ) {
                it.b(
                    R.id.container,
                    mediaGridFragment
                )
            }
        } else {
            val fragmentManager = p()
            fragmentManager.c.q().forEach {
                if (it is MediaGridFragment) {
                    mediaGridFragment = it
                }
            }
        }

        // album
        albumViewModel.albums.e(
            y()
        ) {
            // Each album list from the view model replaces the album adapter's data; this observer
            // is bound to y().
            albumAdapter.setData(it)
        }
        // Triggers the first album load for mediaType without waiting for a MemoryUpdatedEvent.
        onMemoryUpdatedEvent(null)
    }

    /**
     * Slides the card between -height and 0 and fades the album list and the mask. Showing runs
     * alpha from 0 to 1 and mask alpha from 0 to 0.9, and hiding reverses both. All three
     * animators run for 500 ms and start together.
     */
    fun animateAlbumCard(itemsVisible: Boolean) {
        // Height is read when the call is made, so a card that has not been laid out yet gives 0
        // and no slide.
        val h = albumCard.height.toFloat()
        // translate
        val aniSlide = ValueAnimator
            .ofFloat(if (itemsVisible) -h else 0f,
                if (itemsVisible) 0f else -h)
        aniSlide.duration = 500L
        aniSlide.addUpdateListener(CutoutKeyListener(this, h, itemsVisible, 1))
        //alpha
        val aniAlphaVpAlbum = ValueAnimator
            .ofFloat(if (itemsVisible) 0f else 1f, if (itemsVisible
            ) 1f else 0f)
        aniAlphaVpAlbum.duration = 500L
        aniAlphaVpAlbum.addUpdateListener(AlphaUpdateListener(5, this))
        val aniAlphaMask = ValueAnimator.ofFloat(
            if (itemsVisible) 0f else 0.9f, if (itemsVisible
            ) 0.9f else 0f
        )
        aniAlphaMask.setDuration(500L)
        aniAlphaMask.addUpdateListener(ViewFadeListener(this, itemsVisible, 3))
        aniSlide.start()
        aniAlphaVpAlbum.start()
        aniAlphaMask.start()
    }

    /**
     * Counts the slots holding media. Example: with maxSelectCount 3 and two filled slots the
     * button stays disabled and unselected, and filling the third enables and selects it.
     */
    fun updateNextButton() {
        // 处理数据
        val items = selectedItems
        albumViewModel.items.l(items)

        var count = 0
        for (item in items) {
            if (item.mediaItem != null) {
                count++
            }
        }

        // 预览
        if (count > 0) {
            if (count >= maxSelectCount) {
                multiNextButton.setEnabled(true)
                multiNextButton.setSelected(true)
            } else {
                multiNextButton.setSelected(false)
                multiNextButton.setEnabled(false)
            }
        } else {
            multiNextButton.setSelected(false)
            multiNextButton.setEnabled(false)
        }
    }

    /**
     * The camera button appears only when it was requested and selectMode is 1. The grid's
     * previous mediaType and album are copied into its last fields before being overwritten, and
     * then reloadData is called.
     */
    fun updateMediaGrid() {
        var showCameraButton = containsCameraButton
        if (showCameraButton) {
            showCameraButton = selectMode == 1
        }
        val fragment = mediaGridFragment
        fragment.lastMediaType = fragment.mediaType
        fragment.lastSelectedAlbum = fragment.selectedAlbum
        fragment.selectedAlbum = currentAlbum
        fragment.mediaType = selectMode
        fragment.containCameraBtn = showCameraButton
        fragment.reloadData()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.v_mask, R.id.btnClose -> {
                // The mask closes the card only while upDownEnabled is true; the close button is
                // not gated by that flag.
                if (view?.id != R.id.v_mask || upDownEnabled) {
                    if (view?.id == R.id.btnClose) {
                        // Close ends the screen through o()?.finish(), and no result is set on
                        // this path.
                        o()?.finish()
                    } else {
                        animateAlbumCard(false)
                        upDownImage.isSelected = false
                    }
                }
            }

            R.id.fl_center_btn -> {
                if (upDownEnabled) {
                    // upDownImage's selected state doubles as the record of whether the card is
                    // shown, so toggling it decides the animation direction.
                    val selected: Boolean = !upDownImage.isSelected
                    animateAlbumCard(selected)
                    upDownImage.isSelected = selected

                }
                // Once g0.i() is true, b() is called, the view is hidden and the shared flag is
                // turned off, so onCreateView hides it next time.
                if (lottieAnimator.g0.i()) {
                    lottieAnimator.b()
                    lottieAnimator.setVisibility(View.GONE)
                    MediaPickerFragment.isLottieEnabled = false
                }
            }


            // Only filled slots contribute, in slot order, which keeps the URI, path and MIME type
            // lists index-aligned.
            R.id.btn_multi_next -> {
                val mediaItems = ArrayList<Uri>()
                val mediaPaths = ArrayList<String>()
                val mediaMimeTypes = ArrayList<String>()
                selectedItems.forEach {
                    it.mediaItem?.let {
                        mediaItems.add(it.getUri())
                        mediaPaths.add(it.path)
                        mediaMimeTypes.add(it.mimeType)
                    }
                }

                val data = Intent()
                data.putParcelableArrayListExtra(
                    "key-select-uris",
                    mediaItems
                )
                data.putStringArrayListExtra(
                    "key-select-paths",
                    mediaPaths
                )
                data.putStringArrayListExtra(
                    "key-select-mime-types",
                    mediaMimeTypes
                )
                // A single pick is also set as the intent data.
                if (mediaItems.size == 1) {
                    data.setData(mediaItems[0])
                }
                o()?.setResult(Activity.RESULT_OK, data)
                o()?.overridePendingTransition(0, 0)
                o()?.finish()

            }

            R.id.tv_need_more_permission -> {
                // Hands the request to the activity-scoped pickerViewModel.
                pickerViewModel.requestPermissions(true)
            }

        }
    }

    /**
     * 多选预览返回多选的列表条目
     */
    val selectedItemListener = ObjectAdapter(this)


    /**
     * Created when the fragment is constructed, before onCreateView passes it to albumAdapter.
     */
    val albumClickListener = TaggedHolder(12, this)


    /**
     * Reloads albums for mediaType each time the event arrives. onViewCreated also calls it
     * directly with null.
     */
    @j_2(threadMode = ThreadMode.MAIN)
    fun onMemoryUpdatedEvent(event: MemoryUpdatedEvent?) {
        albumViewModel.loadAlbumItems(mediaType)
    }

    @j_2(threadMode = ThreadMode.MAIN)
    fun onSelectedChangedEvent(event: SelectionChangedEvent) {
        // Action 0 puts the event's media into the slot currently selected in the preview. Any
        // other action clears the slot holding that media.
        val selectedPosition: Int = selectedAdapter.selectedPosition
        if (event.action == 0) {
            //一、从图库中界面多选 =》 多选
            //多选 =》 多选预览

            selectedAdapter.getItem(selectedPosition)?.let { selectedItem ->
                //删除在mediaGridFragment中添加的数据
                selectedItem.mediaItem?.let {
                    // The slot's old media is deselected in the grid before it is replaced, so the
                    // grid and the slots agree.
                    mediaGridFragment.handleMediaItemSelectedOff(it)
                }

                //预览列表条目替换数据
                selectedItem.mediaItem = event.mediaItem
                // After filling, the selection moves to the first slot that is still empty. For
                // example, with slots [A, empty, C] it moves to index 1.
                var emptyFound = false
                for (i in 0 until selectedItems.size) {
                    val item = selectedItems[i]
                    if (item.mediaItem == null) {
                        selectedAdapter.select(i)
                        emptyFound = true
                        break
                    }
                }
                // 没有空位时只刷新当前条目
                if (!emptyFound) {
                    selectedAdapter.notifyItemChanged(selectedPosition)
                }
            }
        } else {
            // 二、从图库中界面取消多选 =》 多选预览相应数据清空

            for (i in 0 until selectedItems.size) {
                val item = selectedItems[i]
                // Matches by id. Only the first matching slot is cleared and becomes the selected
                // one, so the next pick fills it.
                if (item.mediaItem?.id == event.mediaItem.id) {
                    item.mediaItem = null
                    selectedAdapter.select(i)
                    break
                }
            }

        }
        // Runs for both actions, so the next button follows the new fill count.
        updateNextButton()
    }

    @j_2(threadMode = ThreadMode.MAIN)
    fun restoreSelectAlbumToRecent(event: RecentAlbumEvent) {
        // Uses the first album in the adapter; if getItem returns null, nothing changes.
        val albumItem = albumAdapter.getItem(0)

        albumItem?.let {
            currentAlbum = albumItem
            updateMediaGrid()
            // The label takes q() as its context and is skipped when q() is null.
            q()?.let { popupText.text = albumItem.getDisplayName(it) }
        }
    }
}
