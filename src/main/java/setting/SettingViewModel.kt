package setting

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import preferences.EditorPreferences

/** Changes of the settings screen; the saved settings themselves come from AppFlows.settingsFlow. */
class SettingViewModel : ViewModel() {
    /** True while a change is being saved. */
    val loadState = MutableStateFlow(false)

    /** Each change once it is saved: the new value. */
    val updateState = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

    fun setRemoverEnabled(enabled: Boolean) {
        loadState.value = true
        viewModelScope.launch {
            EditorPreferences.setEnabled(enabled)
            loadState.value = false
            updateState.emit(enabled)
        }
    }
}
