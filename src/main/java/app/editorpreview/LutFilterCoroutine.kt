/*
 * Builds the GPU filter for the preview from the editor state. Adjustments become a filter group,
 * and a selected LUT has its bitmap fetched on the IO dispatcher and loaded into the activity's
 * shared lookupFilter. Whatever exists of the two is combined and set on previewView.
 */
package app.editorpreview

import android.net.Uri
import filters.FilterLists
import loader.RemoteBitmaps
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

suspend fun lutFilter(activity: EditorPreviewActivity) {
    val collectionFilters = activity.viewModel.editorState.value.adjustState
    val basicFilters =
        if (FilterLists.hasItems(collectionFilters)) FilterLists.toFilterGroup(collectionFilters) else null
    val filterState = activity.viewModel.editorState.value.filterState
    val lutFilter = filterState?.filterItem
    if (filterState != null && lutFilter != null) {
        val uri = Uri.parse(lutFilter.lutUrl)
        val bitmap = withContext(Dispatchers.IO) { RemoteBitmaps.fetch(activity, uri) }
        activity.lookupFilter.setBitmap(bitmap)
        // Intensity is stored as a percentage
        val lookupFilter = activity.lookupFilter
        // Example: a stored intensity of 75 becomes 0.75.
        lookupFilter.setIntensity(filterState.intensity / 100.0f)
    }
    // With both present, the lookup filter comes first in the group, so it is applied before the
    // adjustments; with neither, null is passed to setGpuImageFilter.
    val composedFilter: GPUImageFilter? = if (basicFilters != null && lutFilter != null) {
        GPUImageFilterGroup(
            listOf<GPUImageFilter>(activity.lookupFilter, basicFilters)
        )
    } else if (basicFilters == null && lutFilter != null) {
        activity.lookupFilter
    } else if (basicFilters != null && lutFilter == null) {
        basicFilters
    } else null

    activity.binding.previewView.setGpuImageFilter(composedFilter)
}
