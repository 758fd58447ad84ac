package ixvelio.app.remove.screen.photoeditor.filter

/** A tab of the filter menu. */
data class FilterGroup(val titleRes: Int, val filters: List<FilterItem>, val titleResName: String)

data class FilterMenu(val groups: List<FilterGroup>)

/** Told the filters to show: the chosen filter, or every adjustment with its value. */
interface FilterCallbacks {
    fun onAdjustListUpdated(items: List<FilterItem>)
}
