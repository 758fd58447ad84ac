/*
 * Inflates a horizontal menu with six option views (add, edit, style, font, flip, delete) and
 * forwards each tap to the AddTextMenuListener held in callbacks. The listener is read when a tap
 * happens, so it can be set or swapped after construction, and taps go nowhere while it is null.
 * Construction ends by disabling the binding's option views through disableOptions, and
 * setAddActionEnabled later toggles the binding's root.
 */
package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ui.binding.SkinControlsBinding
import bindingutils.ViewBindingUtils
import ixvelio.app.remove.R

class AddTextMenuView(context: Context, attr: AttributeSet?) : LinearLayout(context, attr) {

    private val bindings: SkinControlsBinding

    /**
     * Every option's click listener reads this when the click happens, and Java callers see it as
     * a plain field.
     */
    @JvmField var callbacks: AddTextMenuListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.add_text_menu_view, this, true)
        // Each required child is looked up by id. A layout that lacks any of the six throws
        // NullPointerException naming the missing resource, so the view is never left half built.
        val add = ViewBindingUtils.findChildViewById(R.id.add, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.add))
        val delete = ViewBindingUtils.findChildViewById(R.id.delete, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.delete))
        val edit = ViewBindingUtils.findChildViewById(R.id.edit, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.edit))
        val flip = ViewBindingUtils.findChildViewById(R.id.flip, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.flip))
        val font = ViewBindingUtils.findChildViewById(R.id.font, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.font))
        val style = ViewBindingUtils.findChildViewById(R.id.style, this) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.style))
        bindings = SkinControlsBinding(this, add, delete, edit, flip, font, style)
        orientation = HORIZONTAL

        add.setOnClickListener {
            this.callbacks?.onAddClick()
        }

        edit.setOnClickListener {
            this.callbacks?.onEditClick()
        }

        style.setOnClickListener {
            this.callbacks?.onStyleClick()
        }

        font.setOnClickListener {
            this.callbacks?.onFontClick()
        }

        flip.setOnClickListener {
            this.callbacks?.onFlipClick()
        }

        delete.setOnClickListener {
            this.callbacks?.onDeleteClick()
        }
        // This runs last, after the binding exists, so the menu starts with those views disabled.
        disableOptions()
    }

    fun disableOptions() {
        (bindings.switchButton as LinearLayout).isEnabled = false
        (bindings.layout as LinearLayout).isEnabled = false
        (bindings.indicator as LinearLayout).isEnabled = false
        (bindings.title as LinearLayout).isEnabled = false
        (bindings.resetButton as LinearLayout).isEnabled = false
    }

    fun setAddActionEnabled(isEnabled: Boolean) {
        (bindings.root as LinearLayout).isEnabled = isEnabled
    }

}
