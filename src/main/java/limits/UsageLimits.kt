package limits

import app.editor2.RemoteConfigDataStore
import ixvelio.app.remove.data.DailyLimitUsageConfig

object UsageLimits {
    /** The free users' daily limits per key. */
    @JvmStatic
    fun saveCounter(): DailyLimitUsageConfig = RemoteConfigDataStore.getUsageConfig()
}
