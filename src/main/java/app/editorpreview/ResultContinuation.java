/*
 * Resumption point for EditorPreviewViewModel.loadResult. When its suspended work completes,
 * invokeSuspend stores the result and calls loadResult again with the same view model and this
 * continuation.
 */
package app.editorpreview;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {

    public final EditorPreviewViewModel viewModel;

    public Object result;

    public int label;

    public ResultContinuation(EditorPreviewViewModel editorPreviewViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = editorPreviewViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return EditorPreviewViewModel.loadResult(this.viewModel, this);
    }
}
