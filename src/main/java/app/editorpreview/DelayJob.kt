package app.editorpreview

import kotlinx.coroutines.delay

class DelayJob() : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Suspends the caller 600 ms; cancelling the caller ends it early.
     */
    suspend fun run() {
        delay(600L)
    }

    /** The form a coroutine launches it in (the kind and continuation are unused). */
    constructor(@Suppress("UNUSED_PARAMETER") kind: Int, @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?) : this()

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()
}
