package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.graphics.Color

/** The outline drawn around a layer; [None] draws none. */
open class LayerOutline(val id: Int) {
    companion object {
        @JvmField
        val None = LayerOutline(0)
    }

    /** The outline's colour (ARGB) and its width in pixels of the layer's image. */
    var color: Int = Color.WHITE
        private set
    var outlineSize: Int = 0
        private set

    constructor(id: Int, color: Int, outlineSize: Int) : this(id) {
        this.color = color
        this.outlineSize = outlineSize
    }

    override fun equals(other: Any?): Boolean =
        other is LayerOutline && other.id == id && other.color == color && other.outlineSize == outlineSize

    override fun hashCode(): Int = (id * 31 + color) * 31 + outlineSize
}
