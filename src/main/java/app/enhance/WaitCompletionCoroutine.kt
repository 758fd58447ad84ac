/*
 * Polls the task status up to maxIteration times, stopping once the task is completed or a poll
 * succeeds.
 */
package app.enhance

import kotlinx.coroutines.delay

suspend fun waitCompletion(
    model: BellaZoViewModel,
    maxIteration: Int,
    delayMillis: Long,
) {
    for (i in 0 until maxIteration) {
        val task = model.taskState.value
        if (task.isCompleted) return
        val ok = model.pollTaskStatus()
        if (ok) return
        delay(delayMillis)
    }
}
