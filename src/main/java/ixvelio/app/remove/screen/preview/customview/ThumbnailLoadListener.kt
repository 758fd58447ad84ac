package ixvelio.app.remove.screen.preview.customview

/** The template thumbnail's load listener: ImageRequestListener, which hands a failed load to its callback. */
typealias ThumbnailLoadListener = ImageRequestListener
