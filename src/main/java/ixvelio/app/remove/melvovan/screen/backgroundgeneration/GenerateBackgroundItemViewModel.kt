/*
 * Binds a Template into GenerateBackgroundItemView, following the structure of an Epoxy generated
 * model. A BitSet records the required attributes, and addTo rejects a model missing either one.
 * The bind methods copy fields into the view, while handlePostBind does the visual work:
 * thumbnail, progress, pro badge, title, stroke, width and click handling. equals and hashCode
 * compare the item, gridCol and only whether a click listener exists, and Epoxy relies on them to
 * decide when to rebind.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import coil.imageLoader
import coil.request.ImageRequest
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import account.User
import common.getStringByIdName
import common.hasValue
import app.util.isTrue
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.TemplateThumbnailHelper
import app.editor.compose.AppUtils
import java.util.BitSet

class GenerateBackgroundItemViewModel :
    EpoxyModel<GenerateBackgroundItemView>(), GeneratedModel<GenerateBackgroundItemView> {

    @JvmField
    var item: Template? = null

    @JvmField
    var gridCol: String? = null

    // Bit 0: item set, bit 1: gridCol set
    @JvmField
    val assignedAttributes = BitSet(4)

    @JvmField
    var clickListener: View.OnClickListener? = null

    /**
     * Throws unless bits 1 and 0 are both set. gridCol is checked first, so a model missing both
     * reports gridCol.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedAttributes.get(1)) {
            throw IllegalStateException("A value is required for setGridCol")
        }
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for setItem")
        }
    }

    override fun bind(view: GenerateBackgroundItemView) {
        view.clickListener = clickListener
        // The !! throws if the value is null, even when the attribute bits are set.
        view.gridCol = gridCol!!
        view.loadMore = null
        view.item = item!!
    }

    override fun bind(view: GenerateBackgroundItemView, previousModel: EpoxyModel<*>) {
        // A previous model of another class falls back to a full bind.
        if (previousModel !is GenerateBackgroundItemViewModel) return bind(view)
        // As in equals, only a change in null-ness reassigns the listener; a different non-null
        // listener is not applied.
        if ((clickListener == null) != (previousModel.clickListener == null)) view.clickListener = clickListener
        if (gridCol != previousModel.gridCol) view.gridCol = gridCol!!
        if (item != previousModel.item) view.item = item!!
    }

    override fun buildView(parent: ViewGroup): View {
        val view = GenerateBackgroundItemView(parent.context, null)
        // The width starts as MATCH_PARENT, but handlePostBind may replace it with the width from
        // calculateItemSize.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return view
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is GenerateBackgroundItemViewModel) return false
        if (!super.equals(other)) return false
        if (item != other.item) return false
        if (gridCol != other.gridCol) return false
        return (clickListener == null) == (other.clickListener == null)
    }

    /**
     * buildView creates the view in code, so no layout resource is ever needed.
     */
    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException(
            "Layout resources are unsupported for views created programmatically."
        )
    }

    /**
     * Every instance shares view type 0, so views are recycled among these models.
     */
    override fun getViewType(): Int = 0

    override fun unbind(view: GenerateBackgroundItemView) {
        view.clickListener = null
        view.loadMore = null
    }

    /**
     * Each item takes every span, which gives it a whole row in a grid.
     */
    override fun getSpanSize(
        totalSpanCount: Int,
        position: Int,
        itemCount: Int
    ) = totalSpanCount

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        objectToBind: GenerateBackgroundItemView,
        position: Int
    ) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.",
            position
        )
    }

    override fun handlePostBind(view: GenerateBackgroundItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        with(view) {
            // A non-numeric or empty gridCol falls back to 2. With a 1080 px wide screen, "3"
            // gives a targetSize of 360 and "" gives 540.
            val padSize = gridCol.toFloatOrNull() ?: 2f
            val targetSize =
                (Resources.getSystem().displayMetrics.widthPixels / padSize).toInt()
            val thumbnail = item.optimizeThumbnailUrl
            // Progress shows only for items that are not pro-locked and have no image path. A
            // non-pro user sees no progress on a pro item even without a path.
            val showProIcon = !User.isPro && item.requiredPro == true
            binding.progress.visibility =
                if (!showProIcon && item.background?.image?.path.hasValue().not()) View.VISIBLE else View.GONE
            // A non-blank thumbnail URL loads through Coil with a placeholder; otherwise the
            // helper loads from the item at targetSize.
            if (thumbnail.isNullOrBlank().not()) {
                binding.viewThumbnail.run {
                    val loader = context.imageLoader
                    val request = ImageRequest.Builder(context).apply {
                        data(thumbnail)
                        target(this@run)
                        placeholder(R.drawable.ic_image_place_holder)
                    }
                    loader.enqueue(request.build())
                }
            } else {
                TemplateThumbnailHelper
                    .loadThumbnail(this, item, targetSize, ItemActionCallback(this, 0))
            }
            updatePreviewAspectRatio()
            // Only the width is applied; a null result leaves the width unchanged.
            TemplateThumbnailHelper
                .calculateItemSize(gridCol, item.widthToHeightRatio())?.let { (w, _) ->
                    layoutParams = layoutParams.apply { width = w }
                }
            val itemTitle =
                context.getStringByIdName(item.titleIdName) ?: item.title ?: ""
            binding.title.run {
                isVisible = !itemTitle.isBlank()
                text = itemTitle
            }
            binding.iconPro.isVisible = item.requiredPro.isTrue()
            binding.previewWithThumbnail.run {
                // The match ignores case, so "#FFFFFF" also gets the gray stroke; any other color
                // or a null color gets no foreground.
                foreground = if (item.background?.color?.equals(
                        "#ffffff",
                        ignoreCase = true
                    ).isTrue()
                )
                    AppCompatResources.getDrawable(
                        view.context,
                        R.drawable.bg_stroke_gray_corner_8dp
                    ) else null
            }
            updatePreviewAspectRatio()
            AppUtils.setDebouncedClickListener(view, ItemActionCallback(this, 1))
            // bind and unbind set loadMore to null, so this does nothing unless it is set after
            // bind.
            loadMore?.invoke()
        }
    }

    override fun hashCode(): Int {
        // This mirrors equals, so the click listener adds only 0 or 1 to the hash.
        var result = super.hashCode() * 28629151
        result = (result + (item?.hashCode() ?: 0)) * 31
        result = (result + (gridCol?.hashCode() ?: 0)) * 31 + (if (clickListener != null) 1 else 0)
        return result * 31
    }

    override fun id(id: Long): GenerateBackgroundItemViewModel {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "GenerateBackgroundItemViewModel_{item_Template=" + item + ", gridCol_String=" + gridCol +
            ", clickListener_OnClickListener=" + clickListener + "}" + super.toString()
    }
}
