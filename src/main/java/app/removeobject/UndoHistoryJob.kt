package app.removeobject

import androidx.lifecycle.viewModelScope
import editor.state.UndoDone
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun undoLastEdit(viewModel: RemoveObjectViewModel) {
    val undoHistory = viewModel.undoHistory
    val lastEdit = undoHistory.undoStack.pop()

    // Вернуть обратно (Redo)
    undoHistory.redoStack.push(lastEdit)

    // With no edits left, the view reloads the source image rather than an edit result.
    if (!undoHistory.hasEdits()) {
        viewModel.loadInitialImage()
    } else {
        val lastItem = undoHistory.undoStack.lastOrNull()
        // An empty session is passed when the new top edit has no image.
        val session = lastItem?.image ?: ""

        viewModel.viewModelScope.launch(block = EnhanceTaskUpdateCoroutine(session, viewModel))
    }

    viewModel.uiState5.update {
        it.copy(
            canUndo = undoHistory.canUndo(),
            canRedo = undoHistory.canRedo(),
        )
    }

    // Удалить объекты из списка
    val objectList = viewModel.objectList
    // Only one equal entry is dropped per object, so duplicates added by other edits stay.
    lastEdit.objects.forEach { objectList.remove(it) }
    viewModel.eventChannel.emit(objectList.toList())

    // Событие Undo
    viewModel.setUiEvent(UndoDone)
}
