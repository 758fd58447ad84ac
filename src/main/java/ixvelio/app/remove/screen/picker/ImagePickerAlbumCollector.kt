package ixvelio.app.remove.screen.picker

import json.types.Album

internal suspend fun ImagePickerActivity.collectAlbumItems(album: Album) {
    // Each emitted paging snapshot replaces the adapter's data, scoped to the activity lifecycle.
    viewModel.getAlbumItems(album.bucketId).collect {
        flowImagePickerAlbumCollector.submitData(lifecycle, it)
    }
}
