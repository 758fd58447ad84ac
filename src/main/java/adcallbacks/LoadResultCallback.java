package adcallbacks;

import ads.consent.InterstitialAdManager;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Load callback of an interstitial ad. Kind 2 hands the result to an InterstitialAdManager: it keeps
 * a loaded ad, and either way its load is over.
 */
public final class LoadResultCallback extends InterstitialAdLoadCallback {
    public final Object owner;
    public final int kind;

    public LoadResultCallback(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        InterstitialAdManager manager = (InterstitialAdManager) owner;
        manager.interstitialAd = ad;
        manager.loading = false;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        InterstitialAdManager manager = (InterstitialAdManager) owner;
        manager.interstitialAd = null;
        manager.loading = false;
    }
}
