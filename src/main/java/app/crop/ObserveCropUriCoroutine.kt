package app.crop

import ixvelio.app.remove.screen.crop.CropActivity
import uj.b0_2

internal suspend fun observeCropUri(activity: CropActivity) {
    // sharedState values go to the kind-1 reference, which casts each one to a Uri.
    b0_2.i(activity.viewModel.sharedState, CropStateReference(activity, 1)::invoke)
}
