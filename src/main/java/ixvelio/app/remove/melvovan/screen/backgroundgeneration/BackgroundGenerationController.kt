package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.view.View
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template

/** The backgrounds being generated, one cell each (spinner until its image is in); a tap goes to [callback]. */
class BackgroundGenerationController : EpoxyController() {
    var callback: ((Any?) -> Unit)? = null

    /** Makes more backgrounds (asks a free user for premium). */
    var genMoreCallback: (() -> Any)? = null
    private var templates: List<Template> = emptyList()
    private var pro = false

    /** The categories of background styles; the list shows the generated backgrounds, so it only rebuilds. */
    fun setItems(@Suppress("UNUSED_PARAMETER") list: List<MelvoVanHomeTemplateCategory>) {
        requestModelBuild()
    }

    fun setTemplates(list: List<Template>) {
        templates = list
        requestModelBuild()
    }

    fun setPro(isPro: Boolean) {
        pro = isPro
        requestModelBuild()
    }

    override fun buildModels() {
        templates.forEach { template ->
            val model = GenerateBackgroundItemViewModel()
            model.id(template.id + pro)
            model.item = template
            model.gridCol = "2"
            model.assignedAttributes.set(0)
            model.assignedAttributes.set(1)
            // A cell keeps its first listener while its item changes, so the tap reads the item as it is now.
            model.clickListener = View.OnClickListener { callback?.invoke(templates.firstOrNull { it.id == template.id } ?: template) }
            model.spanSizeOverride { _, _, _ -> 1 }
            add(model)
        }
    }
}
