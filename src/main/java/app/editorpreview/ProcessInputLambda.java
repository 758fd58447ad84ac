/*
 * Coroutine body that runs one processing step for the editor preview view model with the given
 * input string, then starts a follow-up delay job. It reads editingUri from the current uiState
 * when the coroutine runs. It therefore uses the Uri being edited at that moment, not the one
 * current when the lambda was created.
 */
package app.editorpreview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ProcessInputLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final EditorPreviewViewModel viewModel;

    public final String input;

    public ProcessInputLambda(EditorPreviewViewModel editorPreviewViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorPreviewViewModel;
        this.input = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProcessInputLambda(this.viewModel, this.input, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ProcessInputLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        EditorPreviewViewModel editorPreviewViewModel = this.viewModel;
        // process runs before the delay job is launched, so the delay starts only after process
        // returns.
        editorPreviewViewModel.process(((EditorUiState) editorPreviewViewModel.uiState.getValue()).editingUri, this.input);
        // The new Job replaces whatever delayJob held. It runs in viewModelScope with the default
        // start, so it is cancelled when the view model is cleared.
        editorPreviewViewModel.delayJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(editorPreviewViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DelayJob(2, null));
        return Unit.INSTANCE;
    }
}
