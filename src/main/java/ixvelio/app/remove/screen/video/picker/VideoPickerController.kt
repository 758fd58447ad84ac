/*
 * An Epoxy controller fed through setData with the chosen album's videos. Each rebuild makes
 * either one image model per video or a single empty-state model.
 */
package ixvelio.app.remove.screen.video.picker

import android.net.Uri
import com.airbnb.epoxy.TypedEpoxyController
import json.types.Album
import json.types.MediaItem
import models.EmptyImageModel_
import models.ImageModel_

/** The video grid of the chosen album; a tapped video goes to [onVideoSelected]. */
class VideoPickerController(private val onVideoSelected: (Uri) -> Unit) : TypedEpoxyController<List<MediaItem>>() {
    var album: Album? = null

    override fun buildModels(videos: List<MediaItem>?) {
        // A null list and an empty list both show the empty model; span 3 stretches it across the
        // three-column grid.
        if (videos.isNullOrEmpty()) {
            EmptyImageModel_().id("EmptyVideoModel").spanSizeOverride { _, _, _ -> 3 }.addTo(this)
            return
        }
        // Each video's uri string is its Epoxy id, so the list must not repeat a uri.
        videos.forEach { video ->
            ImageModel_().id(video.id).uri(video.uri)
                .clickListener { model, _, _, _ -> onVideoSelected(model.uri()) }
                .addTo(this)
        }
    }
}
