package extensions

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Runs [block] in the screen's lifecycle scope, so it stops when the screen is destroyed. */
fun LifecycleOwner.launchInActivityScope(block: suspend CoroutineScope.() -> Unit): Job =
    lifecycleScope.launch(block = block)
