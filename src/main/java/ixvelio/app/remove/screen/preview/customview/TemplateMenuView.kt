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

/**
 * The editor preview's template panel: a revert button, the template strip and a "more" button
 * that opens the full template list. Revert and more go through [menuListener] (see
 * TemplateMenuClickListener); a template click goes to the callback given to setCallbacks.
 */
class TemplateMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /** Set once the user has picked a template in the strip. */
    @JvmField var userClicked: Boolean = false
    @JvmField var menuListener: TemplateMenuHost? = null
    private val controller = TemplateEpoxyController()

    init {
        orientation = HORIZONTAL
        LayoutInflater.from(context).inflate(R.layout.template_menu_view, this, true)
        val list = findViewById<EpoxyRecyclerView>(R.id.template_list)!!
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.setController(controller)
        findViewById<View>(R.id.template_revert)!!.setOnClickListener(TemplateMenuClickListener(this, 1))
        findViewById<View>(R.id.template_more)!!.setOnClickListener(TemplateMenuClickListener(this, 2))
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

    fun setSelectedTemplate(templateId: String?) {
        controller.selectedTemplateId = templateId
    }

    companion object {
        @JvmField val DEFAULT_STATE: Int = 0
    }
}
