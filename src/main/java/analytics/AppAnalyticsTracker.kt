/*
 * Hands out the Firebase Analytics instance for the application context on each call.
 */
package analytics

import com.google.firebase.analytics.FirebaseAnalytics
import core.AppContext

object AppAnalyticsTracker {
    @JvmStatic
    fun analytics(): FirebaseAnalytics = FirebaseAnalytics.getInstance(AppContext.get())
}
