/*
 * Builds the rows of the passport editor's adjustment list. Setting either the items or the
 * selection rebuilds the rows. A tap marks the option as selected here and also hands it to
 * onSelect.
 */
package ixvelio.app.remove.norvitra.screen.editor.preview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustItemViewModel
import ixvelio.app.remove.norvitra.screen.editor.preview.adjust.AdjustOption
import kotlin.properties.Delegates

/** The passport editor's adjustments; a tap selects one (the slider then edits it) and tells [onSelect]. */
class PassportAdjustController : EpoxyController() {
    var items: List<AdjustOption> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedItem: AdjustOption? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var onSelect: ((AdjustOption) -> Unit)? = null

    override fun buildModels() {
        items.forEachIndexed { index, option ->
            AdjustItemViewModel().apply {
                // Rows are keyed by position, so the list keeps its order between rebuilds.
                id(index.toLong())
                title = option.title
                setFlags.set(0)
                icon = option.icon
                // Compares by identity, because AdjustOption is not a data class.
                itemSelected = option === selectedItem
                clickListener = View.OnClickListener {
                    selectedItem = option
                    onSelect?.invoke(option)
                }
            }.addTo(this)
        }
    }
}
