/*
 * Fetches the graphics JSON from the configured base URL; on success it replaces the category list
 * and sets graphicsLoaded, and an error result goes to handleErrorResult.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic

import endpoints.Endpoints
import extensions.safeApiCall
import kotlinx.coroutines.flow.update
import settings.AppSettings
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.melvovan.data.editor.ImageGraphicCategory

@Suppress("UNCHECKED_CAST")
suspend fun GraphicPanelViewModel.loadGraphics() {
    val result = safeApiCall {
        graphicRepository.fetchGraphics(
            Endpoints.baseUrl(AppSettings.instance()) + "magiccut/templates/jsons/graphics.json"
        )
    }
    if (result is CustomResult.Success) {
        // The cast is unchecked, so element types are not verified here and a mismatch only shows
        // when an item is read.
        categories.update { result.data as List<ImageGraphicCategory> }
        graphicsLoaded = true
    } else if (result is CustomResult.Error) {
        handleErrorResult(result)
    }
}
