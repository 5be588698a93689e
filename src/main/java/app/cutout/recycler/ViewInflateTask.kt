/*
 * Inflates a layout in the calling coroutine's context without a parent, then runs
 * PrefetchViewAction on the main dispatcher with the view and position; an InflateException is
 * only logged.
 */
package app.cutout.recycler

import android.util.Log
import android.view.InflateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 异步视图填充任务：inflate 布局后在主线程处理 ViewHolder
 */
internal suspend fun ViewPrefetcher.inflateViewTask(layoutRes: Int, position: Int) {
    try {
        val inflatedView = inflater.inflate(layoutRes, null)
        withContext(Dispatchers.Main) {
            PrefetchViewAction(this@inflateViewTask, inflatedView, position, null).invokeSuspend(Unit)
        }
    } catch (e: InflateException) {
        Log.e("RecyclerViewItemFactory", "asyncCreateViewHolder: ", e)
    }
}
