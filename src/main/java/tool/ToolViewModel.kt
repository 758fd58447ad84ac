package tool

import android.content.Context
import androidx.lifecycle.ViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.repository.SubscriptionRepository
import prefs.PreferenceStore

/**
 * The view model built by app.di.viewmodel.ViewModelDefinition index 6 (TOOL_VIEW_MODEL). No
 * screen uses it; its callers name no type for [dtRepository].
 */
class ToolViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
    dtRepository: Any,
) : ViewModel()
