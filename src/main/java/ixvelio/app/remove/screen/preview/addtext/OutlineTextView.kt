/*
 * A read-only text view with the same outline drawing. With strokeColor set, each onDraw paints
 * the text filled, then again as a stroke of strokeWidth in strokeColor at strokeOpacity, and then
 * restores the text colour. The drawing flag drops the redraw requests that setTextColor makes
 * during that pass. With no strokeColor, only the filled text is drawn.
 */
package ixvelio.app.remove.screen.preview.addtext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class OutlineTextView : AppCompatTextView {

    var strokeColor: Int? = null
    var strokeOpacity = 100f
    var strokeWidth = 5f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private var drawing = false

    override fun invalidate() {
        if (drawing) return
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        drawing = true

        strokeColor?.let { strokeColor ->
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)
            val c = currentTextColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            // Opacity from 0 to 100 is scaled and truncated to an alpha byte, so 50 gives 127.
            val strokeAlpha = (strokeOpacity * 2.55).toInt()
            setTextColor((strokeAlpha shl 24) or (strokeColor and 0xFFFFFF))
            super.onDraw(canvas)
            setTextColor(c)
        } ?: let {
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)
        }
        drawing = false
    }
}
