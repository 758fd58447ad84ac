package ads.consent;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import kotlin.jvm.functions.Function1;

/**
 * Events of a shown interstitial: once it is closed (true) or couldn't show (false), the caller is
 * told, the used ad is dropped and the next one starts loading.
 */
public final class InterstitialContentCallback extends FullScreenContentCallback {
    public final InterstitialAd ad;
    public final Function1 onAdClosed;
    public final InterstitialAdManager manager;
    public final int kind;

    public InterstitialContentCallback(InterstitialAd ad, Function1 onAdClosed, InterstitialAdManager manager, int kind) {
        this.ad = ad;
        this.onAdClosed = onAdClosed;
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.interstitialAd = null;
        onAdClosed.invoke(true);
        manager.loadAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        manager.interstitialAd = null;
        onAdClosed.invoke(false);
        manager.loadAd();
    }
}
