/*
 * Saves the task state's current quality, or EMPTY when quality is null, under taskId.
 */
package app.enhance

import app.strings.StringConstants.EMPTY

suspend fun BellaZoViewModel.enhanceQualityCall(taskId: String) =
    preferenceStore.saveQuality(
        taskState.value.quality ?: EMPTY, taskId
    )
