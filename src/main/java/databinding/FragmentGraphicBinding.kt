/*
 * Binds the graphic picker's two lists: the category strip and the item grid. inflate defaults to
 * no parent and no attaching. It resolves both lists with requireViewById, which throws if either
 * id is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/** The views of layout fragment_graphic: the category strip and the grid. */
class FragmentGraphicBinding(
    private val rootView: View,
    @JvmField val rcvCategory: EpoxyRecyclerView,
    @JvmField val rcvList: EpoxyRecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attach: Boolean = false): FragmentGraphicBinding {
            // With the default arguments the root is returned without being attached.
            val view = inflater.inflate(R.layout.fragment_graphic, parent, attach)
            return FragmentGraphicBinding(view, view.requireViewById(R.id.rcv_category), view.requireViewById(R.id.rcv_list))
        }
    }
}
