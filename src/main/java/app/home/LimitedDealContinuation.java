/*
 * Holds the saved state of HomeViewModel.handleLimitedDeal while that suspend function is paused.
 * Resuming stores the incoming value and re-enters the function with this object.
 */
package app.home;

import hl.Continuation;
import jl.ContinuationImpl;

import ixvelio.app.remove.data.LimitedDealConfig;

public final class LimitedDealContinuation extends ContinuationImpl {
    /**
     * Values held across a suspension so that handleLimitedDeal can read them again when it
     * resumes.
     */
    public HomeViewModel home;
    public LimitedDealConfig limitedDealConfig;
    public boolean isLimitedDeal;
    public Object result;
    public int labelState;
    public final HomeViewModel owner;

    public LimitedDealContinuation(HomeViewModel homeViewModel, Continuation continuation) {
        super(continuation);
        this.owner = homeViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored before re-entry so the function can read the value it was waiting for.
        this.result = obj;
        // The sign bit marks this call as a resumption of the suspended function.
        this.labelState |= Integer.MIN_VALUE;
        return HomeViewModel.handleLimitedDeal(owner, this);
    }
}
