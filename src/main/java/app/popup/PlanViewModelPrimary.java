/*
 * PremiumViewModel subclass that adds nothing of its own. Its constructor passes the bitmap
 * loader, subscription repository, context and preference store straight to the parent, so all of
 * its behaviour is inherited.
 */
package app.popup;

import android.content.Context;

import app.editor2.PremiumViewModel;

import app.media.editor.BitmapLoader;

import prefs.PreferenceStore;

import ixvelio.app.remove.repository.SubscriptionRepository;

public final class PlanViewModelPrimary extends PremiumViewModel {
    public PlanViewModelPrimary(BitmapLoader bitmapLoader, SubscriptionRepository subscriptionRepository, Context context, PreferenceStore preferenceStore) {
        super(bitmapLoader, subscriptionRepository, context, preferenceStore);
    }
}
