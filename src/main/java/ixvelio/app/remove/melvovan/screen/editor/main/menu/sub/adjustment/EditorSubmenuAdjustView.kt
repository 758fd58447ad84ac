package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.epoxy.TypedEpoxyController
import com.google.android.material.slider.Slider
import ixvelio.app.remove.R
import ixvelio.app.remove.melvovan.screen.editor.main.model.AdjustType
import ixvelio.app.remove.melvovan.screen.editor.main.model.LayerAdjust

/** The adjust menu of the picked layer: one entry per adjustment and a slider for the one picked. */
class EditorSubmenuAdjustView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    /** Told the adjustment and the progress the user set. */
    var onAdjust: ((AdjustType, Int) -> Unit)? = null
    var selectedType = AdjustType.BRIGHTNESS
        private set
    private var adjusts: List<LayerAdjust> = emptyList()
    val slider: Slider
    private val controller = object : TypedEpoxyController<AdjustType>() {
        override fun buildModels(selected: AdjustType) {
            AdjustType.entries.forEach { type ->
                val model = AdjustItemViewModel()
                model.id(type.name)
                model.title = context.getString(type.title)
                model.icon = type.icon
                model.itemSelected = type == selected
                model.clickListener = OnClickListener { select(type) }
                model.assignedFields.set(0)
                add(model)
            }
        }
    }

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_editor_submenu_adjust, this)
        val list = requireViewById<EpoxyRecyclerView>(R.id.rcv_adjust)
        list.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        list.setController(controller)
        slider = requireViewById(R.id.slider)
        slider.addOnChangeListener { s, value, fromUser -> onSliderChanged(this, s, value, fromUser) }
        controller.setData(selectedType)
    }

    /** Shows the adjustments [adjusts] of the picked layer. */
    fun bind(adjusts: List<LayerAdjust>) {
        this.adjusts = adjusts
        slider.value = progressOf(selectedType).toFloat()
    }

    fun select(type: AdjustType) {
        selectedType = type
        controller.setData(type)
        slider.value = progressOf(type).toFloat()
    }

    // The slider was let go (SliderDragListener): the picked adjustment takes its final value.
    fun commitAdjustment() {
        onAdjust?.invoke(selectedType, slider.value.toInt())
    }

    private fun progressOf(type: AdjustType) = adjusts.firstOrNull { it.type == type }?.progress ?: type.neutral

    companion object {
        // The slider of [view] moved (SliderValueListener): a user's move sets the picked adjustment.
        @JvmStatic
        fun onSliderChanged(view: EditorSubmenuAdjustView, slider: Slider, value: Float, fromUser: Boolean) {
            if (fromUser) view.onAdjust?.invoke(view.selectedType, value.toInt())
        }

        @JvmField
        val DEFAULT_CODE = 0
    }

    /** The main-menu item this submenu was opened from; its close handler hands it back. */
    var originMenuItem: Any? = null
}
