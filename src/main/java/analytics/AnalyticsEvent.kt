package analytics

import android.os.Bundle

/** An analytics event by name, logged with [log]. */
data class AnalyticsEvent(val name: String) {
    fun log(params: Bundle = Bundle()) = AppAnalyticsTracker.analytics().logEvent(name, params)
}
