/*
 * A suspend lambda that receives a Boolean and, when it is true, sets the view model's purchase
 * state to an AvailableDalleTia with both values null; false leaves the state unchanged. create
 * unboxes the argument into enabled, and invoke runs invokeSuspend on the new instance.
 */
package app.editor2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.dalletia.AvailableDalleTia;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

public final class UsageResetter extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PremiumViewModel viewModel;

    public UsageResetter(PremiumViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        UsageResetter usageResetter = new UsageResetter(this.viewModel, continuation);
        usageResetter.enabled = ((Boolean) obj).booleanValue();
        return usageResetter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The argument is unboxed and boxed again; a null or non-Boolean argument throws here.
        return ((UsageResetter) create(Boolean.valueOf(((Boolean) obj).booleanValue()), (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (this.enabled) {
            // Clear the remaining counters.
            MutableStateFlow purchaseState = this.viewModel.purchaseState;
            // The new value does not depend on the old one, so the loop repeats only if
            // compareAndSet loses a race, and it ends at the first success.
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
