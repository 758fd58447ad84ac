package ui.binding

import android.view.View
import androidx.viewbinding.ViewBinding

/** The views of template_menu_view: revert button, template list, loading/error view, more button. */
class TemplateMenuViewBinding(
    private val rootView: View,
    @JvmField val revertButton: View,
    @JvmField val templateList: View,
    @JvmField val loadingView: View,
    @JvmField val moreButton: View,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
