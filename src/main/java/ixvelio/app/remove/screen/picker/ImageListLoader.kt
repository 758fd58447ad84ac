/*
 * Runs as a coroutine block that queries albums from the media helper on the IO dispatcher, then
 * replaces the view model's UI state with those albums and the first one selected, or null when
 * the list is empty.
 */
package ixvelio.app.remove.screen.picker

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import json.types.Album

// Loads the albums and selects the first one
class ImageListLoader(private val viewModel: ImagePickerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        val mediaQueryHelper = vm.mediaQueryHelper
        val albums: List<Album> = withContext(Dispatchers.IO) {
            mediaQueryHelper.queryAlbums()
        }
        val firstAlbum = albums.firstOrNull()
        vm.uiState.update {
            ImagePickerUiModel(albums, firstAlbum)
        }
    }
}
