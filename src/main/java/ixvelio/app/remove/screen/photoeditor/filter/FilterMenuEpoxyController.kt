/*
 * Builds one selectable item per filter of the current group and reports a tapped filter through a
 * stored untyped callback. Setting filters or selected asks Epoxy for a rebuild. Each rebuild
 * marks the item that equals selected. titleOf turns a filter into its shown title, and the host
 * view can replace it.
 */
package ixvelio.app.remove.screen.photoeditor.filter

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItemModel
import kotlin.properties.Delegates

/** The filters of one group; a click hands the filter to the callbacks. */
class FilterMenuEpoxyController : EpoxyController() {

    private var callbacks: ((Any?) -> Any?)? = null

    var titleOf: (FilterItem) -> String = { it.titleResName }

    var filters: List<FilterItem> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    var selected: FilterItem? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    fun setCallbacks(callbacks: (Any?) -> Any?) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    override fun buildModels() {
        filters.forEach { item ->
            AdjustItemModel().apply {
                id(item.key)
                title = titleOf(item)
                assignedAttributes.set(0)
                itemSelected = item == selected
                // With no callbacks set, a tap does nothing.
                clickListener = View.OnClickListener { callbacks?.invoke(item) }
            }.addTo(this)
        }
    }
}
