package layers

import androidx.lifecycle.ViewModel
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.insertlayer.view.InsertLayerTab
import kotlinx.coroutines.flow.MutableStateFlow

/** The insert panel's shared state: the page shown, its title, the picked category and what the user inserts. */
class InsertLayerViewModel : ViewModel() {
    /** A graphic, stock photo or gallery image to put on the canvas. */
    val insertEvent = LayerEvent<Any>()
    val tab = MutableStateFlow(InsertLayerTab.GRAPHIC)
    val title = MutableStateFlow("")

    /** The category picked in a panel's category strip. */
    val selection = MutableStateFlow<Any?>(null)
}
