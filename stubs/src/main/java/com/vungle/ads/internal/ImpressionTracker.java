// Stand-in for the Vungle Ads SDK (vungle-ads isn't served here): the tracker that tells an ad
// when its view became visible.
package com.vungle.ads.internal;

import android.view.View;

public class ImpressionTracker {
    public interface ImpressionListener {
        void onImpression(View view);
    }
}
