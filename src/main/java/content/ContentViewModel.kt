package content

import android.content.Context
import androidx.lifecycle.ViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore

/**
 * The view model built by app.di.viewmodel.ViewModelDefinition index 25 (CONTENT_VIEW_MODEL). No
 * screen uses it.
 */
class ContentViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : ViewModel()
