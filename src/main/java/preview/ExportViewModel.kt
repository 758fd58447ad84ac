package preview

import android.content.Context
import androidx.lifecycle.ViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore

/**
 * The view model built by app.di.viewmodel.ViewModelFactory.previewViewModelFactory. No screen
 * uses it; its callers name no type for [repo].
 */
class ExportViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
    repo: Any,
) : ViewModel()
