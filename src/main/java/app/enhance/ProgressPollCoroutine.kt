/*
 * Animates the stored progress one point at a time up to the task's progress, capped at 99. It
 * then replaces the state with the task itself.
 */
package app.enhance

import kotlinx.coroutines.delay
import ixvelio.app.remove.network.model.BellaZoTask

suspend fun pollProgress(
    viewModel: BellaZoViewModel,
    task: BellaZoTask,
) {
    val oldProgress = viewModel.taskState.value.progress
    val newProgress = minOf(task.progress, 99)
    if (oldProgress < newProgress) {
        val range = newProgress - oldProgress
        // The whole step-by-step animation takes at most five seconds.
        val delay = minOf(5000L, maxOf(0, range) / 5 * 1000L) / range
        for (progress in oldProgress + 1..newProgress) {
            val state = viewModel.taskState
            do {
                val current = state.value
                val updated = current.copy(
                    progress = progress,
                )
            } while (!state.compareAndSet(current, updated))
            delay(delay)
        }
    }
    val state = viewModel.taskState
    do {
        val current = state.value
    } while (!state.compareAndSet(current, task))
}
