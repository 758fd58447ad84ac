/*
 * Keeps at most one interstitial ad and shows it on demand. loadAd starts a request only when none
 * is in flight and no ad is held. LoadResultCallback receives this manager and selector 2. showAd
 * either calls its callback with false straight away or attaches an InterstitialContentCallback
 * and displays the held ad.
 */
package ads.consent;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import adcallbacks.LoadResultCallback;

import android.app.Activity;

import kotlin.jvm.functions.Function1;

public final class InterstitialAdManager {

    public final Context context;

    public final String adUnitId;

    public InterstitialAd interstitialAd;
    public boolean loading;

    public InterstitialAdManager(Context context) {
        this.context = context;
        this.adUnitId = "ca-app-pub-0000000000000000/0000000000";
    }

    public final void loadAd() {
        // This check stops overlapping requests and stops a ready ad from being replaced.
        if (!loading && interstitialAd == null) {
            loading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            LoadResultCallback callback = new LoadResultCallback(this, 2);
            InterstitialAd.load(context, adUnitId, adRequest, callback);

        }
    }

    public final void showAd(Activity activity, Function1 onAdClosed) {
        // While a load is still in progress, the caller is told at once that nothing was shown;
        // showAd does not wait.
        if (loading) {
            onAdClosed.invoke(false);
            return;
        }

        InterstitialAd currentAd = interstitialAd;
        // With no ad held, the caller gets false and a new load begins, so a later call can
        // succeed.
        if (currentAd == null) {
            onAdClosed.invoke(false);
            loadAd();
            return;
        }

        currentAd.setFullScreenContentCallback(new InterstitialContentCallback(currentAd, onAdClosed, this, 0));

        currentAd.show(activity);
    }
}
