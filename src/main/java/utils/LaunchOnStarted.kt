package utils

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import lifecycle.launchOnViewLifecycle

/** Runs [block] while [owner] is started, again each time it starts. */
fun launchOnStarted(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) = owner.launchOnViewLifecycle(block)
