/*
 * One click listener class serves several sky editor buttons, chosen by kind. Kind 0 relaunches
 * the view model's three loading tasks, 1 undoes, 2 redoes, and any other value goes back. Undo
 * and redo move string entries between the view model's undoStack and redoStack. They then write
 * the new top of undoStack into uiState as the current entry, and both log an analytics event.
 */
package ixvelio.app.remove.screen.skywizard;

import android.os.Bundle;
import android.view.View;

import java.util.Stack;

import kotlinx.coroutines.flow.MutableStateFlow;

import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import analytics.AppAnalyticsTracker;
import kotlin.jvm.internal.Intrinsics;

public final class SkyWizardClickListener implements View.OnClickListener {
    public final int kind;
    public final SkyWizardActivity activity;

    public SkyWizardClickListener(SkyWizardActivity skyWizardActivity, int i) {
        this.kind = i;
        this.activity = skyWizardActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                int i = SkyWizardActivity.stableMarker;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                SkyWizardViewModel viewModel = this.activity.getViewModel();
                viewModel.getClass();
                // Launches the same three tasks as the view model's constructor, in
                // viewModelScope, so they are cancelled with the view model. Launch order does not
                // fix the order in which they finish.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyWizardStartTask(viewModel, null));
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyWizardSetupTask(viewModel, null));
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SkyWizardLoadTask(viewModel, null));
                return;
            case 1:
                int i2 = SkyWizardActivity.stableMarker;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                SkyWizardViewModel viewModel2 = this.activity.getViewModel();
                Stack stack = viewModel2.undoStack;
                // An empty undo stack leaves the state alone but still logs the event. Otherwise
                // the top entry moves to redo and the current entry becomes the new top of undo,
                // or null if it is now empty. Example: undo [a, b] pops b onto redo, and the
                // current entry becomes a.
                if (!stack.isEmpty()) {
                    String strPop = (String) stack.pop();
                    Stack stack2 = viewModel2.redoStack;
                    stack2.push(strPop);
                    MutableStateFlow mutableStateFlow2 = viewModel2.uiState;
                    while (true) {
                        Object value2 = mutableStateFlow2.getValue();
                        // Only the current-entry field is replaced. The loop retries until
                        // compareAndSet succeeds, so a concurrent change to uiState is not
                        // overwritten.
                        if (mutableStateFlow2.compareAndSet(value2, SkyWizardUiState.copy$default((SkyWizardUiState) value2, null, null, null, 0, (String) CollectionsKt.lastOrNull(stack), 0.0f, 0.0f, null, null, false, null, 2031))) {
                            break;
                        }
                    }
                }
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("SKY_EDITOR_CLICK_UNDO", bundle);
                return;
            case 2:
                int i3 = SkyWizardActivity.stableMarker;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                SkyWizardViewModel viewModel3 = this.activity.getViewModel();
                Stack stack3 = viewModel3.redoStack;
                // Redo mirrors undo. Example: with redo [b] and undo [a], b is pushed back to give
                // undo [a, b], and b becomes the current entry since it is now the top.
                if (!stack3.isEmpty()) {
                    String strPop2 = (String) stack3.pop();
                    Stack stack4 = viewModel3.undoStack;
                    stack4.push(strPop2);
                    MutableStateFlow mutableStateFlow3 = viewModel3.uiState;
                    while (true) {
                        Object value3 = mutableStateFlow3.getValue();
                        if (mutableStateFlow3.compareAndSet(value3, SkyWizardUiState.copy$default((SkyWizardUiState) value3, null, null, null, 0, (String) CollectionsKt.lastOrNull(stack4), 0.0f, 0.0f, null, null, false, null, 2031))) {
                            break;
                        }
                    }
                }
                Bundle bundle2 = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("SKY_EDITOR_CLICK_REDO", bundle2);
                return;
            // Every kind other than 0, 1 and 2 means back navigation.
            default:
                int i4 = SkyWizardActivity.stableMarker;
                Intrinsics.checkNotNullParameter(this.activity, "this$0");
                this.activity.onBackPressed();
                return;
        }
    }
}
