/*
 * Holds a text layer's content and style as an immutable parcelable value and lists the built-in
 * styles of the add-text dialog. A style is used by copying it with the typed text, size and
 * alignment, so the id stays that of the style. allCaps only takes effect when the dialog
 * uppercases the text on done.
 */
package ixvelio.app.remove.melvovan.screen.editor.common

import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import ixvelio.app.remove.melvovan.data.template.JsonParcelable

/**
 * A text and its style: [font] is a font family ("serif"), [textStyle] a Typeface style, the
 * size in the canvas units, colours as ARGB ints and [gravity] the alignment.
 */
data class TextItem(
    val id: String,
    val text: String = "",
    val textSize: Float = 40f,
    val font: String? = null,
    val textStyle: Int = Typeface.NORMAL,
    val textColor: Int = Color.BLACK,
    val allCaps: Boolean = false,
    val characterSpacing: Float = 0f,
    val backgroundColor: Int = Color.WHITE,
    val gravity: Int = Gravity.CENTER,
) : JsonParcelable() {
    /**
     * defaultStyles makes new objects on each call; its twelve ids are all distinct, which the
     * lists rely on to key cells and to frame the style whose id matches.
     */
    companion object {
        @JvmField
        val CREATOR = creator<TextItem>()

        /** The built-in styles the add-text dialog offers. */
        fun defaultStyles(): List<TextItem> = listOf(
            TextItem("classic"),
            TextItem("bold", textStyle = Typeface.BOLD),
            TextItem("serif", font = "serif"),
            TextItem("serif_italic", font = "serif", textStyle = Typeface.BOLD_ITALIC, textColor = Color.parseColor("#FF6D4C41")),
            TextItem("mono", font = "monospace", textColor = Color.parseColor("#FF1565C0")),
            TextItem("light", textColor = Color.WHITE, backgroundColor = Color.DKGRAY),
            TextItem("headline", textStyle = Typeface.BOLD, allCaps = true, characterSpacing = 0.1f),
            TextItem("condensed", font = "sans-serif-condensed", textColor = Color.parseColor("#FFC62828")),
            TextItem("cursive", font = "cursive", textColor = Color.parseColor("#FFAD1457")),
            TextItem("casual", font = "casual", textColor = Color.parseColor("#FF2E7D32")),
            TextItem("neon", textStyle = Typeface.BOLD, textColor = Color.parseColor("#FF00E5FF"), backgroundColor = Color.BLACK),
            TextItem("gold", font = "serif", textStyle = Typeface.BOLD, textColor = Color.parseColor("#FFFFB300"), backgroundColor = Color.DKGRAY),
        )
    }
}
