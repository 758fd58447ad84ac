/*
 * Shows the crop choices as a horizontal Epoxy row and rebuilds it from the stored options
 * whenever the listener, the options or the selection change. Each item reads the selection while
 * it is built, so the highlight follows setSelectedCrop. Clicks are passed to the listener, and
 * the selection is not changed here.
 */
package ixvelio.app.remove.screen.photoeditor.crop

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.photoeditor.view.ItemModel

/** The row of crop choices; a click goes to the crop listener, the picked one is highlighted. */
class CropMenuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var listener: CropCallbacks? = null
    private var options: List<CropRatio> = emptyList()
    private var selected: CropRatio? = null

    private val controller = object : TypedEpoxyController<List<CropRatio>>() {
        override fun buildModels(data: List<CropRatio>) {
            data.forEach { ratio ->
                val isSelected = ratio == selected
                // The key carries the selected flag, for example "1:1:true" against "1:1:false",
                // so an item's key changes when its selection does.
                ItemModel("${ratio.id}:$isSelected", ::CropItemView) { view ->
                    view.title = if (ratio.aspect != null && ratio !is CropAvatarRatio) ratio.ratio else view.context.getString(ratio.labelRes)
                    view.icon = ratio.icon
                    view.itemSelected = isSelected
                    (view.binding.second as ImageView).setImageResource(ratio.icon)
                    (view.binding.fourth as TextView).text = view.title
                    val color = ContextCompat.getColor(view.context, if (isSelected) R.color.blue_500 else R.color.ink_500)
                    (view.binding.fourth as TextView).setTextColor(color)
                    // The listener is read when the click happens, so a listener set later is
                    // still used.
                    view.setOnClickListener { listener?.onCropRatioSelected(ratio) }
                }.id(ratio.id).addTo(this)
            }
        }
    }

    init {
        addView(EpoxyRecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setController(controller)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setCropListener(listener: CropCallbacks) {
        this.listener = listener
        controller.setData(options)
    }

    fun setCropOptions(options: List<*>) {
        // Entries that are not CropRatio are dropped without notice.
        this.options = options.filterIsInstance<CropRatio>()
        controller.setData(this.options)
    }

    fun setSelectedCrop(ratio: CropRatio?) {
        // CropRatio does not override equals, so the highlight only matches when the same instance
        // from the menu's options is passed.
        selected = ratio
        controller.setData(options)
    }
}
