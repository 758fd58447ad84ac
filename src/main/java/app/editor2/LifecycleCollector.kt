package app.editor2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.flow.Flow

class LifecycleCollector<T>(
    private val owner: LifecycleOwner,
    private val minState: Lifecycle.State,
    private val source: Flow<T>,
    private val callback: (T) -> Unit
) {
    suspend fun collect() {
        com.facebook.appevents.h_2.h0(owner.lifecycle, minState) {
            StateCollector(source, callback).collect()
        }
    }
}
