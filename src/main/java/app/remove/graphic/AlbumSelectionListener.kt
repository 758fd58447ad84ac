package app.remove.graphic

import android.graphics.Bitmap

/**
 * The canvas that holds the movable graphics: it places new ones, makes sticker views from
 * bitmaps, takes graphics off, and hears the taps on them.
 */
interface AlbumSelectionListener {
    fun addGraphic(graphicView: GraphicView)

    fun addSticker(bitmap: Bitmap)

    fun removeGraphic(graphicView: GraphicView)

    fun onGraphicClicked(graphicView: GraphicView) {}

    fun onGraphicDoubleTapped(graphicView: GraphicView) {}
}
