/*
 * Feeds each uiState4 value to the crop screen as a kind-0 state update.
 */
package app.crop

import ixvelio.app.remove.screen.crop.CropActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeCropUi(activity: CropActivity) {
    activity.getViewModel().uiState4.collectLatest(CropStateReference(activity, 0)::invoke)
}
