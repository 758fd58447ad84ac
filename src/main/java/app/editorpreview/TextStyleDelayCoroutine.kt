/*
 * Waits 300 ms, then opens text input on the activity with empty text, a default EditorTextStyle
 * and 0.
 */
package app.editorpreview

import kotlinx.coroutines.delay
import ixvelio.app.remove.screen.preview.EditorPreviewActivity
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle

suspend fun textStyleDelay(activity: EditorPreviewActivity) {
    delay(300)
    EditorPreviewActivity.openTextInput(
        activity, "", EditorTextStyle(),
        0
    )
}
