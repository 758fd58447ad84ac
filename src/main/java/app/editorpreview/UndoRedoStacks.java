/*
 * Holds two untyped stacks, one for undo entries and one for redo entries.
 */
package app.editorpreview;

import java.util.Stack;

public final class UndoRedoStacks {
    public final Stack undoStack = new Stack();
    public final Stack redoStack = new Stack();
}
