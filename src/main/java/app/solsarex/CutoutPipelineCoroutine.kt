/*
 * Runs loadCutoutImage on the IO dispatcher and then RefreshListAction on the main dispatcher, so
 * the refresh starts only after loading and segmentation finish.
 */
package app.solsarex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程版主处理流水线：先在 IO 线程加载图片和模型，再在主线程刷新界面
 */
internal suspend fun SolsaRexDialogFragment.runCutoutPipeline() {
    withContext(Dispatchers.IO) {
        this@runCutoutPipeline.loadCutoutImage()
    }
    withContext(Dispatchers.Main) {
        RefreshListAction(this@runCutoutPipeline, null).invokeSuspend(Unit)
    }
}
