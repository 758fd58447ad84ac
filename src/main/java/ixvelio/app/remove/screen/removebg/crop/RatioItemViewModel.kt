/*
 * Epoxy model that builds a RatioItemView in code and binds a crop ratio, a selected flag and a
 * click listener to it. bind pushes the three values into the view, diffing against a previous
 * model when one is given; handlePostBind then reads them back from the view to size and pick the
 * icon, set the label and wire the container. equals and hashCode cover the same three values,
 * with the listener counted only as present or absent, so Epoxy treats models that differ only in
 * listener instance as unchanged.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet
import ixvelio.app.remove.R
import util.dpToPx

class RatioItemViewModel : EpoxyModel<RatioItemView>(), GeneratedModel<RatioItemView> {

    /**
     * addTo throws unless bit 0 is set; no other bit is read in this class.
     */
    val assignedFields = BitSet(3)
    var ratio: CropRatio? = null
    var itemSelected: Boolean = false
    var clickListener: View.OnClickListener? = null

    /**
     * Clears the listener so a recycled view keeps none from this model.
     */
    override fun unbind(view: RatioItemView) {
        view.setClickListener(null)
    }

    override fun buildView(parent: ViewGroup): View {
        return RatioItemView(parent.context).apply {
            layoutParams = ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun bind(view: RatioItemView, previousModel: EpoxyModel<*>) {
        if (previousModel !is RatioItemViewModel) {
            view.setClickListener(clickListener)
            view.setItemSelected(itemSelected)
            // ratio must be set before binding; a null ratio throws here and in the other bind
            // paths.
            view.setRatio(ratio!!)
            return
        }

        // Only a change between null and non-null is pushed, so swapping one non-null listener for
        // another leaves the earlier one on the view, matching equals.
        if ((clickListener == null) != (previousModel.clickListener == null)) {
            view.setClickListener(clickListener)
        }

        if (itemSelected != previousModel.itemSelected) {
            view.setItemSelected(itemSelected)
        }

        if (ratio != previousModel.ratio) {
            view.setRatio(ratio!!)
        }
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int {
        return 0
    }

    override fun bind(view: RatioItemView) {
        view.setClickListener(clickListener)
        view.setItemSelected(itemSelected)
        view.setRatio(ratio!!)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFields[0]) {
            throw IllegalStateException("A value is required for setRatio")
        }
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        view: RatioItemView,
        position: Int
    ) {
        // Fails the bind if the model was changed after being added to the controller.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun handlePostBind(view: RatioItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Reads ratio, selection and listener from the view rather than from the model, so it
        // relies on bind having set them first.
        val binding = view.binding
        binding.icon.apply {
            val p = layoutParams as FrameLayout.LayoutParams
            val (w, h) = when (val ratio = view.ratio) {
                CropRatioPreset.FREE -> dpToPx(30, view.context) to dpToPx(24, view.context)
                CropRatioPreset.ORIGINAL -> dpToPx(28, view.context) to dpToPx(28, view.context)
                is CustomCropRatio -> {
                    // A square custom ratio uses the same 28 dp icon as ORIGINAL.
                    if (ratio.width == ratio.height) {
                        val x = dpToPx(28, view.context)
                        x to x
                    } else {
                        // A non-square custom ratio fits its longer side to view.size and scales
                        // the shorter side with integer division: with size 84 and 16:9 the icon
                        // is 84 by 84*9/16 = 47.
                        val max = view.size
                        if (ratio.width > ratio.height) {
                            max to max * ratio.height / ratio.width
                        } else {
                            max * ratio.width / ratio.height to max
                        }
                    }
                }
            }
            p.width = w
            p.height = h
            // Reassigning layoutParams requests a new layout, so the new size takes effect.
            layoutParams = p
        }
        binding.icon.setImageResource(
            when (view.ratio) {
                CropRatioPreset.FREE -> R.drawable.ic_ratio_free_normal
                CropRatioPreset.ORIGINAL -> R.drawable.ic_ratio_original
                is CustomCropRatio -> R.drawable.ic_ratio_normal
            }
        )

        // A custom ratio is shown as width:height, for example 3:4; the presets use string
        // resources.
        binding.label.text = when (val ratio = view.ratio) {
            CropRatioPreset.FREE -> view.resources.getString(R.string.crop_preset_free)
            CropRatioPreset.ORIGINAL -> view.resources.getString(R.string.crop_preset_original)
            is CustomCropRatio -> {
                "${ratio.width}:${ratio.height}"
            }
        }

        binding.container.apply {
            // The container carries the selected state and the click target.
            isSelected = view.itemSelected
            setOnClickListener(view.clickListener)
        }
    }

    /**
     * Each item takes the whole row when placed in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun hashCode(): Int {
        // 31^5
        var result = super.hashCode() * 28629151
        // Hashes the same fields that equals compares, with the listener reduced to present or
        // absent, so hashCode stays consistent with equals.
        result += ratio?.hashCode() ?: 0
        result = 31 * result + (if (itemSelected) 1 else 0)
        result = 31 * result + (if (clickListener != null) 1 else 0)
        return result
    }

    override fun id(id: Long): EpoxyModel<RatioItemView> {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RatioItemViewModel) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (ratio != other.ratio) {
            return false
        }

        if (itemSelected != other.itemSelected) {
            return false
        }

        if ((clickListener == null) != (other.clickListener == null)) {
            return false
        }

        return true
    }

    override fun toString(): String {
        return "RatioItemViewModel_{" + "ratio_Ratio=" + ratio + ", itemSelected_Boolean=" + itemSelected + ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }
}
