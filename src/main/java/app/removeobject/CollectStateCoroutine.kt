package app.removeobject

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/**
 * Collects the view model's ui event flow with the activity's collector.
 */
suspend fun collectStateCoroutine(activity: RemoveObjectActivity) {
    val screenStateFlow = activity.viewModel.uiEvent
    // collect suspends until the calling coroutine is cancelled or the flow completes.
    screenStateFlow.collect(ScreenStateCollector(activity, 0))
}
