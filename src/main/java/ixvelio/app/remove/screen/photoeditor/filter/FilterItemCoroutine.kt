/*
 * Sets the item's filter on the shared GPUImage of the view model's processor and returns the
 * image rendered with it. The filter stays set until the next call replaces it.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.graphics.Bitmap
import filtering.toImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import kotlinx.coroutines.CoroutineScope

/** Renders the image loaded in the view model's processor with one filter. */
class FilterItemCoroutine(
    private val viewModel: FilterViewModel,
    private val item: FilterItem,
) : suspend (CoroutineScope) -> Bitmap {
    override suspend fun invoke(scope: CoroutineScope): Bitmap {
        val gpuImage = (viewModel.filterProcessor.value as FilterImageProcessor).gpuImage
        // An item without an image filter gets a plain GPUImageFilter, which leaves the image
        // unchanged.
        gpuImage.setFilter(item.toImageFilter() ?: GPUImageFilter())
        return gpuImage.bitmapWithFilterApplied
    }
}
