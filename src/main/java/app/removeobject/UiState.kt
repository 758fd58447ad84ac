package app.removeobject

import app.remove.listeners.RemoveMode
import ixvelio.app.remove.network.model.DetectObjectModel
import kotlinx.coroutines.flow.MutableStateFlow

/** What the remove-object screen shows; RemoveObjectViewModel.uiState5 holds it. */
data class UiState(
    val objects: List<DetectObjectModel>?,
    val suggestions: List<DetectObjectModel>,
    val canUndo: Boolean,
    val canRedo: Boolean,
    val mode: RemoveMode?,
    val superErase: Boolean?,
    val isLoading: Boolean,
    val isEnhanceOn: Boolean,
    val showScanTip: Boolean,
    val showSuggestions: Boolean
) {
    /** The screen starts in AUTO mode until the user picks the manual tools. */
    val isAutoMode: Boolean get() = mode != RemoveMode.MANUAL

    /** Tips wait while an erase is running. */
    val isTipEnabled: Boolean get() = !isLoading
}

/** The screen state under the name the coroutines use. */
val RemoveObjectViewModel.uiState: MutableStateFlow<UiState> get() = uiState5

/** The one-shot editor events under the name the screen collects. */
val RemoveObjectViewModel.uiEvent get() = uiEventState
