/*
 * Builds one swatch model per color string and marks the swatch equal to selectedItem as selected.
 * A tap stores the color as selectedItem and then passes it to callbacks. All three properties are
 * held by ColorControllerProperty delegates.
 */
package ixvelio.app.remove.screen.profilephoto

import com.airbnb.epoxy.EpoxyController
import widgets.ColorViewModel_

class ProfilePhotoColorEpoxyController : EpoxyController() {
    var selectedItem: String? by ColorControllerProperty(null, this, 0)

    var callbacks: ((String) -> Unit)? by ColorControllerProperty(null, this, 1)

    var colors: List<String> by ColorControllerProperty(emptyList(), this, 2)

    override fun buildModels() {
        colorViews()
    }

    private fun colorViews() {
        // An empty list produces no models.
        if (colors.isEmpty()) {
            return
        }
        colors.indices.forEach {
            val item = colors[it]
            ColorViewModel_().apply {
                // The color string is both the model id and the key for selection.
                id(item)
                selected(item == selectedItem)
                color(item)
                cornerRadius(40f)
                clickListener { model, parentView, clickView, position ->
                    selectedItem = item
                    callbacks?.invoke(item)
                }
            }.also(::add)
        }
    }
}
