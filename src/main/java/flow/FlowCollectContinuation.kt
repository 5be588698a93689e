package flow

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

/** Runs [block] in the given scope and completes [deferred] with its value or its failure. */
class FlowCollectContinuation<R>(
    private val deferred: CompletableDeferred<R>,
    private val block: suspend CoroutineScope.() -> R,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // runCatching catches every throwable, cancellation included, so a failure in block
        // completes the deferred exceptionally and never reaches the caller.
        runCatching { scope.block() }.fold(
            { deferred.complete(it) },
            { deferred.completeExceptionally(it) },
        )
    }
}
