/*
 * Runs LoadOriginBitmap for the fragment's view model on the IO dispatcher, then stores the
 * result, possibly null, in cutoutBitmap back on the caller's context.
 */
package app.photo.ui

import app.backgrounds.tasks.LoadOriginBitmap
import android.graphics.Bitmap
import com.fenvaro.photos.id.common.ui.fragment.PositionAdjustFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PositionBitmapLoadCoroutine(private val fragment: PositionAdjustFragment) {
    suspend operator fun invoke() {
        val viewModel = fragment.viewModel.value
        val bitmap = withContext(Dispatchers.IO) { LoadOriginBitmap(viewModel, null).invokeSuspend(Unit) as Bitmap? }
        fragment.cutoutBitmap = bitmap
    }
}
