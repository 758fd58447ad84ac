package tracking

/** An analytics event: its name and parameters. */
data class TrackingEvent(val name: String, val params: Map<String, String>)
