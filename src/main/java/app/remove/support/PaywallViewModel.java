/*
 * Extends PremiumViewModel with three pieces of observable state, created in the constructor after
 * the superclass is set up. The error value and the loading flag are each exposed both as a
 * writable flow and as a read-only view of that same flow. The pending value is exposed only in
 * writable form.
 */
package app.remove.support;

import android.content.Context;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.editor2.PremiumViewModel;

import app.media.editor.BitmapLoader;

public final class PaywallViewModel extends PremiumViewModel {
    public final MutableStateFlow mutableError;
    public final StateFlow error;
    public final MutableStateFlow mutableLoading;
    public final StateFlow loading;
    public final MutableStateFlow mutablePending;

    public PaywallViewModel(BitmapLoader bitmapLoader, SubscriptionRepository subscriptionRepository, Context context, PreferenceStore preferenceStore) {
        super(bitmapLoader, subscriptionRepository, context, preferenceStore);
        // Error starts as null and loading as FALSE, so collectors see no error and no loading
        // until something writes to the mutable flows.
        MutableStateFlow errorState = StateFlowKt.MutableStateFlow(null);
        this.mutableError = errorState;
        // asStateFlow wraps the same flow, so values set on mutableError reach collectors of
        // error, which cannot write back.
        this.error = FlowKt.asStateFlow(errorState);
        MutableStateFlow loadingState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
        this.mutableLoading = loadingState;
        this.loading = FlowKt.asStateFlow(loadingState);
        this.mutablePending = StateFlowKt.MutableStateFlow(null);
    }
}
