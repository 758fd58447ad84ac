package ixvelio.app.remove.screen.preview.customview

import com.airbnb.epoxy.EpoxyController
import android.view.View
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.list.TemplateItem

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

    companion object {
        /** A template cell was clicked: its template becomes the selection and goes to the callback. */
        @JvmStatic
        fun onTemplateItemClick(controller: TemplateEpoxyController, item: TemplateItem, position: Int, view: View?) {
            controller.selectedTemplateId = item.template.id
            controller.callback?.invoke(item.template)
        }

        /** The white (icon) cell variant: it picks its template the same way. */
        @JvmStatic
        fun onTemplateItemAltClick(controller: TemplateEpoxyController, item: TemplateItem, position: Int, view: View?) {
            onTemplateItemClick(controller, item, position, view)
        }
    }
}
