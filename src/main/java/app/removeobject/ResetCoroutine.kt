package app.removeobject

import editor.state.ResetDone

/**
 * Clears the undo and redo history, loading state and object list; emits an empty
 * selection, sets the ui event and disables undo and redo.
 */
suspend fun resetCoroutine(vm: RemoveObjectViewModel) {
    val history = vm.undoHistory
    history.undoStack.clear()
    history.redoStack.clear()
    vm.stopLoading()
    vm.objectList.clear()
    // An empty set tells collectors that no object stays selected.
    vm.eventChannel.emit(emptyList())
    vm.setUiEvent(ResetDone)
    // Retried until the write lands without a concurrent change in between.
    while (true) {
        val stateFlow = vm.uiState
        val current = stateFlow.value
        if (stateFlow.compareAndSet(current, current.copy(canUndo = false, canRedo = false))) break
    }
}
