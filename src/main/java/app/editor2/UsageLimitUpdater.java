/*
 * A suspend lambda that receives a SaveCounter, stores it on the view model and recomputes the
 * purchase state from it. For premium users the state becomes an AvailableDalleTia with both
 * values null; otherwise each value is the daily limit from the lazily loaded usage config minus
 * the matching saved count. The update is a compare-and-set loop on the MutableStateFlow, so a
 * concurrent change makes it recompute and retry.
 */
package app.editor2;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.dalletia.AvailableDalleTia;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import premium.PremiumStatus;
import kotlin.ResultKt;
import ixvelio.app.remove.data.DailyLimitUsageConfig;
import ixvelio.app.remove.data.SaveCounter;

public final class UsageLimitUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object value;
    public final PremiumViewModel viewModel;

    public UsageLimitUpdater(PremiumViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation<?> continuation) {
        UsageLimitUpdater usageLimitUpdater = new UsageLimitUpdater(this.viewModel, continuation);
        usageLimitUpdater.value = obj;
        return usageLimitUpdater;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UsageLimitUpdater) create((SaveCounter) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        SaveCounter saveCounter = (SaveCounter) this.value;
        // Kept on the view model; the state computed below uses this same instance.
        this.viewModel.saveCounter = saveCounter;
        MutableStateFlow purchaseState = this.viewModel.purchaseState;
        // Remaining uses are the daily limits minus the saved counts.
        while (true) {
            Object value = purchaseState.getValue();
            AvailableDalleTia availableDalleTia = (AvailableDalleTia) value;
            AvailableDalleTia availableDalleTia2;
            // Premium status is checked again on each retry, so a change between attempts is
            // picked up.
            if (PremiumStatus.isPremium()) {
                availableDalleTia2 = new AvailableDalleTia(null, null);
            } else {
                Lazy usageConfig = this.viewModel.usageConfig;
                Number bellaZo = ((DailyLimitUsageConfig) usageConfig.getValue()).getBellaZo();
                Integer num = null;
                Integer valueOf = null;
                // A null limit leaves that value null; a null saved count counts as 0. For
                // example, limit 5 with 2 saved gives 3, and limit 5 with no saved count gives 5.
                if (bellaZo != null) {
                    int intValue = bellaZo.intValue();
                    Integer bellaZo2 = saveCounter.getBellaZo();
                    // The difference is not clamped, so saving more than the limit gives a
                    // negative value, for example limit 3 with 5 saved gives -2.
                    valueOf = Integer.valueOf(intValue - (bellaZo2 != null ? bellaZo2.intValue() : 0));
                }
                Number editorPreview = ((DailyLimitUsageConfig) usageConfig.getValue()).getEditorPreview();
                if (editorPreview != null) {
                    int intValue = editorPreview.intValue();
                    Integer editorPreview2 = saveCounter.getEditorPreview();
                    num = Integer.valueOf(intValue - (editorPreview2 != null ? editorPreview2.intValue() : 0));
                }
                availableDalleTia2 = new AvailableDalleTia(valueOf, num);
            }
            // compareAndSet fails if another writer replaced the value since it was read; the loop
            // then reads it again and recomputes.
            if (purchaseState.compareAndSet(value, availableDalleTia2)) {
                return Unit.INSTANCE;
            }
        }
    }
}
