/*
 * Waits one second, then lets the picker deliver its result.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.delay

internal suspend fun ImagePickerActivity.delayThenAllowResult() {
    delay(1_000)
    canDeliverResult = true
}
