package removebg.editor

import android.graphics.Rect
import java.util.Stack

/**
 * A saved state of the cut-out editor: the photo and mask files, the area shown, and the brush
 * history that goes with them.
 */
data class TemplateSnapshot(
    val bitmapPath: String,
    val maskBitmapPath: String,
    val rect: Rect?,
    val undoStack: Stack<TemplateSnapshot> = Stack(),
    val redoStack: Stack<TemplateSnapshot> = Stack()
)
