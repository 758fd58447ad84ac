package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.collection

import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.graphic.GraphicEpoxyController

/** The grid of background collection images. */
class CollectionEpoxyController : GraphicEpoxyController()
