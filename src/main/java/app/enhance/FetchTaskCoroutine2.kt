/*
 * Suspends while the preference store looks up the status of the current task.
 */
package app.enhance

suspend fun fetchTaskCoroutine2(viewModel: BellaZoViewModel) =
    viewModel.preferenceStore.getTaskStatus(viewModel.currentTaskId())
