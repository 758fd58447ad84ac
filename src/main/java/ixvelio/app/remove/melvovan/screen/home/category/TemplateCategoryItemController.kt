package ixvelio.app.remove.melvovan.screen.home.category

import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.screen.preview.customview.TemplateMenuItemViewModel
import ixvelio.app.remove.screen.preview.customview.clickListener
import ixvelio.app.remove.screen.preview.customview.itemSelected
import ixvelio.app.remove.screen.preview.customview.template

/**
 * The templates of a category, one item each; a click goes to [callback]. A [featured] category
 * marks its first template as the selected (highlighted) one.
 */
class TemplateCategoryItemController(val featured: Boolean) : EpoxyController() {
    var callback: ((Template) -> Unit)? = null

    var templates: List<Template> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        templates.forEachIndexed { index, template ->
            TemplateMenuItemViewModel()
                .template(template)
                .itemSelected(featured && index == 0)
                .clickListener { callback?.invoke(template) }
                .id(template.id)
                .addTo(this)
        }
    }
}
