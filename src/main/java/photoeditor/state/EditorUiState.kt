package photoeditor.state

import editor.EditorStateUpdate
import ixvelio.app.remove.screen.photoeditor.EditorState

/** A tool's settings within a history entry. */
typealias ToolState = EditorStateUpdate

/** The history entry to show; [forcePrepare] reloads the tool's view from the image. */
data class EditorUiState(val state: EditorState, val forcePrepare: Boolean)
