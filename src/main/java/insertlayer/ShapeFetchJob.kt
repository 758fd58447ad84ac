/*
 * Suspends while the collection view model's repository fetches collection shapes, and returns
 * that result as is.
 */
package insertlayer

import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicShape

class ShapeFetchJob(
    private val viewModel: CollectionViewModel
) {
    suspend fun fetch(): CustomResult<List<ImageGraphicShape>> {
        return viewModel.repository.fetchCollections()
    }
}
