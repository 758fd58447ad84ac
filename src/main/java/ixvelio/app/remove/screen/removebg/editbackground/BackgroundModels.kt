/*
 * Builds the background editor's cells. PickerItemModel makes its TextView in code in one of three
 * kinds, and the controller extensions create, configure and add a model in one call. The
 * attribute setters record which attributes were set in each model's bit set, using the same
 * indices as generated Epoxy builders.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import ixvelio.app.remove.R
import util.dpToPx

/** The first item of a tab: opens the colour picker (kind 0) or the photo picker (1 small, 2 large). */
class PickerItemModel(private val kind: Int) : EpoxyModel<TextView>() {
    private var listener: View.OnClickListener? = null

    fun clickListener(listener: View.OnClickListener) = apply { this.listener = listener }

    /**
     * buildView is overridden, so no layout is ever inflated.
     */
    override fun getDefaultLayout(): Int = throw UnsupportedOperationException("Built in code")

    /** Built in code, so the view type is the model's own (one per kind), not a layout's. */
    override fun getViewType(): Int = VIEW_TYPE + kind

    private companion object {
        const val VIEW_TYPE = 0x7E000100
    }

    override fun buildView(parent: ViewGroup): View = TextView(parent.context).apply {
        // Kind 2 is 96 dp high and spans the full width; the other kinds are 56 dp squares.
        val size = dpToPx(if (kind == 2) 96 else 56, parent.context)
        layoutParams = ViewGroup.MarginLayoutParams(if (kind == 2) ViewGroup.LayoutParams.MATCH_PARENT else size, size)
        gravity = Gravity.CENTER
        setTextColor(0xFF222222.toInt())
        setBackgroundColor(0xFFEEEEEE.toInt())
        // Kind 0 gets the colour label; kinds 1 and 2 get the upload label.
        setText(if (kind == 0) R.string.edit_background_pick_color else R.string.edit_background_upload_photo)
    }

    override fun bind(view: TextView) = view.setOnClickListener(listener)

    /**
     * Clearing the listener stops a recycled view from calling the previous model's listener.
     */
    override fun unbind(view: TextView) = view.setOnClickListener(null)
}

/**
 * Each builder creates the model, applies init to it and adds it to the controller.
 */
inline fun EpoxyController.colorPickerItem(init: PickerItemModel.() -> Unit) = PickerItemModel(0).apply(init).addTo(this)
inline fun EpoxyController.photoPickerItem(init: PickerItemModel.() -> Unit) = PickerItemModel(1).apply(init).addTo(this)
inline fun EpoxyController.photoPickerLargeItem(init: PickerItemModel.() -> Unit) = PickerItemModel(2).apply(init).addTo(this)
inline fun EpoxyController.space(init: Space8dpModel_.() -> Unit) = Space8dpModel_().apply(init).addTo(this)
inline fun EpoxyController.colorItem(init: ColorItemViewModel.() -> Unit) = ColorItemViewModel().apply(init).addTo(this)
inline fun EpoxyController.photoItem(init: PhotoItemViewModel.() -> Unit) = PhotoItemViewModel().apply(init).addTo(this)

// Attribute setters of the models, as Epoxy's generated builders have them; each marks its attribute set.
fun ColorItemViewModel.color(color: String) = apply { _epoxyModelAttributesSet.set(0); this.color = color }
/**
 * The colour uses bit 0 and the category bit 1; the selection and the listener set no bit.
 */
fun ColorItemViewModel.colorType(type: ColorCategory) = apply { _epoxyModelAttributesSet.set(1); colorType = type }
fun ColorItemViewModel.colorType(): ColorCategory = colorType
fun ColorItemViewModel.itemSelected(selected: Boolean) = apply { itemSelected = selected }
/**
 * The wrapper turns the model listener into a view listener that passes on the model and its view.
 */
fun ColorItemViewModel.clickListener(listener: OnModelClickListener<ColorItemViewModel, ColorItemView>) =
    apply { clickListener = WrappedEpoxyModelClickListener(listener) }

/**
 * Bit 0 is the URL, bit 1 the thumbnail and bit 2 the category.
 */
fun PhotoItemViewModel.photoUrl(url: String) = apply { _epoxyModelAttributesSet.set(0); photoUrl = url }
fun PhotoItemViewModel.photoUrl(): String = photoUrl
fun PhotoItemViewModel.thumbnailUrl(url: String) = apply { _epoxyModelAttributesSet.set(1); thumbnailUrl = url }
fun PhotoItemViewModel.photoType(type: ImageCategory) = apply { _epoxyModelAttributesSet.set(2); photoType = type }
fun PhotoItemViewModel.photoType(): ImageCategory = photoType
fun PhotoItemViewModel.itemSelected(selected: Boolean) = apply { itemSelected = selected }
fun PhotoItemViewModel.clickListener(listener: OnModelClickListener<PhotoItemViewModel, PhotoItemView>) =
    apply { clickListener = WrappedEpoxyModelClickListener(listener) }
