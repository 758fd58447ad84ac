package binding

import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding

/** The views of layout passport_maker_editor_adjustment_item_view: the adjustment's icon. */
class AdjustItemBinding(@JvmField val icon: AppCompatImageView, @JvmField val root: ConstraintLayout) : ViewBinding {
    override fun getRoot(): ConstraintLayout = root
}
