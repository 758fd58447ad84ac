/*
 * Runs CreatedStateCollectors each time the activity reaches CREATED, and cancels them whenever
 * the lifecycle drops below that state.
 */
package app.removeobject

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun collectWhenCreated(activity: RemoveObjectActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.CREATED, CreatedStateCollectors(activity))
}
