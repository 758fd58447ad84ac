/*
 * Turns the tool list into selectable items whose ids are the tools' id strings, marks the one
 * that equals selectedTool, and passes a tapped tool to the stored callback. Changing tools or
 * selectedTool requests a rebuild. Changing titles does not, so titles should be set before those
 * two.
 */
package ixvelio.app.remove.screen.photoeditor.navigation

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustItemModel
import kotlin.properties.Delegates

/** One item per tool; a click hands the tool to the callbacks. */
class EditorNavigationEpoxyController : EpoxyController() {

    private var callbacks: ((Any?) -> Any?)? = null

    var tools: List<EditorTool> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }

    /** The tools' titles, read from the resources by the view. */
    var titles: Map<EditorTool, String> = emptyMap()

    var selectedTool: EditorTool? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    fun setCallbacks(callbacks: (Any?) -> Any?) {
        this.callbacks = callbacks
        requestModelBuild()
    }

    override fun buildModels() {
        tools.forEach { tool ->
            AdjustItemModel().apply {
                id(tool.id)
                // A tool missing from titles shows its id instead.
                title = titles[tool] ?: tool.id
                assignedAttributes.set(0)
                icon = tool.icon
                itemSelected = tool == selectedTool
                clickListener = android.view.View.OnClickListener { callbacks?.invoke(tool) }
            }.addTo(this)
        }
    }
}
