package app.media.editor

import ixvelio.app.remove.data.DailyLimitUsageConfig
import ixvelio.app.remove.data.VersionConfig

/** The free users' daily limits (remote config USAGE_CONFIG). */
fun RemoveObjectConfigs.usageConfig(): DailyLimitUsageConfig =
    read("USAGE_CONFIG", DailyLimitUsageConfig::class.java) ?: DailyLimitUsageConfig()

/** The app-update prompt (remote config VERSION_CONFIG); null until the config holds one. */
fun RemoveObjectConfigs.getVersionConfig(): VersionConfig? = read("VERSION_CONFIG", VersionConfig::class.java)
