/*
 * Puts several editor preview actions behind one zero-argument function, chosen by kind. Kind 0
 * returns a new ImagePickerRouter, and every other kind runs runAction and returns Unit. The
 * actions change the view model's history stacks, editorState or pendingResult.
 */
package app.editorpreview

import app.ui.util.UiHelpers
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.screen.picker.ImagePickerRouter
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

class PreviewActionLambda(
    private val activity: EditorPreviewActivity,
    private val kind: Int
) : () -> Any {

    override fun invoke(): Any = when (kind) {
        0 -> ImagePickerRouter(
            activity, activity.viewModel,
            activity.layerEditorLauncher
        )

        else -> {
            runAction()
            Unit
        }
    }

    fun runAction() {
        when (kind) {
            1 -> {
                val vm = activity.viewModel
                val stacks = vm.historyStack
                val undo = stacks.undoStack
                // Drop entries that carry an applied template
                var peeked = UiHelpers.peekOrNull(undo)
                // Example: with undo entries plain, templated, templated from bottom to top, two
                // pops leave plain on top; if the stack empties, peeked ends as null.
                while (peeked != null && peeked.appliedTemplate != null) {
                    undo.pop()
                    peeked = UiHelpers.peekOrNull(undo)
                }
                peeked = UiHelpers.peekOrNull(undo)
                // With no entry left, the editor falls back to the view model's original uri and
                // clears the removed image data and the template.
                val resultUri = peeked?.uri ?: vm.uri
                vm.editorState.update { current ->
                    current.copy(
                        editingUri = resultUri, removedImageData = peeked?.removedImageData,
                        currentAppliedTemplate = peeked?.appliedTemplate
                    )
                }
                vm.updateUndoState()
            }

            2 -> {
                activity.viewModel.pendingResult.update { null }
            }

            // Clears both history stacks and restores the original uri with no removed data,
            // template or filter, then refreshes the undo state.
            3 -> {
                val vm = activity.viewModel
                vm.historyStack.undoStack.clear()
                vm.historyStack.redoStack.clear()
                vm.editorState.update { current ->
                    current.copy(
                        editingUri = vm.uri, removedImageData = null,
                        currentAppliedTemplate = null, filterState = null
                    )
                }
                vm.updateUndoState()
            }

            else -> activity.viewModel.setBitmap(activity.binding.previewView.captureBitmap())
        }
    }
}
