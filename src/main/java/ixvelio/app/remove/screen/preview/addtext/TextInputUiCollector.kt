/*
 * Collects the view model's uiState flow with collectLatest. Each emitted value is cast to a list
 * and written into the font controller's fonts property through a kind 1 EditorUiBinder.
 */
package ixvelio.app.remove.screen.preview.addtext

import kotlinx.coroutines.flow.collectLatest

class TextInputUiCollector(private val activity: EditorTextInputActivity) {

    suspend fun start() {
        val flows = activity.getViewModel()
        val flows2 = flows.uiState
        val con = EditorUiBinder(FontsPropertyReference(activity.fontController, FontEpoxyController::class.java, "fonts", "getFonts()Ljava/util/List;", 0), 1)
        @Suppress("UNCHECKED_CAST") flows2.collectLatest(con as suspend (Any?) -> Unit)
    }
}
