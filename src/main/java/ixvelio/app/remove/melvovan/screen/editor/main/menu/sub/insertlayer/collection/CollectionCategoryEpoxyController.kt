package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection

import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicCategoryEpoxyController

/** The strip of background collection categories. */
class CollectionCategoryEpoxyController : GraphicCategoryEpoxyController()
