/*
 * Keeps the view model in step with the stored editor setting read from the app's data store.
 */
package app.editor.ui

import core.AppContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import layout.DimensionUtils
import preferences.EditorPreferences

/**
 * Suspends while collecting, and collectLatest cancels an unfinished handler when a newer value
 * arrives.
 */
internal suspend fun loadIxveLioData(viewModel: EditorSettingViewModel) {
    val data = DimensionUtils.dataStore(AppContext.get()).data
    // Every value coming out of distinctUntilChanged is handed to onSettingChanged.
    data.map { EditorPreferences.isEnabled(it) }.distinctUntilChanged()
        .collectLatest { viewModel.onSettingChanged(it) }
}
