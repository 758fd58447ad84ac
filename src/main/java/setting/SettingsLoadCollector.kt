/*
 * Sends every load state of the activity's settings view model to SettingsLoadHandler.
 */
package setting

import ixvelio.app.remove.screen.setting.SettingActivity

class SettingsLoadCollector(private val activity: SettingActivity) {
    suspend fun collect() {
        (activity.viewModelLazy.value as SettingViewModel).loadState.collect(SettingsLoadHandler(activity))
    }
}
