/*
 * Renders a text item into a bitmap sized to its widest line and its laid-out height, and hands it
 * to the layer. bindItem draws again only when the text item differs from the last one drawn or no
 * bitmap exists yet. Otherwise it only reapplies the layer's look to the bitmap it already has.
 */
package app.editor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Typeface
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.view.Gravity
import app.layer.LayerWrapperView
import app.menu.LayerItem
import ixvelio.app.remove.melvovan.screen.editor.common.TextItem
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuTextItem
import kotlin.math.ceil

/** A text layer: its text drawn into an image, one canvas unit a pixel. */
class TextWrapperView(context: Context) : LayerWrapperView(context) {
    private var drawnItem: TextItem? = null

    override fun bindItem(item: LayerItem) {
        val textItem = (item as EditorMenuTextItem).textItem
        if (textItem == drawnItem && bitmap != null) return applyLook(item)
        drawnItem = textItem
        setWrapperBitmap(render(textItem))
    }

    companion object {
        /** [item]'s text in its font, size, spacing and colour, each line aligned as the item says. */
        fun render(item: TextItem): Bitmap {
            val paint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply {
                textSize = item.textSize
                color = item.textColor
                typeface = Typeface.create(item.font, item.textStyle)
                letterSpacing = item.characterSpacing
            }
            // Empty text becomes one space, so lines() yields a line to measure and the layout has
            // a line height.
            val text = (if (item.allCaps) item.text.uppercase() else item.text).ifEmpty { " " }
            // The widest line is rounded up, and coerceAtLeast(1) keeps the width at the one pixel
            // createBitmap needs at least.
            val width = text.lines().maxOf { ceil(paint.measureText(it)).toInt() }.coerceAtLeast(1)
            val alignment = when (item.gravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.START, Gravity.LEFT -> Layout.Alignment.ALIGN_NORMAL
                Gravity.END, Gravity.RIGHT -> Layout.Alignment.ALIGN_OPPOSITE
                else -> Layout.Alignment.ALIGN_CENTER
            }
            // The layout is as wide as the widest line, so lines should not wrap, and the
            // alignment only shifts shorter lines within that width.
            val layout = StaticLayout.Builder.obtain(text, 0, text.length, paint, width).setAlignment(alignment).build()
            val bitmap = Bitmap.createBitmap(width, layout.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            layout.draw(Canvas(bitmap))
            return bitmap
        }
    }
}
