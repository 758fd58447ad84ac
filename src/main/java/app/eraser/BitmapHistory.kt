package app.eraser

import android.graphics.Bitmap
import java.util.Stack

/** Told which bitmap a history step hands over when it moves between the stacks. */
fun interface OnBitmapHistoryChangeListener {
    fun onBitmapChanged(bitmap: Bitmap)
}

/** One step of a drawing's history: the bitmap the listener swaps with the drawing when it moves. */
class BitmapHistoryEntry(@JvmField val bitmap: Bitmap)

/**
 * Undo and redo of a drawing kept as bitmaps. Whoever moves an entry between the stacks hands its
 * bitmap to [onChangeListener], which swaps it with the drawing's own: an entry on the undo stack
 * holds the drawing from before its step, on the redo stack the drawing from after it.
 */
class BitmapHistory {
    @JvmField val undoStack = Stack<BitmapHistoryEntry>()
    @JvmField val redoStack = Stack<BitmapHistoryEntry>()
    @JvmField var onChangeListener: OnBitmapHistoryChangeListener? = null

    /** Records a step: [before] is the drawing as it was; a new step drops what could be redone. */
    fun push(before: Bitmap) {
        undoStack.push(BitmapHistoryEntry(before))
        redoStack.clear()
    }
}
