package q6

import android.net.Uri

/**
 * Passes [uri] on to the tracking API.
 */
suspend fun TrackingService.trackerUri(uri: Uri) {
    // Suspends until the API call returns; any exception from it reaches the caller.
    api.registerTrigger(uri)
}
