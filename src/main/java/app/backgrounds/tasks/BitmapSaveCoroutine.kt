package app.backgrounds.tasks

/**
 * Throws if bitmap is null; each wrapper carries the current time.
 */
suspend fun BitmapSaveCoroutine(holder: ImageOutputHandler) =
    holder.wrapperState.emit(
        BitmapWrapper(
            System.currentTimeMillis(),
            holder.bitmap!!
        )
    )
