package collectors

import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustmentItem
import kotlinx.coroutines.flow.FlowCollector

/** Hands each menu list to the adjust menu (its adjustment items); [kind] tells the collectors apart. */
class ViewUpdateCollector(private val view: AdjustMenuView, @Suppress("unused") private val kind: Int) : FlowCollector<List<Any>> {
    override suspend fun emit(value: List<Any>) = view.setAdjusts(value.filterIsInstance<AdjustmentItem>())
}
