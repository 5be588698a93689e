/*
 * Watches a cloth item's download through the task manager and hands each update to
 * getClothDownloadCoroutine.
 */
package app.backgrounds.tasks

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.core.TaskManager
import app.download.ClothDownloads
import app.flow.FlowOperator
import app.stream.StreamOperator
import com.fenvaro.photos.id.common.data.clothes.ClothItem
import kotlinx.coroutines.flow.collectLatest

suspend fun AutoClothViewModel.getLoadClothCoroutine(
    item: ClothItem, lifecycleOwner: LifecycleOwner
) {
    val taskManager = TaskManager.getInstance(getApplication<Application>())
    // Follow the cloth's download only while the owner is resumed
    val stream = ClothDownloads.observe(taskManager, item.clothId)
        .flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.RESUMED)

    // collectLatest cancels the running getClothDownloadCoroutine call when a newer update
    // arrives, so only the latest download state is handled.
    FlowOperator(StreamOperator(2, FlowOperator(stream, 3)), 2)
        .collectLatest { getClothDownloadCoroutine(item, it) }
}
