package app.faces

import android.view.View
import android.view.ViewParent
import coil.load
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import ixvelio.app.remove.R
import java.io.File

/**
 * An item of the enhance screen's face list: a face crop ([faceImage]) or the whole photo
 * ([targetImage]), its label, selected or not; [showSplitBar] off dims the picture (a locked face;
 * the item itself is faded by the list's animations).
 */
class AdditionalFaceEpoxyModel_ : EpoxyModelWithHolder<FaceResultViewHolder>() {
    var faceId: Int = 0
    var faceImage: String? = null
    var targetImage: String? = null
    var text: String = ""
    var selected: Boolean = false
    var showSplitBar: Boolean = false
    private var onFaceClick: OnModelClickListener<AdditionalFaceEpoxyModel_, FaceResultViewHolder>? = null

    fun faceId(faceId: Int) = apply { this.faceId = faceId }
    fun faceImage(faceImage: String?) = apply { this.faceImage = faceImage }
    fun targetImage(targetImage: String?) = apply { this.targetImage = targetImage }
    fun text(text: String) = apply { this.text = text }
    fun selected(selected: Boolean) = apply { this.selected = selected }
    fun showSplitBar(showSplitBar: Boolean) = apply { this.showSplitBar = showSplitBar }
    fun onFaceClick(listener: OnModelClickListener<AdditionalFaceEpoxyModel_, FaceResultViewHolder>) = apply { onFaceClick = listener }

    override fun getDefaultLayout(): Int = R.layout.item_enhance_face

    override fun createNewHolder(parent: ViewParent): FaceResultViewHolder = FaceResultViewHolder()

    override fun bind(holder: FaceResultViewHolder) {
        (faceImage ?: targetImage)?.let { holder.faceImageView.load(File(it)) }
        holder.faceTextView.text = text
        holder.container.isSelected = selected
        holder.faceImageView.alpha = if (showSplitBar) 1f else 0.5f
        holder.container.setOnClickListener { view ->
            onFaceClick?.onClick(this, holder, view, 0)
        }
    }

    override fun unbind(holder: FaceResultViewHolder) {
        holder.container.setOnClickListener(null)
    }

    /** Equal over the fields it shows, as a generated model is: a changed face is bound again. */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AdditionalFaceEpoxyModel_ || !super.equals(other)) return false
        return faceId == other.faceId && faceImage == other.faceImage && targetImage == other.targetImage &&
            text == other.text && selected == other.selected && showSplitBar == other.showSplitBar &&
            (onFaceClick == null) == (other.onFaceClick == null)
    }

    override fun hashCode(): Int =
        listOf(super.hashCode(), faceId, faceImage, targetImage, text, selected, showSplitBar, onFaceClick != null).hashCode()
}

/** Adds an [AdditionalFaceEpoxyModel_] built by [init] to the controller. */
inline fun EpoxyController.additionalFaceEpoxyModel(init: AdditionalFaceEpoxyModel_.() -> Unit) {
    add(AdditionalFaceEpoxyModel_().apply(init))
}
