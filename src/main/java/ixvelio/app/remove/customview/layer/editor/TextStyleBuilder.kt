package ixvelio.app.remove.customview.layer.editor

/**
 * A text style of the editor's text menu: its size in sp and colour; [text] is set when the style
 * comes back from the text input with the words to show.
 */
data class TextStyleBuilder(
    val id: String,
    val textSize: Float,
    val textColor: Int,
    val text: String? = null,
)
