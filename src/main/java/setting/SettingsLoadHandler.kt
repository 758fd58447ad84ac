package setting

import ixvelio.app.remove.screen.setting.SettingActivity
import kotlinx.coroutines.flow.FlowCollector

/** While a change is being saved, the settings can't be changed again. */
class SettingsLoadHandler(private val activity: SettingActivity) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) = activity.showSaving(value)
}
