/*
 * Decides whether ads may be shown by requiring both the remote ads-enabled setting and the
 * consent manager's request permission. It also holds two lazily built values, created by
 * BitmapStore with this gate and selectors 0 and 1.
 */
package ads.consent;

import android.content.Context;

import app.media.editor.RemoveObjectConfigs;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class AdsGate {
    public final Context context;

    public final ConsentManager consentManager;

    public final Lazy primaryLazy;

    public final Lazy secondaryLazy;

    public AdsGate(Context context, ConsentManager consentManager) {
        this.context = context;
        this.consentManager = consentManager;
        this.primaryLazy = LazyKt.lazy(new BitmapStore(this, 0));
        this.secondaryLazy = LazyKt.lazy(new BitmapStore(this, 1));
    }

    public final boolean canShowAds() {
        RemoveObjectConfigs configs = RemoveObjectConfigs.INSTANCE;
        // Short-circuit evaluation means consent is not checked at all while ads are disabled.
        return RemoveObjectConfigs.isAdsEnabled() && this.consentManager.canRequestAds();
    }
}
