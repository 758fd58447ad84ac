/*
 * This suspending block reads the device's video albums off the main thread. It then writes them
 * to albumsFlow, where the picker activity's collector picks them up.
 */
package ixvelio.app.remove.screen.video.picker

import ixvelio.app.remove.screen.picker.ImagePickerUiModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Queries the device's video albums and selects the first one (VideoPickerViewModel.loadAlbums). */
class VideoAlbumsLoader(
    private val viewModel: VideoPickerViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The IO dispatcher keeps the MediaStore query off the main thread. The call resumes on
        // the caller's dispatcher.
        val albums = withContext(Dispatchers.IO) { viewModel.navigator.queryVideoAlbums() }
        // On a device with no videos, firstOrNull gives null, so the model has no chosen album.
        viewModel.albumsFlow.value = ImagePickerUiModel(albums, albums.firstOrNull())
    }
}
