/*
 * Coroutine body that preloads ads for the passport-maker home screen. It reads the AdsGate held
 * in the activity's uiState. When the gate allows ads, it starts loading an interstitial ad from
 * primaryLazy and an app-open ad from secondaryLazy. It runs straight through without suspending
 * and returns Unit.
 */
package app.norvitra;

import ads.consent.AdsGate;
import ads.consent.AppOpenAdManager;
import ads.consent.InterstitialAdManager;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import ixvelio.app.remove.norvitra.screen.home.NorviTraHomeComposeActivity;

public final class PassportHomeStateObserver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final NorviTraHomeComposeActivity activity;

    public PassportHomeStateObserver(NorviTraHomeComposeActivity norviTraHomeComposeActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = norviTraHomeComposeActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PassportHomeStateObserver(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PassportHomeStateObserver anon = (PassportHomeStateObserver) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        anon.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before any ad work starts.
        ResultKt.throwOnFailure(obj);
        NorviTraHomeComposeActivity norviTraHomeComposeActivity = this.activity;
        // The ad managers are reached through the gate's lazy holders, so a manager is first
        // obtained only when its load is actually requested.
        AdsGate adsGate = (AdsGate) norviTraHomeComposeActivity.uiState.getValue();
        if (adsGate.canShowAds()) {
            ((InterstitialAdManager) adsGate.primaryLazy.getValue()).loadAd();
        }
        // The gate is read again and rechecked before the second load. Each ad load is therefore
        // guarded by its own canShowAds call.
        AdsGate adsGate2 = (AdsGate) norviTraHomeComposeActivity.uiState.getValue();
        if (adsGate2.canShowAds()) {
            ((AppOpenAdManager) adsGate2.secondaryLazy.getValue()).loadAd();
        }
        return Unit.INSTANCE;
    }
}
