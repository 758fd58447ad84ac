package q6

import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager

/** Reports ad attribution (sources and triggers) to the system's measurement API. */
class TrackingService(val api: MeasurementManager)
