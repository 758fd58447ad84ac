/*
 * PremiumViewModel subclass that forwards its four dependencies to the parent and adds one mutable
 * state flow of integers. The flow starts at 0, and other code can update and collect it.
 */
package app.popup;

import android.content.Context;

import app.editor2.PremiumViewModel;

import app.media.editor.BitmapLoader;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class PlanViewModelSecondary extends PremiumViewModel {
    public PlanViewModelSecondary(BitmapLoader bitmapLoader, SubscriptionRepository subscriptionRepository, Context context, PreferenceStore preferenceStore) {
        super(bitmapLoader, subscriptionRepository, context, preferenceStore);
    }

    /** Discount percent of the running limited deal, shown on the pro option; 0 hides it. */
    public final MutableStateFlow<Integer> flow = StateFlowKt.MutableStateFlow(0);
}
