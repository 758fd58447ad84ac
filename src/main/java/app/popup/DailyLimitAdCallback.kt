package app.popup

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Result of the ad offered by DailyLimitSheet (kind 1): once the ad was watched, today's count of
 * the sheet's key starts again at 0 and the sheet closes.
 */
class DailyLimitAdCallback(private val sheet: DailyLimitSheet, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(watched: Boolean) {
        if (kind != 1 || !watched) return
        val viewModel = sheet.viewModel
        val key = sheet.getPreviewMode()
        viewModel.viewModelScope.launch { viewModel.loadEnhanceSettings(key) }
        sheet.dismissAllowingStateLoss()
    }
}
