package ixvelio.app.remove.melvovan.screen.editor.common

import ixvelio.app.remove.melvovan.data.template.JsonParcelable

/**
 * Where a layer sits on the canvas: its centre as fractions of the canvas, its width and the
 * canvas size in the template's units, its rotation in degrees, its opacity and its flips
 * ([FLIP_X], [FLIP_Y] bits).
 */
data class LayerTransformInfo(
    val centerX: Float = 0.5f,
    val centerY: Float = 0.5f,
    val imageWidth: Float = 1000f,
    val rotation: Float = 0f,
    val alpha: Float = 1f,
    val aspectWidth: Int = 1000,
    val aspectHeight: Int = 1000,
    val flip: Int = 0,
) : JsonParcelable() {
    companion object {
        const val FLIP_X = 1
        const val FLIP_Y = 2

        @JvmField
        val CREATOR = creator<LayerTransformInfo>()
    }
}
