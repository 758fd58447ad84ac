package app.editor.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class EditorSettingsToggleReference(
    private val target: EditorSettingViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A non-Boolean value throws ClassCastException before the launch.
        val boolean = value as Boolean
        target.viewModelScope.launch { setEnabled(boolean) }
    }
}
