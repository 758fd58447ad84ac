package ixvelio.app.remove.screen.preview.customview

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * The template strip of the editor preview: one TemplateMenuItemViewModel per template, the
 * selected one marked. A click goes to [callback] with the template.
 */
class TemplateEpoxyController : EpoxyController() {
    var callback: ((Template) -> Unit)? = null

    var templates: List<Template> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    var selectedTemplateId: String? = null
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        templates.forEach { template ->
            TemplateMenuItemViewModel()
                .template(template)
                .itemSelected(template.id == selectedTemplateId)
                .clickListener { callback?.invoke(template) }
                .id(template.id)
                .addTo(this)
        }
    }
}
