/*
 * Builds the Epoxy list of sky backgrounds and marks the one whose url equals selectedItemId; only
 * that item shows loading, and only while isLoading is true. Every property assignment schedules a
 * rebuild, even one that keeps the same value. Item clicks pass the model's PhotoBackground to
 * callbacks.
 */
package ixvelio.app.remove.screen.skywizard

import com.airbnb.epoxy.EpoxyController
import kotlin.properties.Delegates
import ixvelio.app.remove.data.PhotoBackground
import ixvelio.app.remove.screen.removebg.editbackground.Space8dpModel_

class SkyBackgroundSelectionController : EpoxyController() {

    interface Callbacks {
        fun onBackgroundSelected(photoBackground: PhotoBackground)
    }

    var backgrounds: List<PhotoBackground>? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var selectedItemId: String? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var isLoading: Boolean by Delegates.observable(false) { _, _, _ -> requestModelBuild() }
    var callbacks: Callbacks? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        backgrounds?.forEachIndexed { index, background ->
            val isSelected = background.url == selectedItemId
            // The url is both the Epoxy id and the selection key, so spacer ids get a prefix to
            // keep them apart from item ids.
            add(
                SkyBackgroundItemViewModel_()
                    .id(background.url)
                    .photoBackground(background)
                    .loading(isLoading && isSelected)
                    .itemSelected(isSelected)
                    .clickListener { model, _, _, _ ->
                        callbacks?.onBackgroundSelected(model.photoBackground())
                    }
            )
            // Spacer between items, none after the last one
            if (index < backgrounds!!.size - 1) {
                // With three backgrounds this yields item, spacer, item, spacer, item, which is
                // five models.
                add(
                    Space8dpModel_()
                        .id("space_${background.url}")
                )
            }
        }
    }
}
