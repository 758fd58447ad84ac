/*
 * Runs one object-detection pass for the view model. It raises a loading event and runs
 * DetectObjectsJob with the current session id. On success it writes objects, suggestions and tip
 * flags into uiState, then emits DetectedObject or NoObjectDetected. It also logs the seconds
 * elapsed since startMs and refreshes the watermark. An error result goes to emitError instead.
 */
package app.removeobject

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import settings.AppSettings
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult
import editor.state.NoObjectDetected
import editor.state.Loading
import editor.state.DetectedObject

/**
 * Object-scanning coroutine: runs the scan request, updates the ui state and ui event,
 * logs the scan duration and reports errors.
 */
suspend fun scanObjectsCoroutine(vm: RemoveObjectViewModel, startMs: Double) {
    vm.setUiEvent(
        Loading(
            true,
            listOf(R.string.loading_scanning_object_message, R.string.loading_finding_suggestion_message)
        )
    )
    val sessionId = vm.lastSessionId
    val loadResult = app.media.editor.DetectObjectsJob(sessionId, vm.exportContext).run()
    if (loadResult is CustomResult.Success) {
        val data = loadResult.data
        // Only the first session id is adopted; later scans keep the id already held, even if the
        // job reports another one.
        if (vm.lastSessionId == null) {
            vm.lastSessionId = data.sessionId
        }
        val stateFlow = vm.uiState
        // The scan tip is shown only once, and only when the current state allows it
        val showScanTip = if (stateFlow.value.isTipEnabled && stateFlow.value.isAutoMode) {
            !AppSettings.isScanTipShown()
        } else {
            false
        }
        // Suggestions stay hidden while the scan tip is shown. For example, a first auto-mode scan
        // with tips enabled shows the tip and no suggestions, even when some were found.
        val showSuggestions = !showScanTip && data.suggestions.isNotEmpty()
        while (true) {
            val currentUiState = stateFlow.value
            if (stateFlow.compareAndSet(currentUiState, currentUiState.copy(
                    objects = data.objects,
                    suggestions = data.suggestions,
                    showSuggestions = showSuggestions,
                    showScanTip = showScanTip
                ))) break
        }
        if (showScanTip) {
            // Marking the tip as shown runs in its own coroutine. Once it has run, later scans
            // compute showScanTip as false.
            vm.viewModelScope.launch { subscriptionCheckCoroutine() }
        }
        val event = if (data.objects.isNotEmpty()) DetectedObject
        else NoObjectDetected
        vm.setUiEvent(event)
        // Example: with startMs 1000 and a current time of 3400, (3400 - 1000) / 1000 = 2.4, which
        // is logged as "2.4".
        val elapsed = (System.currentTimeMillis() - startMs) / 1000
        val fmt = "%.1f".format(elapsed)
        Firebase.analytics.logEvent(
            "REMOVE_OBJECT_SCAN_OBJECTS",
            Bundle().apply {
                putString("session_id", vm.lastSessionId ?: "")
                putString("duration", fmt)
            }
        )
        vm.updateWatermark()
    } else if (loadResult is CustomResult.Error) {
        val errorCode = loadResult.errorCode
        // After reporting the error the loading event is replaced by NoObjectDetected.
        vm.emitError(errorCode, AutoAiOption.INSTANCE)
        vm.setUiEvent(NoObjectDetected)
    }
}
