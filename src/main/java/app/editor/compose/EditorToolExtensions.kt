/*
 * Property forms of the tools checks for the crop screen and for stickers-or-text.
 */
package app.editor.compose

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

val EditorTool.isCropScreen: Boolean get() = tools.isCropScreen(this)

val EditorTool.isStickersOrText: Boolean get() = tools.isStickersOrText(this)
