/*
 * Runs updateSaveCounter under NonCancellable, so cancelling the caller won't interrupt the save.
 */
package app.popup

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun PlanViewModelPrimary.loadEnhanceSettings(serviceName: String) {
    withContext(NonCancellable) {
        updateSaveCounter(serviceName)
    }
}
