package app.enhance

import com.android.billingclient.api.b_2

/**
 * Tries at most maxIteration times, waiting delayMillis between tries. It stops early when the
 * task is completed or pollTaskStatus returns true. A maxIteration of 0 returns at once.
 */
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
        b_2.Z(delayMillis)
    }
}
