package limiteddeal

import analytics.AppAnalyticsTracker
import android.os.Bundle
import androidx.compose.runtime.staticCompositionLocalOf

/** Records what the user does with the limited-deal banner. */
class LimitedDealTracker {
    fun trackSubscribeClick() = AppAnalyticsTracker.analytics().logEvent("LIMITED_DEAL_BANNER_CLICK_SUBSCRIBE", Bundle())

    fun trackDismiss() = AppAnalyticsTracker.analytics().logEvent("LIMITED_DEAL_BANNER_CLICK_CLOSE", Bundle())
}

/** The tracker of the limited-deal banners below it in the composition. */
val LocalLimitedDealTracker = staticCompositionLocalOf { LimitedDealTracker() }
