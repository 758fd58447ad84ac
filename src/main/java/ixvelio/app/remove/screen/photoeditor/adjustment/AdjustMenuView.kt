package ixvelio.app.remove.screen.photoeditor.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import app.remove.listeners.SliderDragListener
import app.remove.listeners.SliderValueListener
import ixvelio.app.remove.customview.slider.SnapSlider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import ixvelio.app.remove.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/**
 * The adjust menu: one item per adjustment. The picked item takes the slider's value; every change
 * sends the whole list, so all adjustments show on the image together. A slider that the layout
 * puts in the menu (the preview's) moves the picked item; the photo editor has its own.
 */
class AdjustMenuView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    var listener: AdjustCallbacks? = null
        private set

    var adjust: List<AdjustmentItem> = emptyList()
        private set

    var selectedItem: AdjustmentItem? = null
        private set

    /** The picked adjustment and every adjustment's value, as a history entry records them. */
    val adjustState: AdjustState
        get() = AdjustState(selectedItem?.id.orEmpty(), adjust.associate { it.id to it.value })

    private val controller = object : TypedEpoxyController<List<AdjustmentItem>>() {
        override fun buildModels(data: List<AdjustmentItem>) {
            data.forEach { item ->
                AdjustItemModel().apply {
                    id(item.id)
                    title = context.getString(item.titleRes)
                    assignedAttributes.set(0)
                    icon = item.icon
                    itemSelected = item == selectedItem
                    clickListener = View.OnClickListener {
                        selectItem(item)
                        listener?.onAdjustSelected(item)
                    }
                }.addTo(this)
            }
        }
    }

    private var slider: SnapSlider? = null

    init {
        orientation = VERTICAL
        addView(EpoxyRecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setController(controller)
        }, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        slider = children.filterIsInstance<SnapSlider>().firstOrNull()?.apply {
            addOnChangeListener(SliderValueListener(this@AdjustMenuView, 3))
            addOnSliderTouchListener(SliderDragListener(this@AdjustMenuView, 2))
        }
    }

    fun setAdjustListener(listener: AdjustCallbacks) {
        this.listener = listener
    }

    fun setAdjusts(items: List<AdjustmentItem>) {
        adjust = items
        controller.setData(adjust)
    }

    fun selectItem(item: AdjustmentItem) {
        selectedItem = item
        controller.setData(adjust)
        slider?.run {
            valueTo = item.maxValue - item.minValue
            value = item.value - item.minValue
            isVisible = true
        }
    }

    /** Sets the picked adjustment to [progress] steps above its minimum. */
    fun setAdjustValue(progress: Float) {
        val item = selectedItem ?: return
        item.value = item.minValue + progress
        listener?.onAdjustValueChanged(item)
        listener?.onAdjustListUpdated(adjust)
    }

    /** Puts back the values of a history entry; adjustments it doesn't name go back to 0. */
    fun restore(state: AdjustState?) {
        adjust.forEach { it.value = state?.adjustValues?.get(it.id) ?: 0f }
        selectedItem = adjust.firstOrNull { it.id == state?.selectedAdjustId } ?: selectedItem
        controller.setData(adjust)
        listener?.onAdjustListUpdated(adjust)
    }

    companion object {
        // The code the shared slider listeners read when they serve this menu.
        @JvmField
        val DEFAULT_CODE = 0

        /** The adjustments of the menu, each at 0. */
        @JvmStatic
        fun defaultAdjusts(): List<AdjustmentItem> = listOf(
            AdjustmentItem("brightness", GPUImageBrightnessFilter(), R.drawable.ic_brightness, R.string.editor_tool_adjust_brightness, -100f, 100f, 0f),
            AdjustmentItem("contrast", GPUImageContrastFilter(), R.drawable.ic_contrast, R.string.editor_tool_adjust_contrast, -100f, 100f, 0f),
            AdjustmentItem("saturation", GPUImageSaturationFilter(), R.drawable.ic_saturation, R.string.editor_tool_adjust_saturation, -100f, 100f, 0f),
            AdjustmentItem("warmth", GPUImageWhiteBalanceFilter(), R.drawable.ic_warmth, R.string.editor_tool_adjust_warmth, -100f, 100f, 0f),
            AdjustmentItem("vignette", GPUImageVignetteFilter(), R.drawable.ic_vignette, R.string.editor_tool_adjust_vignette, 0f, 100f, 0f),
            AdjustmentItem("sharpen", GPUImageSharpenFilter(), R.drawable.ic_sharpen, R.string.editor_tool_adjust_sharpen, 0f, 100f, 0f),
        )
    }
}
