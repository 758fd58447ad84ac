/*
 * Reacts to each preview state. Outside the remove_text and remove_wire services it hides the mask
 * and remove button and stops. For those two services it shows or dismisses loading depending on
 * loadingMessageRes, then picks the matching scan state. Only a scanned state shows the mask
 * bitmap and remove button; every other state hides them.
 */
package app.editorpreview

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

suspend fun EditorPreviewActivity.observeEditorState() {
    viewModel.previewState.collectLatest { state ->
        fun setState() {
            binding.canvas.setMaskVisible(false)
            binding.removeButton.visibility = View.GONE
        }

        if (!(state.selectedService == "remove_text" || state.selectedService == "remove_wire")) {
            setState()
            return@collectLatest
        }
        if (state.loadingMessageRes != null) {
            // lifecycleCheck runs in its own coroutine, so this collector goes on to apply the
            // scan state without waiting.
            lifecycleScope.launch {
                lifecycleCheck(this@observeEditorState, state)
            }
        } else {
            dismissLoading()
        }
        val scanState = if (state.selectedService == "remove_text") {
            state.textEraseState
        } else {
            state.wireEraseState
        }
        when (scanState) {
            is UnInitializerState, is EmptyState, is RemovedState -> {
                setState()
            }

            is ScannedState -> {
                binding.canvas.setMaskVisible(true)
                binding.removeButton.visibility = View.VISIBLE
                binding.canvas.setMaskBitmap(scanState.maskBitmap)
            }
        }
    }
}
