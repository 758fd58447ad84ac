/*
 * Card cell for one color swatch. Epoxy sets the color string and the selection flag, then
 * updateUi paints the swatch, shows the tick and the selected background when selected, and
 * attaches the click listener. Colors that parse to transparent get a dedicated drawable instead
 * of a flat fill.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import com.airbnb.epoxy.AfterPropsSet
import com.airbnb.epoxy.CallbackProp
import com.airbnb.epoxy.ModelProp
import com.airbnb.epoxy.ModelView
import dimension.DimensionUtils
import ixvelio.app.remove.R
import ui.binding.ColorItemBinding

@ModelView(autoLayout = ModelView.Size.MATCH_WIDTH_WRAP_HEIGHT)
class TextColorItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : CardView(context, attributeSet) {

    private val binding = ColorItemBinding.inflate(LayoutInflater.from(context), this)

    init {
        binding.apply {
            cardElevation = DimensionUtils.dpToPx(2f)
            radius = context.resources.getDimensionPixelSize(R.dimen.margin_3).toFloat()
        }
    }

    @CallbackProp
    var clickListener: OnClickListener? = null

    @ModelProp
    lateinit var color: String

    @ModelProp
    var isItemSelected: Boolean = false

    @AfterPropsSet
    fun updateUi() {
        binding.apply {
            image.apply {
               parseColor(color).let {
                    // For example, "#00000000" parses to 0, as does any string that fails to
                    // parse, so both show the transparent drawable. "#FF0000" is painted as a
                    // solid fill.
                    if (it == Color.TRANSPARENT) {
                        setBackgroundResource(R.drawable.ic_transparent_circle)
                    } else {
                        setBackgroundColor(it)
                    }
                }
            }
            toggleSelectedBgVisibility()
            setOnClickListener(clickListener)
        }
    }

    private fun toggleSelectedBgVisibility() {
        binding.apply {
            // When selected, selectedBg2 and the tick are shown; when unselected, only selectedBg3
            // is shown.
            val shouldShowDefault = !isItemSelected
            selectedBg3.visibility = if (shouldShowDefault) View.VISIBLE else View.GONE
            selectedBg2.visibility = if (isItemSelected) View.VISIBLE else View.GONE
            tick.visibility = if (isItemSelected) View.VISIBLE else View.GONE
        }
    }

    @ColorInt
    private fun parseColor(color: String): Int {
        // Color.parseColor throws IllegalArgumentException for formats it does not accept, which
        // leads to the fallback below.
        try {
            return Color.parseColor(color)
        } catch (e: Exception) {
            // Unparseable colors fall back to 0, shown as transparent
        }
        return 0
    }
}
