/*
 * Collects the flow with collectLatest, so a new value cancels any handling still running for the
 * previous one.
 */
package app.editor2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

class StateCollector<T>(private val source: Flow<T>, private val callback: (T) -> Unit) {
    suspend fun collect() {
        source.collectLatest(
            ValueCallbackInvoker(callback, null) as suspend (T) -> Unit
        )
    }
}
