/*
 * Works as a no-argument function with two modes. Mode 0 starts generating more backgrounds for
 * pro users and shows the premium screen to everyone else. Any other mode builds the list
 * controller. That controller's item callback and generate-more callback both point back to the
 * same activity.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import account.User
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * [type] 0: requests more generations, any other: builds the list controller.
 */
class BackgroundGenerationControllerProvider(
    val activity: BackgroundGenerationActivity,
    val type: Int,
) : () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                if (User.isPro) {
                    val viewModel = activity.viewModel
                    // The work runs in viewModelScope, so it is not tied to the activity's
                    // lifecycle.
                    viewModel.viewModelScope.launch {
                        viewModel.generateMore()
                    }
                } else {
                    activity.showPremium()
                }
                return Unit
            }
            else -> {
                val controller = BackgroundGenerationController()
                controller.callback = BackgroundGenerationCallback(activity, 0)
                controller.genMoreCallback = BackgroundGenerationControllerProvider(activity, 0)
                return controller
            }
        }
    }
}
