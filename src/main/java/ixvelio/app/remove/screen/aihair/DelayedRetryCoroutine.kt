/*
 * Shows the premium gate when it asks to be shown and waits 300 ms before asking the view model to
 * load the preview.
 */
package ixvelio.app.remove.screen.aihair

import kotlinx.coroutines.delay

suspend fun DelayedRetryCoroutine(activity: AiHairActivity) {
    if (activity.premiumGate.shouldShow()) {
        activity.premiumGate.show(activity) {}
        delay(300)
    }
    activity.viewModel.loadPreview()
}
