package p6

import app.editor2.BaseActivity
import uistate.ErrorState

/** Kind 16: a fragment's view-model events go to its activity, which shows the errors. */
class PairCallback(private val kind: Int, private val fragment: Any, private val activity: BaseActivity) : (Any?) -> Unit {
    override fun invoke(event: Any?) {
        if (kind == 16 && event is ErrorState) activity.handleErrorState(event)
    }
}
