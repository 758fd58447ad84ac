package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view

/** The pages of the insert panel. */
enum class InsertLayerTab { GRAPHIC, STOCK, GALLERY }
