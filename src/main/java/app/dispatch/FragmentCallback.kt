/*
 * Drives the hosting activity's loading dialog from a fragment's filter state: a loading state
 * shows or hides it by its flag, and the ready state dismisses it.
 */
package app.dispatch

import app.editor2.BaseActivity
import app.editor2.BaseScreenFragment
import uistate.LoadingFilterState
import uistate.ReadyFilterState

/** Kind 2: a fragment's view-model state drives its activity's loading dialog. */
class FragmentCallback(private val fragment: BaseScreenFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(state: Any?) {
        // Nothing happens while the fragment has no activity or its activity is not a
        // BaseActivity.
        val activity = fragment.activity as? BaseActivity ?: return
        when (state) {
            is LoadingFilterState -> activity.showLoadingDialog("", state.isLoading)
            ReadyFilterState -> activity.dismissLoading()
        }
    }
}
