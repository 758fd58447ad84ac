package settings

import core.AppContext
import user.UserPreferences

object AppSettings {
    @JvmStatic
    fun isPremium(): Boolean = UserPreferences.isPremium()

    /** The remove-object scan tip is shown once. */
    @JvmStatic
    fun isScanTipShown(): Boolean = UserPreferences.getBoolean(AppContext.get(), "SCAN_TIP_SHOWN", false)

    @JvmStatic
    fun setScanTipShown(shown: Boolean) = UserPreferences.putBoolean(AppContext.get(), "SCAN_TIP_SHOWN", shown)

    /** The settings object, for the callers that ask for it. */
    @JvmStatic
    fun instance(): AppSettings = this
}
