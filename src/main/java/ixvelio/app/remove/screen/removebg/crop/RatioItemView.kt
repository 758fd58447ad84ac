/*
 * Builds one ratio cell in code: a padded vertical column holding a 32 dp frame, a 28 dp FIT_XY
 * icon centred in that frame, and a centred label below. The ratio, the selection and the click
 * listener that the Epoxy model sets are kept in private fields and read back through properties.
 */
package ixvelio.app.remove.screen.removebg.crop

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import util.dpToPx

/** One crop-ratio choice: an icon shaped like the ratio over its label. Built in code. */
class RatioItemView(context: Context) : FrameLayout(context) {

    /**
     * Holds the built views so they can be reached without lookups.
     */
    class Binding(val container: LinearLayout, val icon: ImageView, val label: TextView)

    /** The longer side of the icon of a fixed ratio. */
    val size: Int = dpToPx(28, context)

    /**
     * Until a model sets it, the cell reports FREE, unselected and no listener.
     */
    private var currentRatio: CropRatio = CropRatioPreset.FREE
    private var selected: Boolean = false
    private var listener: View.OnClickListener? = null

    val ratio: CropRatio get() = currentRatio
    val itemSelected: Boolean get() = selected
    val clickListener: View.OnClickListener? get() = listener

    val binding: Binding

    init {
        val container = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            // The same 8 dp padding on all four sides.
            val padding = dpToPx(8, context)
            setPadding(padding, padding, padding, padding)
        }
        val iconFrame = FrameLayout(context)
        val icon = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_XY
            // Square at size, centred in the larger frame, so the frame leaves a 2 dp margin on
            // each side.
            layoutParams = LayoutParams(size, size, Gravity.CENTER)
        }
        iconFrame.addView(icon)
        container.addView(iconFrame, LinearLayout.LayoutParams(dpToPx(32, context), dpToPx(32, context)))
        val label = TextView(context).apply { gravity = Gravity.CENTER }
        container.addView(label)
        addView(container)
        binding = Binding(container, icon, label)
    }

    /**
     * These setters only store the value, which the read-only properties above return.
     */
    fun setRatio(ratio: CropRatio) {
        currentRatio = ratio
    }

    fun setItemSelected(itemSelected: Boolean) {
        selected = itemSelected
    }

    fun setClickListener(clickListener: View.OnClickListener?) {
        listener = clickListener
    }
}
