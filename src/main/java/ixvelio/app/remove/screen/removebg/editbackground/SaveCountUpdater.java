package ixvelio.app.remove.screen.removebg.editbackground;

import ko.c2_2;

/**
 * Coroutine body that writes each incoming save count into the view model's uiState.
 */
public final class SaveCountUpdater extends jl.i_2 implements ql.n_2 {

    public Object saveCount;
    public final EditBackgroundViewModel viewModel;

    public SaveCountUpdater(EditBackgroundViewModel editBackgroundViewModel, hl.f_2 continuation) {
        super(2, continuation);
        this.viewModel = editBackgroundViewModel;
    }

    @Override
    public final hl.f_2 create(Object obj, hl.f_2 continuation) {
        SaveCountUpdater saveCountUpdater = new SaveCountUpdater(viewModel, continuation);
        saveCountUpdater.saveCount = obj;
        return saveCountUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body at once with the unit value and returns that value, whatever invokeSuspend
        // returns.
        SaveCountUpdater saveCountUpdater = (SaveCountUpdater) create((Integer) obj, (hl.f_2) obj2);
        dl.a0_2 unitValue = dl.a0_2.a;
        saveCountUpdater.invokeSuspend(unitValue);
        return unitValue;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        il.a_2 coroutineStatus = il.a_2.COROUTINE_SUSPENDED;
        sa.j_2.L(obj);
        Integer count = (Integer) saveCount;
        c2_2 mutableStateFlow = viewModel.uiState;
        Object value;
        EditBackgroundUiModel copy;
        // Mask 2047 keeps every field except availableSaveCount, which takes count even when count
        // is null. The copy is built again from a fresh read while i returns false.
        do {
            value = mutableStateFlow.getValue();
            EditBackgroundUiModel uiModel = (EditBackgroundUiModel) value;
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
        } while (!mutableStateFlow.i(value, copy));
        return dl.a0_2.a;
    }
}
