/*
 * A vertical cell built in code: a 64dp square thumbnail above a one-line name. bind fills both
 * for a filter, adds a PRO suffix for premium filters, and frames the selected filter with a white
 * background that shows through the 2dp padding.
 */
package lutfilter

import android.content.Context
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import coil.load

/** One LUT filter of the menu: its thumbnail and name; premium ones are marked PRO. */
class LutFilterItemView(context: Context) : LinearLayout(context) {
    /**
     * Converts dp to pixels and truncates the result; for example, 64 at density 2.75 gives 176.
     */
    private fun dp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt()

    val thumbnail = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
    val name = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        maxLines = 1
    }

    init {
        orientation = VERTICAL
        setPadding(dp(2), dp(2), dp(2), dp(2))
        addView(thumbnail, LayoutParams(dp(64), dp(64)))
        addView(name, LayoutParams(dp(64), LayoutParams.WRAP_CONTENT))
    }

    fun bind(title: String, thumbnailUrl: String?, premium: Boolean, selected: Boolean) {
        name.text = if (premium) "$title · PRO" else title
        thumbnail.load(thumbnailUrl)
        // The picked filter is framed.
        setBackgroundColor(if (selected) Color.WHITE else Color.TRANSPARENT)
        // isSelected also passes the selected state to the child views for any state-based
        // drawables.
        isSelected = selected
    }
}
