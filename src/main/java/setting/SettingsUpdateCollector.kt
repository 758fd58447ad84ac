/*
 * Sends every update state of the activity's settings view model to SettingsUpdateHandler.
 */
package setting

import ixvelio.app.remove.screen.setting.SettingActivity

class SettingsUpdateCollector(private val activity: SettingActivity) {
    suspend fun collect() {
        (activity.viewModelLazy.value as SettingViewModel).updateState.collect(SettingsUpdateHandler(activity))
    }
}
