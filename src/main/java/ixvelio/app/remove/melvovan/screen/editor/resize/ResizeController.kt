/*
 * Builds an Epoxy list of canvas sizes. Each template gets one TextView cell showing its name and
 * its width:height ratio. The selected template has a blue border and the others light grey.
 * setItems and setSelectedTemplate each store their value and request a rebuild, and a click on a
 * cell hands its template to the callback given to setCallback.
 */
package ixvelio.app.remove.melvovan.screen.editor.resize

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import ixvelio.app.remove.melvovan.data.template.Template

/** The canvas sizes to pick from: each its name and ratio, the picked one framed. */
class ResizeController : EpoxyController() {
    private var items: List<Template> = emptyList()
    private var selected: Template? = null
    private var callback: ((Template) -> Unit)? = null

    fun setItems(items: List<Template>) {
        this.items = items
        requestModelBuild()
    }

    fun setCallback(callback: (Template) -> Unit) {
        this.callback = callback
    }

    fun setSelectedTemplate(template: Template?) {
        selected = template
        requestModelBuild()
    }

    override fun buildModels() {
        // Selection is tested with ==, so it follows Template's equality. The template id keeps
        // each model stable across rebuilds.
        items.forEach { template ->
            add(RatioModel(template, template == selected) { callback?.invoke(template) }.id(template.id))
        }
    }

    private class RatioModel(val template: Template, val picked: Boolean, val onClick: () -> Unit) : EpoxyModel<TextView>() {
        override fun getDefaultLayout(): Int = throw UnsupportedOperationException("The cell is built in code.")

        /**
         * No layout id supplies the view type, so this fixed one is used. All cells share it, so
         * their views recycle between each other.
         */
        override fun getViewType(): Int = 0x7e58

        override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
            // The cell is a 64 dp square converted to pixels; at density 2 that is 128 px.
            val size = (64 * resources.displayMetrics.density).toInt()
            layoutParams = ViewGroup.MarginLayoutParams(size, size)
            gravity = Gravity.CENTER
            setTextColor(Color.DKGRAY)
        }

        override fun bind(view: TextView) {
            view.text = "${template.getName(view.context)}\n${template.aspectRatio.width}:${template.aspectRatio.height}"
            view.background = GradientDrawable().apply {
                setStroke((2 * view.resources.displayMetrics.density).toInt(), if (picked) Color.parseColor("#FF2196F3") else Color.LTGRAY)
            }
            view.setOnClickListener { onClick() }
        }

        /**
         * Including picked makes Epoxy rebind a cell when only its selection changes.
         */
        override fun equals(other: Any?) = other is RatioModel && super.equals(other) && other.template == template && other.picked == picked

        override fun hashCode() = (super.hashCode() * 31 + template.hashCode()) * 31 + picked.hashCode()
    }
}
