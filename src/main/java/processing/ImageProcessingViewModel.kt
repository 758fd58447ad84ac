package processing

import android.content.Context
import androidx.lifecycle.ViewModel
import app.media.editor.BitmapEditor
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore

/**
 * The view model built by app.di.viewmodel.ViewModelDefinition index 0 (ROOT_VIEW_MODEL). No
 * screen uses it.
 */
class ImageProcessingViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
    bitmapEditor: BitmapEditor,
) : ViewModel()
