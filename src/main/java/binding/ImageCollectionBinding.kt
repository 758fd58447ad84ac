/*
 * Holds the collection panel's root and its two lists, resolved once after inflating
 * fragment_graphic without a parent.
 */
package binding

import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/** The views of the collection panel (layout fragment_graphic): the category strip and the grid. */
class ImageCollectionBinding(
    private val rootView: View,
    @JvmField val rcvCategory: EpoxyRecyclerView,
    @JvmField val rcvList: EpoxyRecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ImageCollectionBinding {
            val view = inflater.inflate(R.layout.fragment_graphic, null, false)
            // The platform's View.requireViewById, available from API 28, throws if either list id
            // is absent.
            return ImageCollectionBinding(view, view.requireViewById(R.id.rcv_category), view.requireViewById(R.id.rcv_list))
        }
    }
}
