/*
 * Binds the stock photo fragment: a back button, a search field and two lists, one for collections
 * and one for photos. inflate takes the container and attach flag from its caller. It resolves all
 * four views with requireViewById, which throws on a missing id rather than returning null.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.airbnb.epoxy.EpoxyRecyclerView
import ixvelio.app.remove.R

/** The views of layout fragment_stock: the search field, the back button and the two grids. */
class FragmentStockBinding(
    private val rootView: View,
    @JvmField val btnBack: ImageView,
    @JvmField val edtSearch: EditText,
    @JvmField val rcvCollections: EpoxyRecyclerView,
    @JvmField val rcvPhotos: EpoxyRecyclerView,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): FragmentStockBinding {
            val view = inflater.inflate(R.layout.fragment_stock, parent, attach)
            // The argument order must match the constructor: back button, search field,
            // collections, then photos.
            return FragmentStockBinding(
                view, view.requireViewById(R.id.btn_back), view.requireViewById(R.id.edt_search),
                view.requireViewById(R.id.rcv_collections), view.requireViewById(R.id.rcv_photos),
            )
        }
    }
}
