package app.editor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/** The editor setting screen: its toggle as saved (EditorPreferences), read back on every change. */
class EditorSettingViewModel : ViewModel() {
    val enabled = MutableStateFlow(false)

    /** Saves the toggle's new value. */
    val onToggle: (Any?) -> Unit = EditorSettingsToggleReference(this)

    init {
        viewModelScope.launch { loadIxveLioData(this@EditorSettingViewModel) }
    }

    fun onSettingChanged(enabled: Boolean) {
        this.enabled.value = enabled
    }
}
