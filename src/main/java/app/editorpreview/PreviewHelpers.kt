package app.editorpreview

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.ui.util.UiHelpers
import json.types.RemoveService

/** A tool of the preview's tool lists. */
typealias Tool = RemoveService

/** The message shown at the top of the preview: an icon and a text. */
data class TopMessage(@DrawableRes val iconRes: Int, @StringRes val textRes: Int)

/** The top of an undo or redo stack of editor actions (its last entry), or null when it is empty. */
fun UiHelpers.Companion.peekOrNull(stack: java.util.Stack<*>): EditorAction? = stack.lastOrNull() as EditorAction?
