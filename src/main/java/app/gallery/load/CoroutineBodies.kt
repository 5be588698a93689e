package app.gallery.load

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * kotlinx.coroutines' withContext for the project's Java coroutine bodies (SuspendLambda classes
 * such as app.preload.ProvideInstanceContinuation), which Kotlin does not take as suspend blocks.
 */
@Suppress("UNCHECKED_CAST")
internal suspend fun <T> withContext(context: CoroutineContext, body: Function2<*, *, *>): T =
    kotlinx.coroutines.withContext(context, body as suspend CoroutineScope.() -> T)
