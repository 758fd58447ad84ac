package base

import android.content.Context
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore

/**
 * View model of the passport maker's screens: BaseActivity shows its loading state (a loading
 * dialog, or the screen's own loading view) and its errors.
 */
open class BaseViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    @JvmField val preferenceStore: PreferenceStore,
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {

    /** Shows the screen's loading view; [cancelable] lets the user dismiss a loading dialog. */
    fun showLoading(cancelable: Boolean) = setBusy(cancelable)

    fun hideLoading() = resetState()
}
