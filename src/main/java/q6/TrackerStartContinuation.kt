package q6

// Returns whatever the tracking API yields.
suspend fun TrackingService.trackerStart() = api.getMeasurementApiStatus()
