package ixvelio.app.remove.screen.video.picker

import json.types.Album
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the videos of [album] (all videos for the "All" album) into the activity's grid. */
class AlbumVideosLoader(
    private val activity: VideoPickerActivity,
    private val album: Album,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val videos = withContext(Dispatchers.IO) { activity.viewModel.navigator.getVideos(album.bucketId) }
        activity.getVideoPickerController().setData(videos)
    }
}
