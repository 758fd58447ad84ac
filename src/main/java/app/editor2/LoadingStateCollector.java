/*
 * A flow collector that applies emitted UI states to the activity: kind 0 treats each value as an
 * ErrorState and passes it to handleErrorState, while any other kind treats it as a FilterUiState
 * and shows or hides loading UI. emit never suspends and returns Unit.
 */
package app.editor2;

import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.flow.FlowCollector;
import kotlin.jvm.internal.Intrinsics;
import uistate.ErrorState;
import uistate.FilterUiState;
import uistate.LoadingFilterState;
import uistate.MessageLoadingState;
import uistate.ReadyFilterState;

public final class LoadingStateCollector implements FlowCollector<Object> {
    public final int kind;
    public final BaseActivity owner;

    public LoadingStateCollector(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.owner = baseActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation<? super Unit> continuation) {
        switch (this.kind) {
            case 0:
                this.owner.handleErrorState((ErrorState) obj);
                return Unit.INSTANCE;
            default:
                // A value of the wrong type throws ClassCastException here.
                FilterUiState loadingState = (FilterUiState) obj;
                this.owner.getClass();
                Intrinsics.checkNotNullParameter(loadingState, "loadingState");
                // LoadingFilterState shows a dialog with empty text and its isLoading flag,
                // ReadyFilterState dismisses it, and MessageLoadingState shows loading with its
                // resolved message; any other state is ignored.
                if (loadingState instanceof LoadingFilterState) {
                    this.owner.showLoadingDialog("", ((LoadingFilterState) loadingState).isLoading());
                } else if (Intrinsics.areEqual(loadingState, ReadyFilterState.INSTANCE)) {
                    this.owner.dismissLoading();
                } else if (loadingState instanceof MessageLoadingState) {
                    BaseActivity baseActivity = this.owner;
                    String string = baseActivity.getString(((MessageLoadingState) loadingState).messageRes);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                    baseActivity.showLoading(string);
                }
                return Unit.INSTANCE;
        }
    }
}
