package app.removeobject

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import editor.state.RedoDone

/**
 * Redoes the latest undone step: moves it back onto the undo stack, reloads its image,
 * restores its objects and updates the undo/redo state.
 */
suspend fun sessionResultCoroutine(vm: RemoveObjectViewModel) {
    val history = vm.undoHistory
    // The entry must be non-null, or the !! below throws after it has been pushed onto the undo
    // stack.
    val historyEntry = history.redoStack.pop()
    history.undoStack.push(historyEntry)
    val path = historyEntry!!.image ?: ""
    // The image loads in its own coroutine, so objects and undo/redo flags may update before the
    // bitmap does.
    vm.viewModelScope.launch { bitmapLoadCoroutine(path, vm) }
    vm.objectList.addAll(historyEntry.objects)
    // distinct() drops ids that were already in the list.
    vm.eventChannel.emit(vm.objectList.distinct())
    val stateFlow = vm.uiState
    while (true) {
        val currentState = stateFlow.value
        val undoHistory = vm.undoHistory
        if (stateFlow.compareAndSet(currentState, currentState.copy(
                canUndo = undoHistory.canUndo(), canRedo = undoHistory.canRedo()))) break
    }
    vm.setUiEvent(RedoDone)
}
