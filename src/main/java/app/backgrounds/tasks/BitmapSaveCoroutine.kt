package app.backgrounds.tasks

/**
 * Throws if bitmap is null; each wrapper carries the current time.
 */
suspend fun BitmapHolder.getBitmapSaveCoroutine() =
    wrapperState.emit(
        BitmapWrapper(
            time = System.currentTimeMillis(),
            bitmap = bitmap!!
        )
    )
