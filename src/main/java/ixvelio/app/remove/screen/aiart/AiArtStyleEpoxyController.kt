/*
 * Builds one Epoxy item per AnimeEffect, keyed by styleId and marked selected when that id equals
 * selectedStyle. Setting styles, selectedStyle or callbacks each requests a rebuild. A click on a
 * premium style by a non-premium user opens the premium plan screen through the activity's
 * launcher; any other click selects the style in the view model.
 */
package ixvelio.app.remove.screen.aiart

import com.airbnb.epoxy.EpoxyController
import common.BooleanUtils.isTrue
import kotlin.properties.Delegates
import prefs.AppPrefs
import ixvelio.app.remove.data.AnimeEffect
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

class AiArtStyleEpoxyController : EpoxyController() {

    interface Callbacks {
        fun onStyleClick(style: AnimeEffect)
    }

    var styles: List<AnimeEffect> by Delegates.observable(emptyList<AnimeEffect>()) { _, _, _ ->
        requestModelBuild()
    }
    var selectedStyle: String? by Delegates.observable<String?>(null) { _, _, _ ->
        requestModelBuild()
    }
    var callbacks: Callbacks? by Delegates.observable<Callbacks?>(null) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        // Ids come from styleId, so duplicate ids in styles would collide in Epoxy.
        styles.forEach { style ->
            AiArtStyleModel_()
                .id(style.styleId)
                .style(style)
                .selected(selectedStyle == style.styleId)
                .onClick { _ ->
                    callbacks?.let {
                        // Requires the AiArtActivityCallbacks implementation; any other Callbacks
                        // type makes this cast throw.
                        it as AiArtActivityCallbacks
                        val activity = it.activity
                        if (isTrue(style.isPremium) && !AppPrefs.isPremium()) {
                            activity.imagePicker.launch(
                                PremiumPlanActivity.createIntent(activity, "select_anime_effect")
                            )
                        } else {
                            activity.getViewModel().selectStyle(style)
                        }
                    }
                }
                .addTo(this)
        }
    }
}
