package insertlayer

import android.content.Context
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import prefs.PreferenceStore

/** The background collection panel: the collection images (all categories), loaded from the backend. */
class CollectionViewModel(
    bitmapLoader: BitmapLoader,
    subscriptionRepository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore,
) : PremiumViewModel(bitmapLoader, subscriptionRepository, context, preferenceStore) {
    val repository = CollectionRepository(preferenceStore)
    val collections = MutableStateFlow<List<ImageGraphicShape>>(emptyList())

    init {
        viewModelScope.launch { ShapeResultJob(this@CollectionViewModel).handle() }
    }

    suspend fun handleError(error: CustomResult.Error) = handleErrorResult(error)
}
