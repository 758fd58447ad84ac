package app.editor.ui

import core.AppContext
import data.DimensionUtils
import uj.b0_2
import x3.z_2

internal suspend fun loadIxveLioData(viewModel: EditorSettingViewModel) {
    val data = DimensionUtils.dataStore(AppContext.get()).data
    // Every value coming out of b0_2.q is handed to onSettingChanged.
    b0_2.i(
        b0_2.q(z_2(data, 22)),
    ) { viewModel.onSettingChanged(it) }
}
