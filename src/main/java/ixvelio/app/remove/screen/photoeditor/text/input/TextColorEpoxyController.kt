/*
 * Builds the color list from an optional none item, a picker entry, and one cell per color string,
 * highlighting the cell equal to selectedItem. Changing selectedItem, callbacks or colors requests
 * a rebuild. User actions are reported through Callbacks.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates

class TextColorEpoxyController(
    private val showNoneItem: Boolean = false,
) : EpoxyController() {

    var selectedItem: String? by Delegates.observable(null) { _, _, _ ->
        requestModelBuild()
    }

    var callbacks: Callbacks? by Delegates.observable(null) { _, _, _, ->
        requestModelBuild()
    }

    var colors: List<String> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        if (showNoneItem) {
            noneColorItemView()
        }
        colorPickerView()
        colorViews()
    }

    private fun noneColorItemView() {
        noneColorItemView {
            id("none_color_item")
            // The none item counts as selected whenever no color is selected.
            itemSelected(selectedItem == null)
            clickListener { view ->
                callbacks?.onNoneItemClick()
            }
        }
    }

    private fun colorPickerView() {
        textAddColorItemView {
            id("color_picker_item")
            clickListener { view ->
                callbacks?.onColorPickerItemClicked()
            }
        }
    }

    private fun colorViews() {
        colors.forEach { item ->
            textColorItemView {
                // The color string itself serves as the model id.
                id(item)
                itemSelected(item == selectedItem)
                color(item)
                clickListener { _, _, _, _ ->
                    selectedItem = item
                    callbacks?.onColorItemSelected(item)
                }
            }
        }
    }

    interface Callbacks {

        fun onColorItemSelected(color: String)
        fun onColorPickerItemClicked()
        /**
         * Has an empty default body, so implementers without a none item need not override it.
         */
        fun onNoneItemClick() {}
    }

    /** A controller whose picks go to [callbacks] (no "none" item). */
    constructor(callbacks: Callbacks) : this() {
        this.callbacks = callbacks
    }
}
