package ixvelio.app.remove.screen.preview.addtext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class OutlineEditText : AppCompatEditText {

    var strokeColor: Int? = null
    var strokeOpacity = 100f
    var strokeWidth = 5f

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    private var drawing = false

    /**
     * setTextColor inside onDraw would schedule another draw. Ignoring invalidate while drawing
     * prevents an endless redraw loop.
     */
    override fun invalidate() {
        if (drawing) return
        super.invalidate()
    }

    /**
     * With a stroke colour, the fill is drawn first and the outline on top, then the original text
     * colour is restored.
     */
    override fun onDraw(canvas: Canvas) {
        drawing = true
        strokeColor?.let { strokeColor ->
            val c: Int
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)
            c = currentTextColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            // Maps opacity 0–100 to alpha 0–255, e.g. 50 gives 127.5, truncated to 127.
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
