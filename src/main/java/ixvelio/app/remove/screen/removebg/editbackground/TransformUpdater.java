package ixvelio.app.remove.screen.removebg.editbackground;

import ko.c2_2;

import layer.ImageTransform;

import ixvelio.app.remove.customview.layer.SnapLayerImageView;

/**
 * Coroutine body that stores the layer view's current transform in the UI state and records a
 * history step.
 */
public final class TransformUpdater extends jl.i_2 implements ql.n_2 {
    public final EditBackgroundFragment this$0;
    public final SnapLayerImageView $layerView;

    public TransformUpdater(EditBackgroundFragment editBackgroundFragment, SnapLayerImageView snapLayerImageView, hl.f_2 continuation) {
        super(2, continuation);
        this.this$0 = editBackgroundFragment;
        this.$layerView = snapLayerImageView;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        return new TransformUpdater(this.this$0, this.$layerView, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        TransformUpdater transformUpdater = (TransformUpdater) create((ho.e0_2) obj, (hl.f_2) obj2);
        dl.a0_2 unit = dl.a0_2.a;
        transformUpdater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 coroutineSingletons = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(obj);
        int i = EditBackgroundFragment.stableMarker;
        EditBackgroundViewModel viewModel = this.this$0.getViewModel();
        ImageTransform transformInfo = this.$layerView.getTransformInfo();
        // Retries until the call accepts the new value. Each pass re-reads the latest state, so
        // only the transform field of the newest copy changes.
        c2_2 mutableStateFlow = viewModel.uiState;
        while (true) {
            Object value = mutableStateFlow.getValue();
            EditBackgroundUiModel editBackgroundUiModel = (EditBackgroundUiModel) value;
            if (mutableStateFlow.i(value, EditBackgroundUiModel.copy$default(editBackgroundUiModel, null, null, 0, null, 0.0f, 0.0f, null, null, false, transformInfo, null, null, 3583))) {
                break;
            }
        }
        // Runs only after uiState already holds the new transform. Moving it above the loop would
        // record history before the transform is stored.
        viewModel.pushHistory();
        return dl.a0_2.a;
    }
}
