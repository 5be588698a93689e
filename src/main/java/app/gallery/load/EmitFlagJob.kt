package app.gallery.load

/**
 * 把 [attached] 发送到 flagFlow。
 */
suspend fun FlagViewModel.emitFlag(
    attached: Boolean
) {
    // No IO switch or preload check; this suspends for as long as flagFlow's emit does.
    flagFlow.emit(attached)
}
