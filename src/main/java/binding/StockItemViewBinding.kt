package binding

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.google.android.material.imageview.ShapeableImageView

/** The views of a stock cell (layouts stock_photo_item_view, stock_collection_item_view): its image and its caption. */
class StockItemViewBinding(
    private val rootView: ConstraintLayout,
    @JvmField val image: ShapeableImageView,
    @JvmField val tvTitle: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
