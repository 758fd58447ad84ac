/*
 * Shows the suggestion message for each non-null top message, setting its icon and text, and hides
 * it on null; the text's context comes from the inflated view or, before inflation, from the stub.
 */
package app.editorpreview

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

suspend fun EditorPreviewActivity.observeEditorFlow() {
    viewModel.topMessage.collectLatest { msg ->
        if (msg == null) {
            suggestionMessage?.isVisible = false
        } else {
            suggestionMessage?.apply {
                isVisible = true
                viewBinding?.apply {
                    image.setImageResource(msg.iconRes)
                    title.text = (inflatedView?.context ?: stub.context).getString(msg.textRes)
                }
            }
        }
    }
}
