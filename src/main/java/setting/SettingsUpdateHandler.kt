package setting

import ixvelio.app.remove.screen.setting.SettingActivity
import kotlinx.coroutines.flow.FlowCollector

/** Tells the user that a change was saved. */
class SettingsUpdateHandler(private val activity: SettingActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = activity.showSaved()
}
