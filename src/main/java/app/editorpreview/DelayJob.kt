package app.editorpreview

import kotlinx.coroutines.delay

class DelayJob {
    /**
     * Suspends the caller 600 ms; cancelling the caller ends it early.
     */
    suspend fun run() {
        delay(600L)
    }
}
