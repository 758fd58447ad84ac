package app.editor.ui

import uj.k0

class EditorSettingsToggleReference(
    private val target: EditorSettingViewModel,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A non-Boolean value throws ClassCastException before k0.W runs.
        val boolean = value as Boolean
        k0.W(com.facebook.appevents.k_2.w(target), null, 0, { setEnabled(boolean) }, 3)
    }
}
