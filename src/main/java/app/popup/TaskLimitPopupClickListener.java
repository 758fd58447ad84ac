/*
 * Handles taps on DailyLimitSheet by index: 0 closes it, 1 opens the premium screen and then
 * closes it, and any other index plays an ad. Each branch logs its own event, with the sheet's
 * service attached as current_tool_name. The ad branch reads the sheet's lazy AdManager and asks
 * whether an ad is required. If none is required, the DailyLimitAdCallback receives TRUE at once;
 * otherwise a rewarded or interstitial ad is shown with that callback.
 */
package app.popup;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import analytics.AppAnalyticsTracker;

import androidx.fragment.app.FragmentActivity;

import ads.AdManager;
import ads.InterstitialAdHolder;
import ads.RewardedAdHolder;

import app.ui.util.UiHelpers;

import callbacks.AdResultCallback;

import intents.PremiumIntents;

import kotlin.Lazy;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;


public final class TaskLimitPopupClickListener implements View.OnClickListener {
    public final int index;
    public final DailyLimitSheet owner;

    public TaskLimitPopupClickListener(DailyLimitSheet dailyLimitSheet, int i) {
        this.index = i;
        this.owner = dailyLimitSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        DailyLimitSheet dailyLimitSheet = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = DailyLimitSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dailyLimitSheet, "this$0");
                // Here the sheet is dismissed before the log, while index 1 logs first. Both use
                // dismissAllowingStateLoss, which does not throw after state is saved.
                dailyLimitSheet.dismissAllowingStateLoss();
                Bundle pairsToBundle = UiHelpers.pairsToBundle(new Pair("current_tool_name", dailyLimitSheet.getService()));
                AppAnalyticsTracker.analytics().logEvent("TOOL_EDITOR_LIMIT_POPUP_CLICK_CLOSE", pairsToBundle);
                break;
            }
            case 1: {
                int defaultIndex = DailyLimitSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dailyLimitSheet, "this$0");
                Context requireContext = dailyLimitSheet.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // Uses "daily_limit_popup" as the source string for the premium intent.
                dailyLimitSheet.startActivity(PremiumIntents.createIntent(requireContext, "daily_limit_popup", null, 12));
                Bundle pairsToBundle = UiHelpers.pairsToBundle(new Pair("current_tool_name", dailyLimitSheet.getService()));
                AppAnalyticsTracker.analytics().logEvent("TOOL_EDITOR_LIMIT_POPUP_CLICK_REMOVE_LIMIT", pairsToBundle);
                dailyLimitSheet.dismissAllowingStateLoss();
                break;
            }
            default: {
                int defaultIndex = DailyLimitSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(dailyLimitSheet, "this$0");
                Bundle pairsToBundle = UiHelpers.pairsToBundle(new Pair("current_tool_name", dailyLimitSheet.getService()));
                AppAnalyticsTracker.analytics().logEvent("TOOL_EDITOR_LIMIT_POPUP_CLICK_WATCH_ADS", pairsToBundle);
                AdManager adManager = (AdManager) dailyLimitSheet.controller.getValue();
                FragmentActivity requireActivity = dailyLimitSheet.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                DailyLimitAdCallback adCallback = new DailyLimitAdCallback(dailyLimitSheet, 1);
                adManager.getClass();
                // There are three outcomes. When no ad is required, the callback gets TRUE. When a
                // rewarded ad is loaded, it is shown. Otherwise a rewarded-ad load is started and
                // an interstitial is shown in its place.
                if (adManager.isAdRequired()) {
                    Lazy lazyValue = adManager.rewardedAdLazy;
                    // A non-null ad field on the rewarded holder is the only readiness check made
                    // before showing it.
                    if (((RewardedAdHolder) lazyValue.getValue()).ad != null) {
                        ((RewardedAdHolder) lazyValue.getValue()).show(requireActivity, adCallback);
                        break;
                    } else {
                        ((RewardedAdHolder) lazyValue.getValue()).load();
                        ((InterstitialAdHolder) adManager.interstitialLazy.getValue()).show(requireActivity, new AdResultCallback(18, adCallback));
                        break;
                    }
                } else {
                    adCallback.invoke(Boolean.TRUE);
                    break;
                }
            }
        }
    }
}
