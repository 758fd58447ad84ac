/*
 * Builds one Epoxy model per hair style and marks the style whose id matches selectedStyle. A tap
 * on a premium style opens the plan screen through the activity's premiumLauncher when the user is
 * not pro; any other tap goes to the view model's selectStyle.
 */
package ixvelio.app.remove.screen.aihair

import android.view.View
import com.airbnb.epoxy.EpoxyController
import vo.orFalse
import kotlin.properties.Delegates
import prefs.isPro
import ixvelio.app.remove.data.AIHairStyle
import ixvelio.app.remove.screen.premium.PremiumPlanActivity

class AiHairStyleEpoxyController : EpoxyController() {

    /**
     * Each setter calls requestModelBuild, so assigning any of these three properties rebuilds the
     * list.
     */
    var styles: List<AIHairStyle> by Delegates.observable(emptyList()) { _, _, _ -> requestModelBuild() }
    var selectedStyle: String? by Delegates.observable<String?>(null) { _, _, _ -> requestModelBuild() }
    var callbacks: Callbacks? by Delegates.observable<Callbacks?>(null) { _, _, _ -> requestModelBuild() }

    interface Callbacks

    override fun buildModels() {
        // styleId doubles as the Epoxy model id, so style ids must be unique within the list.
        styles.forEach { style ->
            val model = AiHairStyleItemModel_()
                .id(style.styleId)
                .style(style)
                .isSelected(selectedStyle == style.styleId)
                .onClick(View.OnClickListener {
                    // The property is copied to a local value so the null check holds for the
                    // smart cast.
                    val callbacks = callbacks
                    if (callbacks != null) {
                        // Assumes callbacks is an ActivityCallbacks; any other implementation
                        // fails this cast.
                        val activity = (callbacks as ActivityCallbacks).activity
                        // Premium styles open the plan screen for non-subscribers
                        if (style.isPremium.orFalse() && !isPro()) {
                            activity.premiumLauncher.launch(
                                PremiumPlanActivity.createIntent(activity, "select_ai_hair_effect")
                            )
                        } else {
                            activity.viewModel.selectStyle(style)
                        }
                    }
                })
            add(model)
        }
    }
}
