package app.editor2

import app.media.editor.RemoveObjectConfigs
import app.media.editor.usageConfig
import ixvelio.app.remove.data.DailyLimitUsageConfig

object RemoteConfigDataStore {
    /** The daily limits of free users. */
    fun getUsageConfig(): DailyLimitUsageConfig = RemoveObjectConfigs.usageConfig()
}
