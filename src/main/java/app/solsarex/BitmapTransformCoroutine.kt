/*
 * Segments sourceBitmap in the caller's context, giving null when portraitSegment is unset, then
 * hands the result to ApplyAiBitmapAction on the main dispatcher.
 */
package app.solsarex

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 协程版位图转换：分割位图后在主线程更新 UI
 */
internal suspend fun SolsaRexDialogFragment.applyTransform() {
    val aiBitmap = portraitSegment?.segment(sourceBitmap!!)
    withContext(Dispatchers.Main) {
        ApplyAiBitmapAction(this@applyTransform, aiBitmap, null).invokeSuspend(Unit)
    }
}
