/*
 * Describes one row of an Epoxy list whose view, a TemplateMenuItemViewAlt, is built in code. The
 * model carries a template, a selected flag and a click listener that binding copies onto the
 * view. addTo throws unless bit 0 of assignedAttributes is set. The pre- and post-bind hooks check
 * that the model did not change after being added. Diff binding against a previous model of this
 * class pushes only the values that changed, and unbind clears the listener before the view is
 * recycled.
 */
package ixvelio.app.remove.screen.preview.customview

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.core.view.updateLayoutParams

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel

import java.util.BitSet

import ixvelio.app.remove.melvovan.data.template.Template

import lr.DimensionUtils

class TemplateMenuWhiteItemViewModel : EpoxyModel<TemplateMenuItemViewAlt>(), GeneratedModel<TemplateMenuItemViewAlt> {
    var template: Template? = null

    /**
     * Sized for three flags; only bit 0 is read here, by addTo.
     */
    val assignedAttributes: BitSet = BitSet(3)
    var itemSelected: Boolean = false
    var clickListener: View.OnClickListener? = null

    /**
     * Adds the model to the controller before checking bit 0, so a missing template is reported
     * after registration.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes[0]) {
            throw IllegalStateException("A value is required for setTemplate")
        }
    }

    override fun bind(castedHolder: TemplateMenuItemViewAlt) {
        castedHolder.setTemplate(template)
        castedHolder.setClickListener(clickListener)
        castedHolder.setItemSelected(itemSelected)
    }

    /**
     * Against a model of another class, all three values are rebound. Otherwise each setter runs
     * only when its value differs.
     */
    override fun bind(castedHolder: TemplateMenuItemViewAlt, previousModel: EpoxyModel<*>) {
        if (previousModel !is TemplateMenuWhiteItemViewModel) {
            castedHolder.setTemplate(template)
            castedHolder.setClickListener(clickListener)
            castedHolder.setItemSelected(itemSelected)
            return
        }

        val that = previousModel
        if (if (template != null) template != that.template else that.template != null) {
            castedHolder.setTemplate(template)
        }
        // Compares only whether each listener is null, so swapping one non-null listener for
        // another leaves the old one on the view.
        if (if (clickListener == null) that.clickListener != null else that.clickListener == null) {
            castedHolder.setClickListener(clickListener)
        }
        if (itemSelected != that.itemSelected) {
            castedHolder.setItemSelected(itemSelected)
        }
    }

    /**
     * Fixes the thumbnail at 24 dp square, centred without upscaling. The item wraps its content
     * on both axes (-2 is WRAP_CONTENT).
     */
    override fun buildView(parent: ViewGroup): View {
        val view = TemplateMenuItemViewAlt(parent.context, null)
        view.binding.viewThumbnail.updateLayoutParams<FrameLayout.LayoutParams> {
            width = DimensionUtils.dpToPx(24f)
            height = DimensionUtils.dpToPx(24f)
        }
        view.binding.viewThumbnail.scaleType = ImageView.ScaleType.CENTER_INSIDE
        view.setLayoutParams(ViewGroup.MarginLayoutParams(-2, -2))
        return view
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        castedHolder: TemplateMenuItemViewAlt,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(castedHolder: TemplateMenuItemViewAlt, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Runs once, after the setters of whichever bind overload ran.
        castedHolder.updateView()
    }

    override fun getDefaultLayout(): Int {
        // Always throws, because the view comes from buildView rather than a layout resource.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun id(id: Long): EpoxyModel<TemplateMenuItemViewAlt> {
        super.id(id)
        return this
    }

    override fun getViewType(): Int {
        // Every instance reports view type 0, so all models of this class share one view pool.
        return 0
    }

    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Fills the whole row in a grid; with 4 spans it returns 4.
        return totalSpanCount
    }

    override fun toString(): String {
        return "TemplateMenuWhiteItemViewModel_{" +
                "template_Template=" + this.template +
                ", itemSelected_Boolean=" + this.itemSelected +
                ", clickListener_OnClickListener=" + this.clickListener +
                "}" + super.toString()
    }

    /**
     * Like equals, this counts only whether a click listener exists. Two models that differ only
     * in their non-null listener hash alike and compare equal, which matches the diff binding
     * above.
     */
    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        result = result + (if (this.template != null) template.hashCode() else 0)
        result = 31 * result + (if (this.itemSelected) 1 else 0)
        result = 31 * result + (if (this.clickListener != null) 1 else 0)
        return result
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is TemplateMenuWhiteItemViewModel) return false
        if (!super.equals(o)) return false
        if (if (this.template != null) template != o.template else o.template != null)
            return false
        if (this.itemSelected != o.itemSelected) return false
        if (if (this.clickListener == null) o.clickListener != null else o.clickListener == null) return false
        return true
    }

    override fun unbind(castedHolder: TemplateMenuItemViewAlt) {
        // Clearing the listener means the recycled view no longer holds this model's listener.
        castedHolder.setClickListener(null)
    }
}
