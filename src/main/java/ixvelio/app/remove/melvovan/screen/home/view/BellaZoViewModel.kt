package ixvelio.app.remove.melvovan.screen.home.view

import ixvelio.app.remove.melvovan.screen.home.list.TemplateThumbnailView

/** The thumbnail of a task in the home list, shown in [view]. */
class BellaZoViewModel(val view: TemplateThumbnailView) {
    val binding get() = view.binding
}
