package ixvelio.app.remove.screen.photoeditor.filter

import android.content.Context
import android.graphics.Bitmap
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext
import prefs.PreferenceStore
import ixvelio.app.remove.repository.SubscriptionRepository
import state.IdleState

class FilterViewModel(
    override val bitmapHandler: BitmapLoader,
    override val subscriptionRepository: SubscriptionRepository,
    context: Context,
    val preferenceStore: PreferenceStore
) : PremiumViewModel(bitmapHandler, subscriptionRepository, context, preferenceStore) {

    var job: Job? = null

    val _resultMap = MutableStateFlow<Map<String, Bitmap>?>(null)

    val _uiState = MutableStateFlow<Any>(IdleState)

    /** The strength slider: its scale and position, and whether it can be dragged. */
    val sliderState = MutableStateFlow(SliderState(100, 0))
    val sliderDragEnabled = MutableStateFlow(false)

    /** Puts the slider on [item]'s range and value, or disables it for no item. */
    fun showSlider(item: FilterItem?) {
        sliderDragEnabled.value = item != null
        if (item != null) {
            sliderState.value = SliderState((item.maxValue - item.minValue).toInt(), (item.value - item.minValue).toInt())
        }
    }

    /**
     * The processor is created on first access through kind 1, using this view model's context.
     */
    val filterProcessor: Lazy<Any> = lazy(FilterActionFunction(this, 1))

    override fun onCleared() {
        job?.cancel()
        (filterProcessor.value as FilterImageProcessor).gpuImage.deleteImage()
    }

    // Renders every filter off the main thread, keyed by the filter's key
    suspend fun applyFilters(list: List<FilterItem>): Map<String, Bitmap> = list
        .associate {
            // associate runs each withContext in turn, so filters render one after another. A
            // duplicate key keeps the last bitmap, and an empty list yields an empty map.
            it.key to withContext(
                Dispatchers.IO,
                FilterItemCoroutine(
                    viewModel = this@FilterViewModel,
                    item = it
                )
            )
        }
}

data class SliderState(val maxProgress: Int, val progress: Int)
