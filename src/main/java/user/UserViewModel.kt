package user

import android.content.Context
import androidx.lifecycle.ViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore

/**
 * The view model built by app.di.viewmodel.ViewModelDefinition index 17 (USER_VIEW_MODEL). No
 * screen uses it; its callers name no type for [repository].
 */
class UserViewModel(
    repository: Any,
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : ViewModel()
