package app.editor2;

import core.Unit;
import coroutines.Continuation;
import app.dalletia.AvailableDalleTia;
import flows.MutableStateFlow;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lambdas.SuspendLambda;
import results.ResultChecks;

/**
 * A true emission clears both remaining counters in purchaseState. A false emission leaves the
 * state unchanged.
 */
public final class UsageResetter extends SuspendLambda implements Function2<Boolean, Continuation<? super Unit>, Object> {

    public final PremiumViewModel viewModel;

    public UsageResetter(PremiumViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        UsageResetter usageResetter = new UsageResetter(this.viewModel, continuation);
        usageResetter.enabled = ((Boolean) obj).booleanValue();
        return usageResetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The Boolean is unboxed here, so a null emission throws NullPointerException.
        return ((UsageResetter) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultChecks.throwOnFailure(obj);
        if (this.enabled) {
            // Clear the remaining counters.
            MutableStateFlow purchaseState = this.viewModel.purchaseState;
            // The compareAndSet loop retries after a concurrent write instead of losing it. The
            // written value ignores what was there before.
            while (true) {
                Object value = purchaseState.getValue();
                AvailableDalleTia availableDalleTia = (AvailableDalleTia) value;
                AvailableDalleTia availableDalleTia2 = new AvailableDalleTia(null, null);
                if (purchaseState.compareAndSet(value, availableDalleTia2)) {
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }

    public boolean enabled;
}
