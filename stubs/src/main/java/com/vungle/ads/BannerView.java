// Stand-in for the Vungle Ads SDK (vungle-ads isn't served here): a banner ad's view. The SDK reports an
// impression to its ad server; with no server here, nothing is reported.
package com.vungle.ads;

import android.view.View;

public class BannerView {
    public void onImpression(View view) {
    }
}
