/*
 * Renders each UI state; collectLatest cancels an unfinished render when a newer state arrives.
 */
package app.removeobject

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

suspend fun collectUiState(activity: RemoveObjectActivity) {
    activity.viewModel.uiState5.collectLatest(UiStateRenderer(activity))
}
