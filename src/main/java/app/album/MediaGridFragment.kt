/*
 * Supplies the multi-select media grid that AlbumPickerFragment hosts. It fixes selection to multi
 * mode, lets its adapter read minVideoDuration, and opens SelectDetailActivity for a tapped media
 * item. Each data update from mediaViewModel replaces the contents of pendingItems.
 */
package app.album

import app.gallery.load.FlagViewModel
import app.photo.state.SharedEvents
import gallery.adapter.MediaAdapter
import gallery.select.MyMediaAdapter
import app.adapter2.f_2
import v0.b_2
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.j_2
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.fenvaro.photos.gallery.data.bean.MediaItem
import com.fenvaro.photos.gallery.simple.ui.detail.SelectDetailActivity

class MediaGridFragment : CameraMediaFragment() {

    /**
     * Set by AlbumPickerFragment from the first slot duration. The adapter lambda reads it on each
     * call, so later changes still apply.
     */
    var minVideoDuration: Long = 0

    val pickerViewModel: FlagViewModel by activityViewModels()
    override val isSingleSelect: Boolean
        get() = false

    override val isSampleSingleMode: Boolean
        get() = false

    /**
     * Only MediaItem entries open details; other entries are ignored.
     */
    override fun openDetail(view: View, position: Int) {
        val fromFragment: String? = MediaGridFragment::class.simpleName
        this.o()?.let {
            //读取position处的数据
            val model = adapter.getItem(position)
            if (model is MediaItem) {
                // selectMode is sent through SharedEvents.thirdEvent unless only one item may be
                // picked.
                if (1 != maxSelectCount) {
                    SharedEvents.thirdEvent.l(selectMode)
                }
                //跳转
                val intent = Intent(it, SelectDetailActivity::class.java)
                //详情项
                val item = model as MediaItem
                prepareDetailSwitch()
                //跳转位置
                prepareDetailPosition(position)
                //参数
                intent.putExtras(
                    (this.e0 ?: Bundle()).apply {
                        putParcelable(
                            "args-items",
                            model as Parcelable
                        )
                        putString("args-from-fragment", fromFragment)
                        putInt("args-max-select-count", maxSelectCount)
                        putLong("args-min-video-duration", minVideoDuration)
                    }
                )
                // Uses request code 1. The options built by f_2.i pass the tapped view together
                // with the item's id string.
                startActivityForResult(
                    intent, 1,
                    (f_2.i(
                        it,
                        *arrayOf(
                            b_2(
                                view,
                                item.id.toString()
                            )
                        )
                    ).X as ActivityOptions).toBundle()
                )
            }
        }
    }

    override fun initViews() {
        super.initViews()

        mediaViewModel.items.e(y()) { data ->
            //有数据需要处理
            pendingItems.clear()
            pendingItems.addAll(data)
        }
    }

    override fun createAdapter(): MediaAdapter {
        // The trailing lambda reads minVideoDuration on each call rather than capturing its
        // current value.
        return MyMediaAdapter(s(), sharedElementCallback,
            clickListener2,
            clickListener
        ) { minVideoDuration }
    }

    val pendingItems = ArrayList<Any>()

    val clickListener2 = j_2(13, this)
}
