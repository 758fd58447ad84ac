/*
 * Coroutine body that receives an Integer limit, turns it into the reachLimit flag and writes that
 * flag into the view model's uiState snapshot.
 */
package app.editorpreview;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import text.TextTabUtils;

public final class UpdateLimitLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object limit;

    public final EditorPreviewViewModel viewModel;

    public UpdateLimitLambda(EditorPreviewViewModel editorPreviewViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editorPreviewViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UpdateLimitLambda updateLimitLambda = new UpdateLimitLambda(this.viewModel, continuation);
        // The limit arrives as the first argument and is stored here before invokeSuspend reads
        // it; invoke casts it to Integer.
        updateLimitLambda.limit = obj;
        return updateLimitLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateLimitLambda) create((Integer) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Integer currentLimit = (Integer) this.limit;
        // A non-null limit yields Boolean true at zero or below (0 or -1) and false above (3)
        // before TextTabUtils.isTrue turns it into reachLimit; a null limit hands null to isTrue.
        boolean reachLimit = TextTabUtils.isTrue(currentLimit != null ? Boolean.valueOf(currentLimit.intValue() <= 0) : null);
        MutableStateFlow mutableStateFlow = this.viewModel.uiState;
        // Compare-and-set retry: if uiState changed between getValue and compareAndSet, the copy
        // is rebuilt from the newer value, so no concurrent update is lost.
        while (true) {
            Object value = mutableStateFlow.getValue();
            // Mask 1983 keeps every field except reachLimit.
            if (mutableStateFlow.compareAndSet(value, EditorUiState.copy$default((EditorUiState) value, null, null, null, null, null, null, reachLimit, null, null, null, null, 1983))) {
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
