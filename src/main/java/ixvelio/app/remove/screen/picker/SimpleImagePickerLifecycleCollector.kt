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
