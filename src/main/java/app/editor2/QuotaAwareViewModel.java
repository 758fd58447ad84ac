/*
 * View model that turns the purchase state into a quota count, shared as a StateFlow that starts
 * eagerly in the view model scope with initial value 0. isQuotaExhausted reads the current quota
 * and reports true only when it is a number at or below zero.
 */
package app.editor2;

import android.content.Context;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.SharingStarted;
import flows.TransformedFlow;
import app.media.editor.BitmapLoader;
import prefs.PreferenceStore;
import kotlinx.coroutines.flow.FlowKt;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.repository.SubscriptionRepository;

public abstract class QuotaAwareViewModel extends PremiumViewModel {

    public QuotaAwareViewModel(BitmapLoader bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, PreferenceStore call) {
        super(bitmapHandler, subscriptionRepository, context, call);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        TransformedFlow quota1 = new TransformedFlow(this.purchaseState, this, 3);
        SharingStarted started = SharingStarted.Companion.getEagerly();
        // Eager sharing keeps the quota current before any screen collects it; 0 holds until the
        // first transformed emission, so isQuotaExhausted reads true until then.
        this.quota = FlowKt.stateIn(quota1, androidx.lifecycle.ViewModelKt.getViewModelScope(this), started, 0);
    }

    public abstract String getTitle();

    public final StateFlow quota;

    public final boolean isQuotaExhausted() {
        Number num = (Integer) this.quota.getValue();
        // A null quota yields null, which is not equal to TRUE, so null counts as not exhausted;
        // quota 0 gives true and quota 3 gives false.
        return Intrinsics.areEqual(num != null ? Boolean.valueOf(num.intValue() <= 0) : null, Boolean.TRUE);
    }
}
