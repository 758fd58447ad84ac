package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ui.binding.TemplateMenuViewBinding

/**
 * The editor preview's template panel: a revert button, the template strip (covered by a loading
 * view while it loads) and a "more" button that opens the full template list. Revert and more go
 * through [menuListener] (see TemplateMenuClickListener); a template click goes to the callback
 * given to setCallbacks.
 */
class TemplateMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** Set once the user has picked a template in the strip. */
    @JvmField var userClicked: Boolean = false
    @JvmField var menuListener: TemplateMenuHost? = null
    @JvmField val binding: TemplateMenuViewBinding
    private val controller = TemplateEpoxyController()

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.template_menu_view, this, true)
        val list = findViewById<EpoxyRecyclerView>(R.id.template_list)!!
        binding = TemplateMenuViewBinding(
            this, findViewById<View>(R.id.template_revert)!!, list,
            findViewById<View>(R.id.template_loading)!!, findViewById<View>(R.id.template_more)!!
        )
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.setController(controller)
        binding.revertButton.setOnClickListener(TemplateMenuClickListener(this, 1))
        binding.moreButton.setOnClickListener(TemplateMenuClickListener(this, 2))
    }

    fun setCallbacks(callback: (Template) -> Unit) {
        val userClick = TemplateMenuClickListener(this, 0)
        controller.callback = { template ->
            userClick.onClick(this)
            controller.selectedTemplateId = template.id
            callback(template)
        }
    }

    fun setTemplates(templates: List<Template>) {
        controller.templates = templates
    }

    /** The loaded template list (the first page of the template categories' templates). */
    fun setTemplateCategories(categories: List<Template>) = setTemplates(categories)

    /** Marks [template] in the strip; null marks none. */
    fun setSelectedTemplate(template: Template?) {
        setSelectedTemplate(template?.id)
    }

    /** Marks the template with [templateId] in the strip; null marks none. */
    fun setSelectedTemplate(templateId: String?) {
        controller.selectedTemplateId = templateId
    }

    /** Revert is offered only while a template is applied. */
    fun setRevertButtonEnabled(enabled: Boolean) {
        binding.revertButton.isEnabled = enabled
        binding.revertButton.alpha = if (enabled) 1f else 0.4f
    }

    companion object {
        @JvmField val DEFAULT_STATE: Int = 0
    }
}
