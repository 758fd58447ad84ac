/*
 * Applies a flow value to the crop screen according to its kind: a UI state updates the menu,
 * rotation, flip, ratio and undo/redo buttons, while a Uri starts loading the image
 * asynchronously.
 */
package app.crop

import android.net.Uri
import ixvelio.app.remove.screen.crop.CropActivity
import ixvelio.app.remove.screen.photoeditor.crop.FreeCrop
import ixvelio.app.remove.screen.photoeditor.crop.OriginalCrop
import vo.applyCropRatio

// Kind 0 applies a UI state to the screen, any other kind loads the input image.
class CropStateReference(
    private val receiver: CropActivity,
    private val kind: Int,
) {
    fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as CropUiState
                receiver.binding.cropMenuView.setCropOptions(state.cropItems)
                receiver.binding.cropMenuView.setSelectedCrop(state.selectedItem)
                // Rotating by the difference from the current rotatedDegrees turns the view to the
                // absolute state.degree; for example, a current 90 and a state 180 rotate by 90.
                receiver.binding.cropImageView.rotateImage(state.degree - receiver.binding.cropImageView.rotatedDegrees)
                val cropImageView = receiver.binding.cropImageView
                // Flipping is a toggle, so it is called only when the state and the view disagree.
                if (state.flipped != cropImageView.isFlippedHorizontally) {
                    cropImageView.flipImageHorizontally()
                }
                val selectedItem = state.selectedItem
                // Free and original crops skip applyCropRatio, and every other selection sets its
                // ratio.
                if (selectedItem != FreeCrop && selectedItem != OriginalCrop) {
                    val cropImageView2 = receiver.binding.cropImageView
                    cropImageView2.applyCropRatio(selectedItem)
                }
                val editorTopAppBar = receiver.binding.topAppBar
                editorTopAppBar.setUndoButtonEnabled(state.canUndo)
                editorTopAppBar.setRedoButtonEnabled(state.canRedo)
            }
            else -> {
                val uri = value as Uri
                receiver.binding.cropImageView.setImageUriAsync(uri)
            }
        }
    }
}
