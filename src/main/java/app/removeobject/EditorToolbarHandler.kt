/*
 * Routes the editing-toolbar callbacks of RemoveObjectActivity by the kind fixed at construction,
 * and casts the single argument to whatever that kind expects. Kind 0 sets the brush type, kind 1
 * handles a mode switch, and kind 2 syncs the super-erase toggle. Any other kind checks for
 * premium before starting super erase. On the non-premium path a kind-2 instance becomes the
 * purchase-dialog callback, so a granted purchase runs the same toggle logic.
 */
package app.removeobject

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import brush.BrushType
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import premium.PremiumDialog
import settings.AppSettings
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/**
 * Handles the manual editing toolbar callbacks of RemoveObjectActivity.
 */
class EditorToolbarHandler(
    kind: Int,
    activity: RemoveObjectActivity
) : (Any?) -> Unit {
    private val kind: Int = kind
    private val activity: RemoveObjectActivity = activity

    @Override
    override fun invoke(arg: Any?) {
        // The casts below throw ClassCastException when the argument does not match the type this
        // kind expects.
        when (kind) {
            0 -> {
                val brushType = arg as BrushType
                val pad = activity.binding.padView
                pad.brushConfig.type = brushType
                val drawingView = pad.binding.drawingView
                // Restore mode follows the brush type, so switching from RESTORE to any other type
                // turns it off again.
                drawingView.setRestoreMode(brushType == BrushType.RESTORE)
            }
            1 -> {
                val mode = (arg as Number).toInt()
                // Mode 2 clears the selected ids, the last path and the canvas, then redraws. It
                // still logs the brush event, because only mode 1 counts as lasso.
                if (mode == 2) {
                    val drawingView = activity.binding.padView.binding.drawingView
                    drawingView.selectedIds.clear()
                    drawingView.lastPath = null
                    drawingView.resetCanvas()
                    drawingView.invalidate()
                    activity.binding.padView.clearBrush()
                }
                if (mode == 1) {
                    val sessionId = activity.getSessionId()
                    Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_CLICK_LASSO",
                        Bundle().apply { putString("session_id", sessionId) })
                } else {
                    val sessionId = activity.getSessionId()
                    Firebase.analytics.logEvent("REMOVE_OBJECT_MANUAL_CLICK_BRUSH",
                        Bundle().apply { putString("session_id", sessionId) })
                }
            }
            2 -> {
                val checked = arg as Boolean
                activity.binding.manualToolbar.setSuperEraseChecked(checked)
                if (checked) {
                    SuperEraseDialog().show(activity.supportFragmentManager, null)
                }
            }
            else -> {
                if (AppSettings.isPremium()) {
                    val viewModel = activity.viewModel
                    viewModel.viewModelScope.launch { superEraseCoroutine(viewModel) }
                } else {
                    val fragmentManager = activity.supportFragmentManager
                    val onResult = EditorToolbarHandler(2, activity)
                    val dialog = PremiumDialog()
                    // The listener is registered before the dialog is shown and is bound to the
                    // activity's lifecycle. A true result re-enters as kind 2, which checks the
                    // toggle and opens SuperEraseDialog.
                    fragmentManager.setFragmentResultListener(
                        "premium_result",
                        activity
                    ) { _, result -> onResult(result.getBoolean("premium_result")) }
                    dialog.show(fragmentManager, null)
                }
            }
        }
    }
}
