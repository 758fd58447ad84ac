package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.gallery

/** The insert-layer gallery's view model: the gallery picker's one. */
typealias InsertLayerGalleryViewModel = GalleryPickerViewModel
