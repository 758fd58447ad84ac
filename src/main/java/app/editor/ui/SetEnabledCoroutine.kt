/*
 * Persists the editor enabled flag through EditorPreferences, suspending until done.
 */
package app.editor.ui

import preferences.EditorPreferences

internal suspend fun setEnabled(enabled: Boolean) {
    EditorPreferences.setEnabled(enabled)
}
