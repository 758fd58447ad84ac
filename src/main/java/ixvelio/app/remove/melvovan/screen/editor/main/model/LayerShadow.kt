package ixvelio.app.remove.melvovan.screen.editor.main.model

import android.graphics.Color

/**
 * The shadow under a layer: its colour, blur radius and opacity (0..100) and its offset in the
 * template's canvas units. [None] draws none.
 */
data class LayerShadow(
    val id: Int,
    val color: Int = Color.BLACK,
    val blur: Int = 8,
    val opacity: Int = 50,
    val distanceX: Float = 10f,
    val distanceY: Float = 10f,
) {
    companion object {
        @JvmField
        val None = LayerShadow(0, opacity = 0, distanceX = 0f, distanceY = 0f)
    }
}
