/*
 * Gives QuotaAwareViewModel this tool's title; everything else comes from the base class.
 */
package ixvelio.app.remove.screen.removebg

import android.content.Context
import app.editor2.QuotaAwareViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore

/** Today's uses left of the remove-background tool, for the screen's quota. */
class RemoveBackgroundQuotaViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : QuotaAwareViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {
    /**
     * The same string as the activity's router name.
     */
    override fun getTitle(): String = "remove_background"
}
