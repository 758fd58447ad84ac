/*
 * Runs the collection fetch through runCatchingResult and applies the outcome to the collection
 * view model: a success replaces the collections flow's value with the fetched list, and an error
 * goes to handleError.
 */
package insertlayer

import kotlinx.coroutines.flow.update

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape

import extensions.CoroutineExtensions

class ShapeResultJob(
    private val viewModel: CollectionViewModel
) {
    suspend fun handle() {
        when (val next = CoroutineExtensions.runCatchingResult { ShapeFetchJob(viewModel).fetch() } as CustomResult<*>) {
            is CustomResult.Success -> {
                viewModel.collections.update { next.data as List<ImageGraphicShape> }
            }

            is CustomResult.Error -> {
                viewModel.handleError(next)
            }
        }
    }
}
