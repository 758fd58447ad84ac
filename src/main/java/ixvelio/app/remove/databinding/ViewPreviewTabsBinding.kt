/*
 * Binds the three preview tabs (original, result, compare) of view_preview_tabs, whose views are
 * inflated straight into a given parent that then serves as the root.
 */
package ixvelio.app.remove.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** The views of layout view_preview_tabs (merged into the tabs view). */
class ViewPreviewTabsBinding(
    private val rootView: ViewGroup,
    @JvmField val layoutOriginal: TextView,
    @JvmField val layoutResult: TextView,
    @JvmField val layoutCompare: TextView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): ViewPreviewTabsBinding {
            // The two-argument inflate attaches the views to parent because parent is not null;
            // its return value is not needed.
            inflater.inflate(R.layout.view_preview_tabs, parent)
            // The tabs are looked up in parent, since after inflating they sit among its children.
            return ViewPreviewTabsBinding(
                parent, parent.requireViewById(R.id.layoutOriginal), parent.requireViewById(R.id.layoutResult),
                parent.requireViewById(R.id.layoutCompare),
            )
        }
    }
}
