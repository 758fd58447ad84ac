/*
 * An editable text field that can draw an outline around its glyphs and mirrors a TextStyleUiState
 * onto its typeface, spacing, gravity, paint flags, colours and shadow. applyTextStyle stores the
 * stroke settings in public fields that onDraw reads on every pass. applyFont sets the base
 * typeface that later applyTextStyle calls reuse, so bold and italic are always applied over the
 * chosen font.
 */
package ixvelio.app.remove.screen.preview.addtext

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText

class OutlineEditText : AppCompatEditText {

    /**
     * Outline colour as an ARGB int, where null turns the outline pass off. Only its RGB bits are
     * used; the alpha comes from strokeOpacity.
     */
    var strokeColor: Int? = null
    var strokeOpacity = 100f
    var strokeWidth = 5f

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    /**
     * onDraw calls setTextColor, which would normally request another redraw. While this flag is
     * set, invalidate ignores those requests so drawing cannot loop.
     */
    private var drawing = false

    override fun invalidate() {
        if (drawing) return
        super.invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        drawing = true
        strokeColor?.let { strokeColor ->
            val c: Int
            // The text is drawn filled first, and the outline pass then draws over it.
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)
            c = currentTextColor
            paint.style = Paint.Style.STROKE
            paint.strokeWidth = strokeWidth
            // Opacity from 0 to 100 is scaled toward 255 and truncated, so 50 gives 127.
            val strokeAlpha = (strokeOpacity * 2.55).toInt()
            setTextColor((strokeAlpha shl 24) or (strokeColor and 0xFFFFFF))
            super.onDraw(canvas)
            // Restores the fill colour so currentTextColor and the next fill pass are unaffected
            // by the outline colour.
            setTextColor(c)
        } ?: let {
            paint.style = Paint.Style.FILL
            super.onDraw(canvas)
        }
        drawing = false
    }

    /** The font the text is set in; bold and italic are applied over it. */
    private var font: android.graphics.Typeface? = null

    /** Shows the text in the style being edited: font style, spacing, alignment, colours, stroke and shadow. */
    fun applyTextStyle(style: TextStyleUiState) {
        val typefaceStyle = (if (style.isBold) android.graphics.Typeface.BOLD else 0) or
            (if (style.isItalic) android.graphics.Typeface.ITALIC else 0)
        // The style bits are requested over the stored base font each time, so turning bold or
        // italic off rebuilds from that font. A null font uses the default typeface.
        setTypeface(font, typefaceStyle)
        // Spacing is in tenths of an em; line height in percent of the font's.
        letterSpacing = style.spacing / 10f
        // For example, lineHeight 120 gives a 1.2 line multiplier, and spacing 5 gives 0.5 em.
        setLineSpacing(0f, style.lineHeight / 100f)
        gravity = when (style.textAlignment) {
            ixvelio.app.remove.screen.preview.addtext.TextAlignment.START -> android.view.Gravity.START or android.view.Gravity.CENTER_VERTICAL
            ixvelio.app.remove.screen.preview.addtext.TextAlignment.END -> android.view.Gravity.END or android.view.Gravity.CENTER_VERTICAL
            ixvelio.app.remove.screen.preview.addtext.TextAlignment.CENTER -> android.view.Gravity.CENTER
        }
        // Each flag is set or cleared on its own, so all other paint flags are kept.
        paintFlags = paintFlags.let { if (style.isUnderline) it or Paint.UNDERLINE_TEXT_FLAG else it and Paint.UNDERLINE_TEXT_FLAG.inv() }
            .let { if (style.isStrikeThrough) it or Paint.STRIKE_THRU_TEXT_FLAG else it and Paint.STRIKE_THRU_TEXT_FLAG.inv() }
        // Opacities run from 0 to 100 and become the alpha byte (100 gives 255).
        val rgb = style.textColor?.let { android.graphics.Color.parseColor(it) } ?: currentTextColor
        // A null textColor keeps the current RGB and only changes its alpha.
        setTextColor((Math.round(style.textOpacity * 2.55f) shl 24) or (rgb and 0xFFFFFF))
        // Color.parseColor throws IllegalArgumentException for a string it cannot read.
        strokeColor = style.strokeColor?.let { android.graphics.Color.parseColor(it) }
        strokeOpacity = style.strokeOpacity
        strokeWidth = style.strokeSize
        val shadow = style.shadowColor
        if (shadow != null) {
            // The angle in degrees sets the offset direction; 0 points right and 90 points down,
            // since screen y grows downward. For example, 65 at distance 20 gives dx about 8.45
            // and dy about 18.13.
            val radians = Math.toRadians(style.shadowAngle.toDouble())
            val color = (Math.round(style.shadowOpacity * 2.55f) shl 24) or (android.graphics.Color.parseColor(shadow) and 0xFFFFFF)
            // The blur is divided by ten for the radius, so 50 gives 5.
            setShadowLayer(style.shadowBlur / 10f, Math.cos(radians).toFloat() * style.shadowDistance, Math.sin(radians).toFloat() * style.shadowDistance, color)
        } else {
            // A zero radius clears any shadow left from an earlier style.
            setShadowLayer(0f, 0f, 0f, 0)
        }
        // Setting the stroke fields does not redraw by itself, so a redraw is requested here.
        invalidate()
    }

    /** Sets the text in [fontModel]'s font, keeping bold and italic. */
    fun applyFont(fontModel: FontModel) {
        font = androidx.core.content.res.ResourcesCompat.getFont(context, fontModel.fontId)
        // The current typeface's style bits are kept so bold or italic already shown survive the
        // font change; with no typeface set, 0 is used.
        setTypeface(font, typeface?.style ?: 0)
    }
}
