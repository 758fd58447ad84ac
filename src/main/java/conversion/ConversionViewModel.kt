package conversion

import android.content.Context
import androidx.lifecycle.ViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore

/**
 * The view model built by app.di.viewmodel.ViewModelFactory.rangeViewModelFactory. No screen uses
 * it.
 */
class ConversionViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : ViewModel()
