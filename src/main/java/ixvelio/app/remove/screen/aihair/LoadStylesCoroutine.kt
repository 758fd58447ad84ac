/*
 * Loads the style list into the view model state, hiding the retry button while the request runs.
 */
package ixvelio.app.remove.screen.aihair

import app.util.safeApiCall
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.data.AIHairResponse
import ixvelio.app.remove.network.model.CustomResult

suspend fun LoadStylesCoroutine(viewModel: AiHairViewModel) {
    viewModel.state.update { it.copy(showRetry = false) }
    // On success the styles come from the AIHairResponse; an error is reported through
    // handleErrorResult and turns retry back on; any other result leaves the state unchanged.
    when (val result = safeApiCall { FetchStylesCoroutine(viewModel) }) {
        is CustomResult.Success ->
            viewModel.state.update { it.copy(styles = (result.data as AIHairResponse).styles) }
        is CustomResult.Error -> {
            viewModel.handleErrorResult(result)
            viewModel.state.update { it.copy(showRetry = true) }
        }
        else -> {}
    }
}
