package ixvelio.app.remove.screen.picker

import json.types.Album

/** Receives the album chosen in the album list of a picker. */
interface PickerCallback {
    fun onResult(album: Album)
}
