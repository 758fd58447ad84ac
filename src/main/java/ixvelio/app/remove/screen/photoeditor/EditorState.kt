package ixvelio.app.remove.screen.photoeditor

import android.net.Uri
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import photoeditor.state.ToolState

/** One entry of the local editor's history: the tool, the image it works on and its settings. */
data class EditorState(val tool: EditorTool, val uri: Uri, val state: ToolState? = null)
