package du

import kotlinx.coroutines.delay

import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuLayout

suspend fun delayedLayoutUpdate(
    layout: EditorMenuLayout,
    maxHeight: Int,
    animated: Boolean,
) {
    delay(250)
    // Saved before the new values are set. An animated shrink does not call applyHeight here.
    layout.previousState = layout.currentState
    layout.maxHeight = maxHeight
    layout.animated = animated
    // Apply the height right away when growing or when no animation is wanted
    if (layout.height < maxHeight || !animated) {
        layout.applyHeight(maxHeight)
    }
}
