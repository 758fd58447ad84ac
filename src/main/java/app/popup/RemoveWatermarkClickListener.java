/*
 * Handles taps on the remove-watermark popup: index 0 closes it, 1 opens the premium screen, and
 * any other index offers an ad. Every branch logs an analytics event. Closing uses
 * dismissAllowingStateLoss, so it does not throw if the host's state was already saved. The ad
 * branch gives a RemoveWatermarkAdCallback to the AdManager's flow. When an ad is required the
 * secondary interstitial is shown with that callback; otherwise the callback is called straight
 * away with TRUE.
 */
package app.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import analytics.AppAnalyticsTracker;

import androidx.fragment.app.FragmentActivity;

import ads.AdManager;
import ads.InterstitialAdHolder;

import intents.PremiumIntents;

import kotlin.jvm.internal.Intrinsics;


public final class RemoveWatermarkClickListener implements View.OnClickListener {
    public final int index;
    public final RemoveWatermarkPopupFragment owner;

    public RemoveWatermarkClickListener(RemoveWatermarkPopupFragment removeWatermarkPopupFragment, int i) {
        this.index = i;
        this.owner = removeWatermarkPopupFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        RemoveWatermarkPopupFragment removeWatermarkPopupFragment = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = RemoveWatermarkPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(removeWatermarkPopupFragment, "this$0");
                removeWatermarkPopupFragment.dismissAllowingStateLoss();
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("LOGO_REMOVE_POPUP_CLICK_CLOSE", bundle);
                return;
            }
            case 1: {
                int defaultIndex = RemoveWatermarkPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(removeWatermarkPopupFragment, "this$0");
                Context requireContext = removeWatermarkPopupFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // Uses "remove_watermark_popup" as the source string. The popup is dismissed only
                // after the activity start and the log.
                removeWatermarkPopupFragment.startActivity(PremiumIntents.createIntent(requireContext, "remove_watermark_popup", null, 12));
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("LOGO_REMOVE_POPUPCLICK_PRO", bundle);
                removeWatermarkPopupFragment.dismissAllowingStateLoss();
                return;
            }
            default: {
                int defaultIndex = RemoveWatermarkPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(removeWatermarkPopupFragment, "this$0");
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("LOGO_REMOVE_POPUPCLICK_ADS", bundle);
                // adManager is a lazy value on the fragment, so the first ad tap may be what
                // creates the manager.
                AdManager adManager = (AdManager) removeWatermarkPopupFragment.adManager.getValue();
                FragmentActivity requireActivity = removeWatermarkPopupFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                RemoveWatermarkAdCallback adCallback = new RemoveWatermarkAdCallback(removeWatermarkPopupFragment, 1);
                adManager.getClass();
                // Both outcomes end in the same adCallback, so the popup code does not need to
                // know whether an ad actually played.
                if (adManager.isAdRequired()) {
                    ((InterstitialAdHolder) adManager.secondaryInterstitialLazy.getValue()).show(requireActivity, adCallback);
                    return;
                } else {
                    adCallback.invoke(Boolean.TRUE);
                    return;
                }
            }
        }
    }
}
