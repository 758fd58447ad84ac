package databinding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of the editor preview's LUT filter menu (layout editor_preview_filter_menu_view); [kind] 3. */
class FilterMenuViewBinding(
    private val rootView: View,
    @JvmField val categoryTab: View,
    @JvmField val noneButton: View,
    @JvmField val noneButtonDivider: View,
    @JvmField val rvFilter: View,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
