/*
 * Suspend lambda of two arguments that receives a save count and writes it into the edit
 * background view model's state as availableSaveCount. create makes a fresh instance bound to the
 * same view model and stores the incoming value. invoke builds such an instance through create and
 * runs its body at once.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class SaveCountUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the value passed to create, read back as an Integer; a null value passes through and
     * clears the count.
     */
    public Object saveCount;
    public final EditBackgroundViewModel viewModel;

    public SaveCountUpdater(EditBackgroundViewModel editBackgroundViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = editBackgroundViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SaveCountUpdater saveCountUpdater = new SaveCountUpdater(viewModel, continuation);
        saveCountUpdater.saveCount = obj;
        return saveCountUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be an Integer, or the cast throws. The body never suspends, so
        // invoke returns Unit only after the state has been updated.
        SaveCountUpdater saveCountUpdater = (SaveCountUpdater) create((Integer) obj, (Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        saveCountUpdater.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineStatus = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        ResultKt.throwOnFailure(obj);
        Integer count = (Integer) saveCount;
        MutableStateFlow mutableStateFlow = viewModel.uiState;
        Object value;
        EditBackgroundUiModel copy;
        do {
            value = mutableStateFlow.getValue();
            EditBackgroundUiModel uiModel = (EditBackgroundUiModel) value;
            // Mask 2047 = 4095 - 2048 keeps every field except availableSaveCount, which takes
            // count; the loop retries if the state changed in the meantime.
            copy = EditBackgroundUiModel.copy(
                    uiModel,
                    null,
                    null,
                    0,
                    null,
                    0.0f,
                    0.0f,
                    null,
                    null,
                    false,
                    null,
                    null,
                    count,
                    2047
            );
        } while (!mutableStateFlow.compareAndSet(value, copy));
        return Unit.INSTANCE;
    }
}
