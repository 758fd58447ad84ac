package app.media.editor

/**
 * Sizes of the remove-object editor: the preview's longer side, and, for the HD enhance, the size
 * of the full-resolution copy (at most [enhanceMaxSize]).
 */
class ImageScaler(@JvmField val imageLoader: BitmapLoader) {
    var enhanceSize: Int = 0
    val enhanceMaxSize: Int = 4096
    val previewMaxSize: Int = 1024
}
