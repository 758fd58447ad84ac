package ixvelio.app.remove.screen.picker

import json.types.Album
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch

internal suspend fun SimpleImagePickerActivity.collectWhileStarted(album: Album) {
    // Both collectors are cancelled on stop and restart from scratch on each start.
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        launch { collectUiState() }
        launch { collectAlbumItems(album) }
    }
}

/**
 * The coroutine SimpleImagePickerAlbumUpdater launches for the chosen album: while the screen is
 * started, SimpleImagePickerJobStarter keeps one collection of the album's photos running.
 */
class SimpleImagePickerLifecycleCollector(
    private val activity: SimpleImagePickerActivity,
    private val album: Album,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) { SimpleImagePickerJobStarter(activity, album, null).invoke(this, null) }
    }
}
