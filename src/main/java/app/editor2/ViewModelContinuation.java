/*
 * Continuation for PremiumViewModel.syncSubscriptionState that keeps the call's local values and
 * its resume result between suspensions, so the call can pick up where it stopped.
 */
package app.editor2;

import kotlin.Pair;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {

    public final PremiumViewModel owner;

    public ViewModelContinuation(PremiumViewModel premiumViewModel, Continuation continuation) {
        super(continuation);
        this.owner = premiumViewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Store the result, flag the resume and re-enter the suspended call.
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return this.owner.syncSubscriptionState(null, this);
    }

    public Pair selectedText;
    public int index;
    public int state;

    public PremiumViewModel viewModel;
    public Object result;
}
