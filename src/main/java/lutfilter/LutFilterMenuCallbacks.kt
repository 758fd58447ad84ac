package lutfilter

import ixvelio.app.remove.network.model.LUTItem

/** What the LUT filter menu reports: the filter picked, or null for "None". */
fun interface LutFilterMenuCallbacks {
    fun onFilterSelected(item: LUTItem?)
}
