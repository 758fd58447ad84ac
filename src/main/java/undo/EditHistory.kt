package undo

import app.crop.CropAction
import java.util.Stack

/**
 * Undo and redo stacks of a screen's edits; the top of [undoStack] is the state on screen. With
 * [keepFirst], the first entry (the image as opened) is never undone.
 */
open class EditHistory<T>(private val keepFirst: Boolean) {
    @JvmField
    val undoStack = Stack<T>()

    @JvmField
    val redoStack = Stack<T>()

    /** The newest entry of the undo stack: the state on screen, or null before the first push. */
    fun latest(): T? = undoStack.lastOrNull()

    fun current(): T? = latest()

    fun canUndo(): Boolean = undoStack.size > if (keepFirst) 1 else 0

    fun canRedo(): Boolean = redoStack.isNotEmpty()

    /** Moves the newest entry to the redo stack and returns the entry now on top, if any. */
    fun undo(): T? {
        if (!canUndo()) return null
        redoStack.push(undoStack.pop())
        return latest()
    }

    /** Moves the newest redo entry back onto the undo stack and returns it. */
    fun redo(): T? {
        if (!canRedo()) return null
        return undoStack.push(redoStack.pop())
    }
}

/** The crop screen's history of ratio, rotate and flip choices. */
class UndoHistory(keepFirst: Boolean) : EditHistory<CropAction>(keepFirst)
