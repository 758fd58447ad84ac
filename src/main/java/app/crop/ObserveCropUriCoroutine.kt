/*
 * Feeds each sharedState value to the crop screen as a Uri to load.
 */
package app.crop

import ixvelio.app.remove.screen.crop.CropActivity
import kotlinx.coroutines.flow.collectLatest

internal suspend fun observeCropUri(activity: CropActivity) {
    activity.getViewModel().sharedState.collectLatest(CropStateReference(activity, 1)::invoke)
}
