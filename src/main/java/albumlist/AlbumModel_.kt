/*
 * One Epoxy row per album, built in code as a plain TextView. id, album and clickListener are
 * chained setters that each return this model.
 */
package albumlist

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyModelWithView
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.WrappedEpoxyModelClickListener
import json.types.Album

/** A row of the pickers' album list: the album's name and photo count. */
class AlbumModel_ : EpoxyModelWithView<TextView>() {
    private var album: Album? = null
    private var click: WrappedEpoxyModelClickListener<AlbumModel_, TextView>? = null

    override fun id(id: CharSequence?): AlbumModel_ = also { super.id(id) }
    fun album(album: Album): AlbumModel_ = also { this.album = album }
    /**
     * Throws if album(Album) was never called on this model.
     */
    fun album(): Album = album!!

    fun clickListener(listener: OnModelClickListener<AlbumModel_, TextView>): AlbumModel_ =
        also { click = WrappedEpoxyModelClickListener(listener) }

    override fun buildView(parent: ViewGroup) = TextView(parent.context).apply {
        setTextColor(Color.BLACK)
        textSize = 16f
        setPadding(48, 36, 48, 36)
    }

    override fun bind(view: TextView) {
        // A missing album shows as " (0)"; for example, the name Camera with count 12 gives
        // "Camera (12)".
        view.text = "${album?.name ?: ""} (${album?.count ?: 0})"
        view.setOnClickListener(click)
    }

    /**
     * The listener is cleared on unbind so that a recycled view does not keep this model's click.
     */
    override fun unbind(view: TextView) = view.setOnClickListener(null)
}
