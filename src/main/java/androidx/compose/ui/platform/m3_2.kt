package androidx.compose.ui.platform

import app.enhance.BellaZoViewModel
import app.media.editor.TaskComparator
import androidx.datastore.preferences.core.Preferences
import ixvelio.app.remove.screen.setting.SettingActivity
import ixvelio.app.remove.network.model.BellaZoTask
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app's flow collectors, grouped under one name with a [kind] (the name the callers use).
 * Kind 8: the stored video enhancement tasks become the task list of a BellaZoViewModel, newest
 * first, without those no longer worth showing.
 * Kind 7: the saved settings are shown by a SettingActivity.
 */
class m3_2(private val target: Any, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (kind) {
            8 -> (target as BellaZoViewModel).stateFlow.value =
                (value as List<*>).map { it as BellaZoTask }.filter { it.isValidToShow() }.sortedWith(TaskComparator(0))
            7 -> (target as SettingActivity).showSettings(value as Preferences)
        }
    }
}
