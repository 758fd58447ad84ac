/*
 * Holds the suspension state for EditorPreviewViewModel.loadStickers. It keeps the resumed result
 * and a label, and on resume it re-enters loadStickers with itself, so that method can carry on
 * from where it paused.
 */
package app.editorpreview;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EditorContinuation extends ContinuationImpl {
    public EditorPreviewViewModel editor;
    public Object result;
    public int label;
    public final EditorPreviewViewModel outer;

    public EditorContinuation(EditorPreviewViewModel editorPreviewViewModel, Continuation continuation) {
        super(continuation);
        this.outer = editorPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the label's sign bit before re-entering loadStickers, following the Kotlin
        // coroutine convention that marks the call as a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return EditorPreviewViewModel.loadStickers(this.outer, this);
    }
}
