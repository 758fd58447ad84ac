package app.removeobject

import android.view.View
import app.remove.listeners.RemoveMode
import ixvelio.app.remove.screen.editor.RemoveObjectActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * The screen's collector of the preview bitmaps (kind 1) and of the removed objects (kind 2): the
 * screen collector of that kind, handed the removed ids as the set it reads.
 */
class RemoveObjectCollector(activity: RemoveObjectActivity, kind: Int) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    private val collector = ScreenStateCollector(activity, kind) as FlowCollector<Any?>

    override suspend fun emit(value: Any?) = collector.emit(if (value is List<*>) value.toSet() else value)
}

/** Starts the screen's collectors: events, bitmaps, removed objects and the screen state. */
class CreatedStateCollectors(private val activity: RemoveObjectActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { collectStateCoroutine(activity) }
        scope.launch { collectBitmapFlow(activity) }
        scope.launch { collectEventFlow(activity) }
        scope.launch { collectUiState(activity) }
    }
}

/** Shows a screen state: the objects, the mode's tools, undo and redo, super erase and the tips. */
class UiStateRenderer(private val activity: RemoveObjectActivity) : suspend (UiState) -> Unit {
    override suspend fun invoke(state: UiState) {
        val binding = activity.binding
        val objects = state.objects.orEmpty()
        binding.padView.setObjects(objects)
        binding.autoAiToolView.setObjects(objects)
        val auto = state.isAutoMode
        binding.modeSelector.showMode(if (auto) RemoveMode.AUTO else RemoveMode.MANUAL)
        binding.autoAiToolView.visibility = if (auto) View.VISIBLE else View.GONE
        binding.toolView.visibility = if (auto) View.GONE else View.VISIBLE
        binding.padView.binding.drawingView.drawingEnabled = !auto
        binding.padView.superErase = state.superErase == true
        binding.padView.hd = state.isEnhanceOn
        binding.manualToolbar.setSuperEraseChecked(state.superErase == true)
        activity.refreshHistoryButtons()
        binding.bottomBar.setButtonDoneEnabled(!state.isLoading)
        activity.scanTip?.setVisible(state.showScanTip)
        activity.showSuggestions(state)
        activity.updateRemoveButton()
    }
}
