package ixvelio.app.remove.screen.aiart

import ixvelio.app.remove.customview.EditorTopAppBar

/**
 * The hair screen's top-bar clicks (kind 1): back, undo and redo run through the bar's shared
 * listener for the screen's [TopAppBarActionHandler], so nothing is left to do here.
 */
class EditorTopBarListener(@Suppress("UNUSED_PARAMETER") target: Any, @Suppress("UNUSED_PARAMETER") kind: Int) :
    EditorTopAppBar.OnClicksListener {
    override fun onBackClick() {}
}
