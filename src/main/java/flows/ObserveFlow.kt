package flows

import androidx.lifecycle.LifecycleOwner
import flowextensions.observe
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow

/** Collects [flow] into [action] while [owner] is at least started. */
fun <T> observeFlow(flow: Flow<T>, owner: LifecycleOwner, action: (T) -> Unit): Job = flow.observe(owner, action)
