package app.crop

import ixvelio.app.remove.screen.crop.CropActivity
import uj.b0_2

internal suspend fun observeCropUi(activity: CropActivity) {
    // Each uiState4 value goes to the kind-0 reference, which casts it to CropUiState.
    b0_2.i(activity.viewModel.uiState4, CropStateReference(activity, 0)::invoke)
}
