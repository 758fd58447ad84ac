/*
 * Runs one filter pass in a coroutine: it marks the view model busy, loads the source bitmap into
 * the shared GPU processor, stores the per-key results of applyFilters in _resultMap, then frees
 * the processor's image and sets the state back to IdleState.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import state.IdleState
import state.ProcessingState

class ApplyFilterCoroutine(
    private val viewModel: FilterViewModel,
    private val originalBitmap: Bitmap,
    private val filterList: List<FilterItem>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // set flag busy
        viewModel._uiState.update { ProcessingState(true) }

        // init editor
        val processor = viewModel.filterProcessor.value as FilterImageProcessor
        processor.gpuImage.setImage(originalBitmap)

        // apply filters
        val map = viewModel.applyFilters(filterList)

        // store result
        viewModel._resultMap.update { map }

        // clean resources
        (viewModel.filterProcessor.value as FilterImageProcessor).gpuImage.deleteImage()

        // Recycling happens only after every filter has rendered, and the bitmap cannot be drawn
        // afterwards.
        originalBitmap.recycle()

        viewModel._uiState.update { IdleState }
    }
}
