package app.editorpreview

import android.net.Uri
import filters.FilterLists
import image.BitmapLoader
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

suspend fun lutFilter(activity: EditorPreviewActivity) {
    val collectionFilters = activity.viewModel.adjustments.filters.value
    // basicFilters stays null when the collection has no items.
    val basicFilters =
        if (FilterLists.hasItems(collectionFilters)) FilterLists.toFilterGroup(collectionFilters) else null
    val filterState = activity.viewModel.editorState.value.filterState
    val lutFilter = filterState?.filterItem
    // The lookup filter is loaded and configured only when both the filter state and its filter
    // item exist.
    if (filterState != null && lutFilter != null) {
        val uri = Uri.parse(lutFilter.lutUrl)
        val bitmap = BitmapLoader.loadBitmap(activity, uri)
        activity.lookupFilter.n(bitmap)
        // Intensity is stored as a percentage
        val lookupFilter = activity.lookupFilter
        // For example, an intensity of 75 becomes 0.75.
        lookupFilter.t = filterState.intensity / 100.0f
        lookupFilter.k(lookupFilter.t, lookupFilter.s)
    }
    // If both filters exist, they are grouped with the lookup filter first. If only one exists, it
    // is used alone. If neither exists, the result is null.
    val composedFilter: bl.s_2? = if (basicFilters != null && lutFilter != null) {
        bl.t_2(
            listOf<bl.s_2>(activity.lookupFilter, basicFilters)
        )
    } else if (basicFilters == null && lutFilter != null) {
        activity.lookupFilter
    } else if (basicFilters != null && lutFilter == null) {
        basicFilters
    } else null

    activity.binding.previewView.setGpuImageFilter(composedFilter)
}
