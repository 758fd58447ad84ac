package ixvelio.app.remove.screen.picker

import json.types.Album

internal suspend fun SimpleImagePickerActivity.collectAlbumItems(album: Album) {
    // Each emitted paging snapshot replaces the adapter's data, scoped to the activity lifecycle.
    viewModel.getAlbumItems(album.bucketId).collect {
        adapter.submitData(lifecycle, it)
    }
}
