/*
 * Turns the album list into Epoxy rows, one per album keyed by its id; assigning a new list
 * rebuilds the rows.
 */
package ixvelio.app.remove.screen.picker

import albumlist.AlbumModel_
import com.airbnb.epoxy.EpoxyController
import json.types.Album
import kotlin.properties.Delegates

class AlbumPickerController : EpoxyController() {

    /**
     * Receives the album of a tapped row; while it is null, taps do nothing.
     */
    var listener: PickerCallback? = null

    // Rebuilds the models whenever the album list is replaced.
    var albums: List<Album> by Delegates.observable(emptyList()) { _, _, _ ->
        requestModelBuild()
    }

    override fun buildModels() {
        albums.forEach {
            AlbumModel_()
                .id(it.albumId)
                .album(it)
                .clickListener { model, _, _, _ ->
                    listener?.onResult(model.album())
                }
                .addTo(this)
        }
    }
}
