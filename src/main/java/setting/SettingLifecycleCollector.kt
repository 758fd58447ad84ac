package setting

import androidx.lifecycle.Lifecycle

import com.facebook.appevents.h_2

import ixvelio.app.remove.screen.setting.SettingActivity

class SettingLifecycleCollector(private val activity: SettingActivity) {
    suspend fun collect() {
        // Passes the STARTED lifecycle state with the settings collector for this activity.
        h_2.i0(activity, Lifecycle.State.STARTED) { SettingFlowCollector(activity).collect() }
    }
}
