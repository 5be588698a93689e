package app.backgrounds.tasks

import android.graphics.Bitmap

/**
 * Sends the holder's result [bitmap] out; each wrapper carries the current time.
 */
suspend fun BitmapSaveCoroutine(holder: ImageOutputHandler, bitmap: Bitmap) =
    holder.wrapperState.emit(
        BitmapWrapper(
            System.currentTimeMillis(),
            bitmap
        )
    )
