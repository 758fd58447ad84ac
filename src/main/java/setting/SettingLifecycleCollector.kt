/*
 * Collects settings only while the activity is at least STARTED, restarting on each start and
 * cancelling on each stop.
 */
package setting

import androidx.lifecycle.Lifecycle

import androidx.lifecycle.repeatOnLifecycle

import ixvelio.app.remove.screen.setting.SettingActivity

class SettingLifecycleCollector(private val activity: SettingActivity) {
    suspend fun collect() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { SettingFlowCollector(activity).collect() }
    }
}
