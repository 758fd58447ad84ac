/*
 * The closed set of edits the text input screen sends to replayAction: the objects are toggles or
 * fixed alignments, and the data classes carry the new value.
 */
package ixvelio.app.remove.screen.preview.addtext

/** One change the text input screen asks of its view model (see TextEditorViewModel.replayAction). */
sealed class TextReplayAction {
    object AlignLeft : TextReplayAction()
    object AlignCenter : TextReplayAction()
    object AlignRight : TextReplayAction()
    /**
     * Toggles carry no value; replayAction flips the current flag.
     */
    object Bold : TextReplayAction()
    object Italic : TextReplayAction()
    object UnderLine : TextReplayAction()
    object StrikeThrough : TextReplayAction()
    /**
     * replayAction only selects this font.
     */
    data class DownloadFont(val fontModel: FontModel) : TextReplayAction()
    data class ChangeOpacity(val value: Float) : TextReplayAction()
    /**
     * A Float, though the style keeps spacing as Int; replayAction truncates it.
     */
    data class ChangeLetterSpacing(val value: Float) : TextReplayAction()
    /**
     * Truncated to Int in the same way.
     */
    data class ChangeLineHeight(val value: Float) : TextReplayAction()
    /**
     * A null colour is passed on to setStrokeColor as it is.
     */
    data class ChangeStrokeColor(val color: String?) : TextReplayAction()
    data class ChangeStrokeOpacity(val value: Float) : TextReplayAction()
    data class ChangeStrokeWidth(val value: Float) : TextReplayAction()
    data class ChangeSdwColor(val color: String?) : TextReplayAction()
    data class ChangeSdwOpacity(val value: Float) : TextReplayAction()
    /** The shadow's blur. */
    data class ChangeSdw(val value: Float) : TextReplayAction()
    data class ChangeSdwAngle(val value: Float) : TextReplayAction()
    data class ChangeSdwDistance(val value: Float) : TextReplayAction()
}
