/*
 * Handles the two tier buttons of SelectTierSheet: index 0 picks standard, and any other index
 * picks pro. Each tap logs POPUP_SELECT_TIER_TAP with the tier, the sheet's service as
 * service_mode and a session_id entry. It then calls the matching TierSelectCallback method if a
 * listener is set, and finally dismisses the sheet. The listener therefore runs before dismiss is
 * called. Neither branch calls onCloseTapped.
 */
package app.popup;

import android.os.Bundle;
import android.view.View;

import analytics.AppAnalyticsTracker;

import app.ui.util.UiHelpers;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class TierSelectClickListener implements View.OnClickListener {
    public final int index;
    public final SelectTierSheet owner;

    public TierSelectClickListener(SelectTierSheet selectTierSheet, int i) {
        this.index = i;
        this.owner = selectTierSheet;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        SelectTierSheet selectTierSheet = this.owner;
        switch (i) {
            case 0: {
                int defaultIndex = SelectTierSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(selectTierSheet, "this$0");
                String service = selectTierSheet.getService();
                Bundle bundle = new Bundle();
                // session_id is always written as an empty string. putAll then adds the tier and
                // service_mode entries to the same bundle.
                bundle.putString("session_id", "");
                bundle.putAll(UiHelpers.pairsToBundle(new Pair("tier", "standard"), new Pair("service_mode", service)));
                AppAnalyticsTracker.analytics().logEvent("POPUP_SELECT_TIER_TAP", bundle);
                // A null listener skips the callback, but the event is still logged and the sheet
                // still closes.
                TierSelectCallback tierSelectCallback = selectTierSheet.listener;
                if (tierSelectCallback != null) {
                    tierSelectCallback.onStandardSelected();
                }
                selectTierSheet.dismiss();
                break;
            }
            // Every index other than 0 selects pro, e.g. index 1 or any stray value.
            default: {
                int defaultIndex = SelectTierSheet.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(selectTierSheet, "this$0");
                String service = selectTierSheet.getService();
                Bundle bundle = new Bundle();
                bundle.putString("session_id", "");
                bundle.putAll(UiHelpers.pairsToBundle(new Pair("tier", "pro"), new Pair("service_mode", service)));
                AppAnalyticsTracker.analytics().logEvent("POPUP_SELECT_TIER_TAP", bundle);
                TierSelectCallback tierSelectCallback = selectTierSheet.listener;
                if (tierSelectCallback != null) {
                    tierSelectCallback.onProSelected();
                }
                selectTierSheet.dismiss();
                break;
            }
        }
    }
}
