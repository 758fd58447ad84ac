/*
 * Handles every tap on the rate-app popup, with the index fixed at construction choosing the
 * branch. Indexes 3 to 7 set a star rating of 1 to 5 on the owning fragment, and any other index
 * outside 0 to 7 also sets 5. Index 2 submits the rating: 5 opens the Play Store listing, 1 to 4
 * opens a support email, and no rating shows a toast. Indexes 0 and 1 both log a close event.
 * Index 0 dismisses the popup itself, while index 1 leaves closing to onCloseCallback.
 */
package app.popup;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import analytics.AppAnalyticsTracker;
import android.widget.Toast;

import app.editor.compose.AppUtils;

import appcontext.AppContextHolder;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import prefs.PreferenceHelper;

import ixvelio.app.remove.R;
import ixvelio.app.remove.IxveLioApplication;

public final class RateAppClickListener implements View.OnClickListener {
    public final int index;
    public final RateAppPopupFragment owner;

    public RateAppClickListener(RateAppPopupFragment rateAppPopupFragment, int i) {
        this.index = i;
        this.owner = rateAppPopupFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        RateAppPopupFragment rateAppPopupFragment = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = RateAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rateAppPopupFragment, "this$0");
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("POPUP_RATE_APP_CLICK_CLOSE", bundle);
                rateAppPopupFragment.dismiss();
                return;
            }
            // Unlike index 0, this branch never dismisses; if onCloseCallback is null, the tap
            // only logs the event.
            case 1: {
                int defaultIndex = RateAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rateAppPopupFragment, "this$0");
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("POPUP_RATE_APP_CLICK_CLOSE", bundle);
                Function0 callback = rateAppPopupFragment.onCloseCallback;
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 2: {
                int defaultIndex = RateAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rateAppPopupFragment, "this$0");
                int rating = rateAppPopupFragment.rating;
                // Only an exact rating of 5 counts as a like; e.g. a rating of 4 skips to the
                // support-email path below.
                if (rating == 5) {
                    Bundle bundle = new Bundle();
                    AppAnalyticsTracker.analytics().logEvent("POPUP_RATE_APP_CLICK_LIKE", bundle);
                    try {
                        // The market: URI needs a store app to handle it. When none can,
                        // ActivityNotFoundException sends the user to the web listing URL instead.
                        rateAppPopupFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=ixvelio.app.remove")));
                    } catch (ActivityNotFoundException unused) {
                        rateAppPopupFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=ixvelio.app.remove")));
                    }
                    IxveLioApplication application = IxveLioApplication.instance;
                    // Stores the submitted_rating flag before running the callback and dismissing.
                    // The 1-to-4 path sets the same flag, but only after its callback.
                    PreferenceHelper.setFlag(AppContextHolder.getContext(), "submitted_rating", true);
                    Function0 callback = rateAppPopupFragment.onSubmitCallback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    rateAppPopupFragment.dismiss();
                    return;
                }
                // A rating of 0 or below means no star was picked, so the popup stays open and
                // nothing is logged or saved.
                if (rating <= 0) {
                    Toast.makeText(rateAppPopupFragment.requireActivity(), R.string.popup_rating_toast_no_rating, 1).show();
                    return;
                }
                // Only ratings 1 to 4 reach this point. The order is callback, then the saved
                // flag, then the email, then dismiss.
                Bundle bundle = new Bundle();
                AppAnalyticsTracker.analytics().logEvent("POPUP_RATE_APP_CLICK_DISLIKE", bundle);
                Function0 callback = rateAppPopupFragment.onSubmitCallback;
                if (callback != null) {
                    callback.invoke();
                }
                IxveLioApplication application = IxveLioApplication.instance;
                PreferenceHelper.setFlag(AppContextHolder.getContext(), "submitted_rating", true);
                Context requireContext = rateAppPopupFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                // The email subject comes from the rating_email_subject resource, with "7.2.2"
                // substituted as its format argument.
                String string = rateAppPopupFragment.getString(R.string.rating_email_subject, "7.2.2");
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                AppUtils.sendSupportEmail(requireContext, string);
                rateAppPopupFragment.dismiss();
                return;
            }
            case 3: {
                int defaultIndex = RateAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rateAppPopupFragment, "this$0");
                // Indexes 3 to 7 map to ratings 1 to 5, the index minus 2; e.g. index 5 sets
                // rating 3.
                rateAppPopupFragment.setRating(1);
                return;
            }
            case 4: {
                int defaultIndex = RateAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rateAppPopupFragment, "this$0");
                rateAppPopupFragment.setRating(2);
                return;
            }
            case 5: {
                int defaultIndex = RateAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rateAppPopupFragment, "this$0");
                rateAppPopupFragment.setRating(3);
                return;
            }
            case 6: {
                int defaultIndex = RateAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rateAppPopupFragment, "this$0");
                rateAppPopupFragment.setRating(4);
                return;
            }
            case 7: {
                int defaultIndex = RateAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rateAppPopupFragment, "this$0");
                rateAppPopupFragment.setRating(5);
                return;
            }
            default: {
                // Any index outside 0 to 7, negative ones included, also sets rating 5, the same
                // as index 7.
                int defaultIndex = RateAppPopupFragment.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(rateAppPopupFragment, "this$0");
                rateAppPopupFragment.setRating(5);
                return;
            }
        }
    }
}
