/*
 * Coroutine body run after a drag on the layer view ends. It copies the view's current
 * ImageTransform into the edit-background view model's uiState and then records a history step.
 * LayerCallbacks launches it in the fragment's lifecycle scope. It never suspends and completes in
 * one call.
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

import transform.ImageTransform;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

public final class TransformUpdater extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EditBackgroundFragment this$0;
    public final SnapLayerImageView $layerView;

    public TransformUpdater(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView, Continuation continuation) {
        super(2, continuation);
        this.this$0 = editBackgroundFragment;
        this.$layerView = snapLayerImageView;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TransformUpdater(this.this$0, this.$layerView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TransformUpdater transformUpdater = (TransformUpdater) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        transformUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        int i = EditBackgroundFragment.stableMarker;
        EditBackgroundViewModel viewModel = this.this$0.getViewModel();
        ImageTransform transformInfo = this.$layerView.getTransformInfo();
        MutableStateFlow mutableStateFlow = viewModel.uiState;
        // Compare-and-set retry. It reads the state, builds a copy, and tries again if another
        // writer changed uiState in between, so no concurrent update is lost.
        while (true) {
            Object value = mutableStateFlow.getValue();
            EditBackgroundUiModel editBackgroundUiModel = (EditBackgroundUiModel) value;
            // The copy puts transformInfo into the transform field and keeps every other field at
            // its current value.
            if (mutableStateFlow.compareAndSet(value, EditBackgroundUiModel.copy(editBackgroundUiModel, null, null, 0, null, 0.0f, 0.0f, null, null, false, transformInfo, null, null, 3583))) {
                break;
            }
        }
        // Runs once per finished drag, only after the new transform is already stored in uiState.
        viewModel.pushHistory();
        return Unit.INSTANCE;
    }
}
