package app.remove.support;

import android.content.Context;

import ko.c2_2;
import ko.k1_2;
import ko.p1_2;

import preferences.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

import app.editor2.PremiumViewModel;

import app.media.editor.BitmapLoader;

public final class PaywallViewModel extends PremiumViewModel {
    public final c2_2 mutableError;
    public final k1_2 error;
    public final c2_2 mutableLoading;
    public final k1_2 loading;
    public final c2_2 mutablePending;

    /**
     * Each public field wraps the same object held by its mutable counterpart; error and pending
     * start as null and loading starts as FALSE.
     */
    public PaywallViewModel(BitmapLoader bitmapLoader, SubscriptionRepository subscriptionRepository, Context context, PreferenceStore preferenceStore) {
        super(bitmapLoader, subscriptionRepository, context, preferenceStore);
        c2_2 errorState = p1_2.c(null);
        this.mutableError = errorState;
        this.error = new k1_2(errorState);
        c2_2 loadingState = p1_2.c(Boolean.FALSE);
        this.mutableLoading = loadingState;
        this.loading = new k1_2(loadingState);
        this.mutablePending = p1_2.c(null);
    }
}
