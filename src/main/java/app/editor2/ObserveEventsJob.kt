/*
 * Runs ActionLauncher while the activity is at least STARTED, cancels it on stop, and restarts it
 * on the next start.
 */
package app.editor2

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun BaseActivity.ObserveEventsJob() {
    repeatOnLifecycle(Lifecycle.State.STARTED, ActionLauncher(this, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
}
