package to

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object FlowObservers {
    /** Hands each value of [flow] to [onValue] while [owner] is at least [state]. */
    @JvmStatic
    fun <T> collectWhenState(flow: Flow<T>, owner: LifecycleOwner, state: Lifecycle.State, onValue: (T) -> Unit) {
        owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { flow.collect { onValue(it) } } }
    }

    /** Hands each value of [flow] to [onValue] while [owner] is started. */
    @JvmStatic
    fun <T> collectWithLifecycle(flow: Flow<T>, owner: LifecycleOwner, onValue: (T) -> Unit) =
        collectWhenState(flow, owner, Lifecycle.State.STARTED, onValue)
}
