package spans

import com.airbnb.epoxy.EpoxyModel

/** A grid model's span count, the same at every position. */
class FixedSpanSize(private val spanSize: Int) : EpoxyModel.SpanSizeOverrideCallback {
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = spanSize
}
