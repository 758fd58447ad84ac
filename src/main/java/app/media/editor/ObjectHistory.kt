package app.media.editor

import app.dalletia.EditResult
import java.util.Stack

/** Undo and redo stacks of the remove-object editor; each entry is one erase result. */
class ObjectHistory {
    @JvmField val undoStack = Stack<EditResult>()
    @JvmField val redoStack = Stack<EditResult>()

    fun hasEdits(): Boolean = undoStack.isNotEmpty()

    fun canUndo(): Boolean = undoStack.isNotEmpty()

    fun canRedo(): Boolean = redoStack.isNotEmpty()
}
