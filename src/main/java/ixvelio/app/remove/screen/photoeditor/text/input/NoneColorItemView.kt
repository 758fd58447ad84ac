/*
 * Card cell for a "no color" choice: it draws a fixed none icon on a light background and switches
 * the selection backgrounds from the isItemSelected prop. Epoxy sets the props and then calls
 * updateUi, which applies them.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import dimension.DimensionUtils
import ixvelio.app.remove.R
import ui.binding.ColorItemBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class NoneColorItemView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null
) : CardView(context, attributeSet) {

    private val binding = ColorItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.apply {
            radius = context.resources.getDimensionPixelSize(R.dimen.margin_3).toFloat()
            val bgColor = ContextCompat.getColor(context, R.color.ink50)
            image.setBackgroundColor(bgColor)
            image.setImageResource(R.drawable.ic_none)
            cardElevation = DimensionUtils.dpToPx(2f)
            // The tick stays hidden here; this cell marks selection only with the background
            // views.
            tick.visibility = View.GONE
        }
    }

    @CallbackProp
    var clickListener: OnClickListener? = null

    @ModelProp
    var isItemSelected: Boolean = false

    @AfterPropsSet
    fun updateUi() {
        binding.apply {
            toggleSelectedBgVisibility()
            setOnClickListener(clickListener)
        }
    }

    /**
     * Exactly one of selectedBg2 and selectedBg3 is visible: selectedBg2 when selected,
     * selectedBg3 otherwise.
     */
    private fun toggleSelectedBgVisibility() {
        binding.selectedBg2.visibility = if (isItemSelected) View.VISIBLE else View.GONE
        binding.selectedBg3.visibility = if (!isItemSelected) View.VISIBLE else View.GONE
    }

}
