package app.editor2;

import android.content.Context;

import booleans.Booleans;
import flows.ReadonlyStateFlow;
import flows.SharingStarted;
import flows.TransformedFlow;
import app.media.editor.BitmapLoader;
import prefs.PreferenceStore;
import runtime.FlowSharing;
import runtime.Intrinsics;
import ixvelio.app.remove.repository.SubscriptionRepository;

public abstract class QuotaAwareViewModel extends PremiumViewModel {

    public QuotaAwareViewModel(BitmapLoader bitmapHandler, SubscriptionRepository subscriptionRepository, Context context, PreferenceStore call) {
        super(bitmapHandler, subscriptionRepository, context, call);
        Intrinsics.checkNotNullParameter(bitmapHandler, "bitmapHandler");
        Intrinsics.checkNotNullParameter(subscriptionRepository, "subscriptionRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(call, "call");
        // quota is purchaseState passed through TransformedFlow and held as a state flow. Until
        // upstream emits, it holds 0.
        TransformedFlow quota1 = new TransformedFlow(this.purchaseState, this, 3);
        SharingStarted started = SharingStarted.STRATEGY;
        this.quota = FlowSharing.stateIn(quota1, com.facebook.appevents.k_2.w(this), started, 0);
    }

    public abstract String getTitle();

    public final ReadonlyStateFlow quota;

    /**
     * True for a quota of zero or below, such as 0 or -2. So it is also true before the first
     * upstream value, while the quota is still 0.
     */
    public final boolean isQuotaExhausted() {
        Number num = (Integer) this.quota.flow.getValue();
        return Booleans.unbox(num != null ? Boolean.valueOf(num.intValue() <= 0) : null);
    }
}
