package app.editor.compose

import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import extensions.launchInActivityScope as launchInScope

/** Runs [block] in the screen's lifecycle scope. */
fun LifecycleOwner.launchInActivityScope(block: suspend CoroutineScope.() -> Unit): Job = launchInScope(block)
