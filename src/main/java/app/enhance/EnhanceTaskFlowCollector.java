/*
 * Reacts to flow emissions for a BellaZoViewModel, with kind choosing the behaviour. For kind 0 it
 * takes a task list, finds the entry whose id equals the current task id, and either stores it in
 * taskState or restarts the upload job with it. Other kinds ignore the emitted Boolean and just
 * ask the view model to schedule a task check.
 */
package app.enhance;

import java.util.Iterator;
import java.util.List;

import ixvelio.app.remove.network.model.BellaZoTask;

public final class EnhanceTaskFlowCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final int kind;
    public final BellaZoViewModel viewModel;

    /**
     * kind selects the branch in emit: 0 expects a List of BellaZoTask, and any other value
     * expects a Boolean.
     */
    public EnhanceTaskFlowCollector(BellaZoViewModel bellaZoViewModel, int kind) {
        this.kind = kind;
        this.viewModel = bellaZoViewModel;
    }

    @Override // ko.i_2
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        BellaZoViewModel bellaZoViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                // First task whose id matches the current, non-blank task id
                BellaZoTask bellaZoTask = null;
                Iterator it = ((List) obj).iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    BellaZoTask bellaZoTask2 = (BellaZoTask) next;
                    // A blank current id never matches, so the list is then ignored and nothing
                    // changes.
                    if (kotlin.jvm.internal.Intrinsics.areEqual(bellaZoTask2.getTaskId(), bellaZoViewModel.currentTaskId()) && !kotlin.text.StringsKt.isBlank(bellaZoViewModel.currentTaskId())) {
                        bellaZoTask = bellaZoTask2;
                        break;
                    }
                }
                BellaZoTask bellaZoTask3 = bellaZoTask;
                if (bellaZoTask3 != null) {
                    // Example: stored progress 0 and a match that is not processing just replaces
                    // taskState; stored progress 5, or a processing match, cancels any running
                    // uploadJob and launches EnhanceTaskUpdateCoroutine with the match.
                    if (((BellaZoTask) bellaZoViewModel.taskState.getValue()).getProgress() != 0 || bellaZoTask3.isProcessing()) {
                        kotlinx.coroutines.Job job = bellaZoViewModel.uploadJob;
                        if (job != null) {
                            job.cancel(null);
                        }
                        bellaZoViewModel.uploadJob = kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(bellaZoViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new EnhanceTaskUpdateCoroutine(bellaZoViewModel, bellaZoTask3, null));
                    } else {
                        kotlinx.coroutines.flow.MutableStateFlow mutableStateFlow;
                        Object value;
                        // Retries compareAndSet until it wins; the old value is discarded, so this
                        // is an atomic set.
                        do {
                            mutableStateFlow = bellaZoViewModel.taskState;
                            value = mutableStateFlow.getValue();
                        } while (!mutableStateFlow.compareAndSet(value, bellaZoTask3));
                    }
                }
                return unit;
            default:
                ((Boolean) obj).booleanValue();
                BellaZoViewModel.scheduleTaskCheck(bellaZoViewModel);
                return unit;
        }
    }
}
