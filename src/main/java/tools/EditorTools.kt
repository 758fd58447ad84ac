package tools

import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool

fun isCropScreen(tool: EditorTool): Boolean = tool == EditorTool.CROP

/** Stickers and text both place graphics over the image. */
fun isStickersOrText(tool: EditorTool): Boolean = tool == EditorTool.STICKERS || tool == EditorTool.TEXT
