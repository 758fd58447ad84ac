/*
 * Suspends while it collects the app settings flow into a collector built from the activity and 7.
 */
package setting

import androidx.compose.ui.platform.m3_2

import flows.AppFlows

import ixvelio.app.remove.screen.setting.SettingActivity

class SettingFlowCollector(
    private val activity: SettingActivity
) {
    suspend fun collect() {
        AppFlows.settingsFlow().collect(m3_2(activity, 7))
    }
}
