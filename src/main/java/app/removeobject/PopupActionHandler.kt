/*
 * Runs one no-argument popup action of RemoveObjectActivity, chosen by the kind fixed at
 * construction. The actions are revert confirm and cancel, back confirm and cancel, a
 * remove-button refresh, and hiding the scan tip; any other kind sends a mask-change notification.
 * Most branches log an analytics event with the session id first. The secondary constructor only
 * swaps the argument order.
 */
package app.removeobject

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/**
 * Handles the revert and back popup buttons and related editor actions of RemoveObjectActivity.
 */
class PopupActionHandler(
    kind: Int,
    activity: RemoveObjectActivity
) : () -> Unit {
    private val kind: Int = kind
    private val activity: RemoveObjectActivity = activity

    /** The form the toolbar's revert popup builds it in. */
    constructor(activity: RemoveObjectActivity, kind: Int) : this(kind, activity)

    @Override
    override fun invoke() {
        when (kind) {
            0 -> {
                val sessionId = activity.getSessionId()
                Firebase.analytics.logEvent("POPUP_REVERT_CLICK_REVERT",
                    Bundle().apply { putString("session_id", sessionId) })
                val viewModel = activity.viewModel
                // The reset is launched in the view model's scope and not awaited, so the handler
                // returns at once.
                viewModel.viewModelScope.launch { resetCoroutine(viewModel) }
            }
            1 -> {
                val sessionId = activity.getSessionId()
                Firebase.analytics.logEvent("POPUP_REVERT_CLICK_CANCEL",
                    Bundle().apply { putString("session_id", sessionId) })
            }
            2 -> {
                activity.updateRemoveButton()
            }
            3 -> {
                val sessionId = activity.getSessionId()
                Firebase.analytics.logEvent("POPUP_BACK_CLICK_OK",
                    Bundle().apply { putString("session_id", sessionId) })
                // The event is logged before finish() closes the activity.
                activity.finish()
            }
            4 -> {
                val sessionId = activity.getSessionId()
                Firebase.analytics.logEvent("POPUP_BACK_CLICK_CANCEL",
                    Bundle().apply { putString("session_id", sessionId) })
            }
            5 -> {
                val stateFlow = activity.viewModel.uiState
                // compareAndSet fails if another writer changed uiState between the read and the
                // write. The loop then retries with a fresh copy, so that other update is kept.
                while (true) {
                    val current = stateFlow.value
                    if (stateFlow.compareAndSet(current, current.copy(showScanTip = false))) break
                }
            }
            else -> activity.viewModel.onMasksChanged()
        }
    }
}
