/*
 * Feeds the chosen album's photos to the picker grid: the view model's flow for the album's bucket
 * id is collected, and each emitted value is submitted to imagePickerController with the activity
 * lifecycle.
 */
package ixvelio.app.remove.screen.picker

import json.types.Album

internal suspend fun ImagePickerActivity.collectAlbumItems(album: Album) {
    viewModel.getAlbumItems(album.bucketId).collect {
        imagePickerController.submitData(lifecycle, it)
    }
}

/** The coroutine ImagePickerJobStarter launches for the chosen album (completion unused). */
class ImagePickerAlbumCollector(
    private val activity: ImagePickerActivity,
    private val album: Album,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; the call suspends until the album flow ends or the calling
     * coroutine is cancelled.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = activity.collectAlbumItems(album)
}
