/*
 * Provides a media detail screen built on BaseDetailFragment: it supplies the layout, uses the
 * toolbar as the top bar and the bottom control bar as the overlay, and shows or hides both around
 * entering and attaching. onCreate reads a file source type from the arguments, and setupViews
 * wires the toolbar, an optional gift menu item and the bottom bar. Binding an item is posted to
 * the title view. Delete and rename results go through the activity-scoped UriViewModel, and a
 * rename result needs newItemName and newItemPath set first.
 */
package viewer

import app.adapter3.MultiAdapter
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.j_2
import app.callbacks.CallbackAdapter
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.widget.DetailBottomControlBar
import com.fenvaro.photos.id.R
import app.detail.BaseDetailFragment
import app.detail.TaggedHolder
import app.gallery.load.UriViewModel
import net.fenvaro.android.xmlparser.application.AbstractApplication
import net.fenvaro.android.xmlparser.widget.view.GiftSwitchView
import photos.id.ui.ClickHandler
import util.BuildModelUtil

class DetailFragment : BaseDetailFragment() {

    /**
     * These four views are assigned only in setupViews; the enter and attach hooks read toolbar
     * and bottomControlBar, so they must run after it.
     */
    private lateinit var toolbar: Toolbar
    private lateinit var title: TextView
    private lateinit var subtitle: TextView
    private lateinit var bottomControlBar: DetailBottomControlBar
    /**
     * Scoped to the activity, so this fragment shares one instance with the activity and any other
     * fragment that asks for it there.
     */
    private val viewModel: UriViewModel by activityViewModels()
    /**
     * Must be assigned from outside before a request-code-3 result arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var newItemName: String
    lateinit var newItemPath: String
    private val handler = Handler(Looper.getMainLooper())
    private val fileRenameCallback = MultiAdapter(27, this)
    private val bottomBarCallback = TaggedHolder(6, this)
    private val toolbarCallback = CallbackAdapter(19, this)

    /**
     * Stays 0 when there are no arguments, and getInt also yields 0 when the key is missing.
     */
    private var fileSourceType = 0
    private val fileSourceCallback = j_2(7, this)

    override fun isFullScreenAllowed() = true

    override fun usesSharedElementTransition() = true

    /**
     * Hides the bars only while no shared-element transition is pending; onDetailAttached mirrors
     * this to show them again.
     */
    override fun onDetailEnter() {
        if (!sharedElementPending) {
            toolbar.visibility = View.GONE
            bottomControlBar.visibility = View.GONE
        }
    }

    override fun getLayoutId() = R.layout.fragment_detail
    override fun getTopBar(): ViewGroup = toolbar
    override fun getOverlayView(): ViewGroup = bottomControlBar

    override fun onDetailAttached() {
        if (!sharedElementPending) {
            toolbar.visibility = View.VISIBLE
            bottomControlBar.visibility = View.VISIBLE
        }
    }

    override fun setupViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationOnClickListener(ClickHandler(18, this))
        // The gift item is set up only when both checks pass and the fragment still has an
        // activity.
        if (com.google.android.play.core.appupdate.c_2.E(toolbar.context) && !com.bumptech.glide.f_2.D()) {
            activity?.let {
                val item =
                    toolbar.menu.findItem(R.id.giftMenuItem)
                val giftView =
                    item.actionView as GiftSwitchView
                GiftHelper.bind(giftView)
                com.bumptech.glide.f_2.S(it, item, giftView)
                // The item becomes visible only if getApplication returns an AbstractApplication;
                // any exception leaves isInit false, so the item is hidden.
                var isInit = false
                try {
                    val application: Application =
                        AbstractApplication.getApplication()
                    if (application is AbstractApplication) {
                        application.javaClass
                        isInit = true
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                item.isVisible = isInit
            }
        }

        title = view.findViewById(R.id.title)
        subtitle = view.findViewById(R.id.subtitle)
        bottomControlBar = view.findViewById(R.id.bottomBar)
        // Must follow the findViewById above, because bottomControlBar is lateinit.
        bottomControlBar.setMCallback(bottomBarCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            fileSourceType = arguments.getInt("key-file-source-type")
        }
    }

    override fun bindMediaItem(item: MediaItem?) {
        if (item != null) {
            // Null items are ignored; a non-null item is bound later from the title view's message
            // queue rather than straight away.
            title.post(androidx.appcompat.app.o_2(this, 7, item))
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so cancelled or failed results are dropped before the request
        // code is checked.
        if (resultCode != -1) {
            return
        }
        // With no current item, neither a delete nor a rename is attempted.
        val item = getCurrentItem() ?: return
        when (requestCode) {
            2 -> {
                // On versions before Android 11, a request-code-2 result does nothing here.
                if (BuildModelUtil.isAndroid11OrLater()) {
                    viewModel.deleteItems(listOf(item))
                }
            }

            3 -> {
                // Uses the name and path fields set before the rename request, and reports through
                // fileRenameCallback.
                viewModel.renameItem(item, newItemName, newItemPath, fileRenameCallback)
            }
        }
    }
}
