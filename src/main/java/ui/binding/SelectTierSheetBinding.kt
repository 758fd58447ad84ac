/*
 * Holds the views of the tier selection bottom sheet: two options, a close icon and a discount
 * label. The companion's inflate method inflates bottom_sheet_select_tier with no parent, finds
 * each view and passes them to the constructor.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** Views of bottom_sheet_select_tier (SelectTierSheet). */
class SelectTierSheetBinding(
    private val rootView: View,
    @JvmField val firstOption: View,
    @JvmField val secondOption: View,
    @JvmField val ivClose: ImageView,
    @JvmField val discountLabel: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SelectTierSheetBinding {
            val root = inflater.inflate(R.layout.bottom_sheet_select_tier, null, false)
            // The !! on each lookup turns a missing id into a NullPointerException here instead of
            // a null field.
            return SelectTierSheetBinding(
                root,
                root.findViewById(R.id.first_option)!!,
                root.findViewById(R.id.second_option)!!,
                root.findViewById(R.id.iv_close)!!,
                root.findViewById(R.id.discount_label)!!,
            )
        }
    }
}
