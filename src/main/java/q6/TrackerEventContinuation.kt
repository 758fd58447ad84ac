package q6

import android.net.Uri
import android.view.InputEvent

/**
 * Passes [uri] together with the triggering [event] on to the tracking API.
 */
suspend fun TrackingService.trackerEvent(uri: Uri, event: InputEvent) {
    // Suspends until the API call returns; any exception from it reaches the caller.
    api.registerSource(uri, event)
}
