/*
 * Builds one Epoxy row per font item, marks the row whose id equals selectedFont, and reports
 * clicks through the callbacks. Assigning any of the three observable properties requests a model
 * rebuild, so callers only set new values and never trigger a build themselves.
 */
package ixvelio.app.remove.screen.preview.addtext

import com.airbnb.epoxy.EpoxyController

import kotlin.properties.Delegates

import kotlinx.coroutines.flow.update

class FontEpoxyController : EpoxyController() {
    interface Callbacks {
        fun setCurrentFont(fontModel: FontModel)
        fun downloadFont(fontModel: FontModel)
    }

    var fonts: List<FontItem> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedFont: Int? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }
    var callbacks: Callbacks? by Delegates.observable(null) { _, _, _ -> requestModelBuild() }

    override fun buildModels() {
        for (fontItem in fonts) {
            add(
                FontItemViewModel_()
                        .id(fontItem.fontId)
                        .item(fontItem)
                        .itemSelected(selectedFont?.let { it == fontItem.fontId } ?: false)
                        .clickListener { _ ->
                            val callbacks = callbacks
                            // callbacks is copied to a local first so the null check and the call
                            // see the same value. A click while no callbacks are set does nothing.
                            if (callbacks != null) {
                                // Select the clicked font in the editor's text state
                                callbacks.setCurrentFont(FontModel(fontItem.fontId))
                            }
                        }
                        .spanSizeOverride { _, _, _ -> 1 }
            )
        }
    }
}
