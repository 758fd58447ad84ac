/*
 * Binds the insert-layer fragment's page tabs and gallery button. inflate passes the container and
 * attach flag it is given to the inflater. It finds both views with requireViewById, so a layout
 * without either id fails at once.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.viewbinding.ViewBinding
import com.google.android.material.tabs.TabLayout
import ixvelio.app.remove.R

/** The views of layout fragment_insert_layer: the page tabs, the page and the gallery button. */
class FragmentInsertLayerBinding(
    private val rootView: View,
    @JvmField val tabs: TabLayout,
    @JvmField val btnGallery: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentInsertLayerBinding {
            // With attach false, the container only supplies layout parameters and the root is
            // returned unattached.
            val view = inflater.inflate(R.layout.fragment_insert_layer, parent, attach)
            return FragmentInsertLayerBinding(view, view.requireViewById(R.id.tabs), view.requireViewById(R.id.btn_gallery))
        }
    }
}
