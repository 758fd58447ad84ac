package template

import ixvelio.app.remove.melvovan.data.template.Template

/** Hands a chosen template to the layer editor that shows it, and keeps the one applied last. */
class TemplateController(private val onApply: (Template, Boolean, Boolean) -> Unit) {
    var template: Template? = null
        private set

    /** [keepImages]: keep the user's images in the new layout; [addToHistory]: the step can be undone. */
    fun applyTemplate(template: Template, keepImages: Boolean, addToHistory: Boolean) {
        this.template = template
        onApply(template, keepImages, addToHistory)
    }
}
