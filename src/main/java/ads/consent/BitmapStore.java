package ads.consent;

import kotlin.jvm.functions.Function0;

/** Creates the ad managers of an AdsGate: index 0 the interstitial one, any other the app-open one. */
public final class BitmapStore implements Function0<Object> {
    public final AdsGate gate;
    public final int index;

    public BitmapStore(AdsGate gate, int index) {
        this.gate = gate;
        this.index = index;
    }

    @Override
    public Object invoke() {
        if (index == 0) {
            return new InterstitialAdManager(gate.context);
        }
        return new AppOpenAdManager(gate.context);
    }
}
