/*
 * Collects the flow only while the owner's lifecycle is at least minState, restarting collection
 * with a fresh StateCollector each time that state is reached again.
 */
package app.editor2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

class LifecycleCollector<T>(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val source: Flow<T>,
    private val callback: (T) -> Unit
) {
    suspend fun collect() {
        owner.lifecycle.repeatOnLifecycle(minState) {
            StateCollector(source, callback).collect()
        }
    }
}
