/*
 * Applies a text style state to the editor screen, or stores a list through a property reference,
 * depending on kind. With kind 0 the receiver is an EditorTextInputActivity and the first argument
 * is a TextStyleUiState. Each field is pushed to its control (font and color controllers, sliders,
 * toggle buttons) and then rendered on the edit text as typeface, spacing, gravity, line height,
 * paint flags, colors, stroke and shadow. The activity's selectedTab field carries the base line
 * height from one call to the next.
 */
package ixvelio.app.remove.screen.preview.addtext

import android.graphics.Color
import android.graphics.Paint
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import kotlin.reflect.KMutableProperty0

/**
 * The reflection metadata names updateUi on EditorTextInputActivity unless kind is 1, and set on
 * KMutableProperty0 when it is 1. The receiver passed in must match the kind, because invoke casts
 * it accordingly.
 */
class EditorUiBinder(
    receiver: Any?,
    val kind: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(2, receiver, (if (kind != 1) EditorTextInputActivity::class.java else KMutableProperty0::class.java), (if (kind != 1) "updateUi" else "set"), (if (kind != 1) "updateUi(Lixvelio/app/remove/screen/preview/addtext/TextStyleUiState;)V" else "set(Ljava/lang/Object;)V"), 4), (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p1_1: Any?): Any? {
        when (kind) {
            0 -> {
                // p1 must be a TextStyleUiState, or this cast throws.
                val it = p1 as TextStyleUiState
                (this.receiver as EditorTextInputActivity).fontController.setSelectedFont(it.font)
                val letterSpacing = it.spacing
                (this.receiver as EditorTextInputActivity).binding.letterSpacingSlider.value = letterSpacing.toFloat()
                val lineHeight = it.lineHeight
                (this.receiver as EditorTextInputActivity).binding.lineHeightSlider.value = lineHeight.toFloat()
                val textAlignment = it.textAlignment
                // Each alignment button is selected only when the state holds its own value, so at
                // most one of the three is selected.
                val alignLeftSelected = textAlignment == TextAlignment.LEFT
                (this.receiver as EditorTextInputActivity).binding.alignLeft.isSelected = alignLeftSelected
                val alignCenterSelected = textAlignment == TextAlignment.CENTER
                (this.receiver as EditorTextInputActivity).binding.alignCenter.isSelected = alignCenterSelected
                val alignRightSelected = textAlignment == TextAlignment.RIGHT
                (this.receiver as EditorTextInputActivity).binding.alignRight.isSelected = alignRightSelected
                val boldSelected = it.isBold
                (this.receiver as EditorTextInputActivity).binding.boldButton.isSelected = boldSelected
                val italicSelected = it.isItalic
                (this.receiver as EditorTextInputActivity).binding.italicButton.isSelected = italicSelected
                val underlineSelected = it.isUnderline
                (this.receiver as EditorTextInputActivity).binding.underlineButton.isSelected = underlineSelected
                val strikeSelected = it.isStrikeThrough
                (this.receiver as EditorTextInputActivity).binding.strikeButton.isSelected = strikeSelected
                val textOpacity = it.textOpacity
                (this.receiver as EditorTextInputActivity).binding.textOpacitySlider.value = textOpacity.toFloat()
                val strokeC = it.strokeColor
                (this.receiver as EditorTextInputActivity).strokeColorController.setSelectedItem(strokeC)
                val strokeOpacity = it.strokeOpacity
                (this.receiver as EditorTextInputActivity).binding.strokeOpacitySlider.value = strokeOpacity.toFloat()
                val strokeWidth = it.strokeSize
                (this.receiver as EditorTextInputActivity).binding.strokeWidthSlider.value = strokeWidth.toFloat()
                val shadowC = it.shadowColor
                (this.receiver as EditorTextInputActivity).shadowColorController.setSelectedItem(shadowC)
                val shadowOpacity = it.shadowOpacity
                (this.receiver as EditorTextInputActivity).binding.shadowOpacitySlider.value = shadowOpacity.toFloat()
                val shadowBlur = it.shadowBlur
                (this.receiver as EditorTextInputActivity).binding.shadowBlurSlider.value = shadowBlur.toFloat()
                val shadowAngle = it.shadowAngle
                (this.receiver as EditorTextInputActivity).binding.shadowAngleSlider.value = shadowAngle.toFloat()
                val shadowDistance = it.shadowDistance
                (this.receiver as EditorTextInputActivity).binding.shadowDistanceSlider.value = shadowDistance.toFloat()
                // The typeface is reloaded from the font resource id on every call. The branches
                // pass style 1 for bold only, 2 for italic only and 3 for both; with neither, the
                // plain typeface is set.
                val tmpTypeface = ResourcesCompat.getFont((this.receiver as EditorTextInputActivity), it.font)
                val editText = (this.receiver as EditorTextInputActivity).binding.edtText
                if (boldSelected && !italicSelected) {
                    editText.setTypeface(tmpTypeface, 1)
                } else if (italicSelected && !boldSelected) {
                    editText.setTypeface(tmpTypeface, 2)
                } else if (boldSelected && italicSelected) {
                    editText.setTypeface(tmpTypeface, 3)
                } else {
                    editText.typeface = tmpTypeface
                }
                // The slider value is divided by 10 to give the letter spacing, so a slider value
                // of 5 becomes 0.5.
                editText.letterSpacing = letterSpacing.toFloat() / 10f
                val gravity = when (textAlignment) {
                    TextAlignment.START -> {
                        8388611
                    }

                    TextAlignment.END -> {
                        8388613
                    }

                    TextAlignment.CENTER -> {
                        17
                    }
                }
                editText.gravity = gravity
                // At 100 the line spacing is reset and the plain pixel line height is stored in
                // selectedTab as the base. Other
                // values scale that stored base, so a base of 60 px at 150 gives 90 px, truncated
                // by integer division.
                if (lineHeight == 100) {
                    editText.setLineSpacing(0f, 1f)
                    (this.receiver as EditorTextInputActivity).selectedTab = editText.lineHeight
                } else {
                    val lineHeightPx = ((this.receiver as EditorTextInputActivity).selectedTab * lineHeight) / 100
                    TextViewCompat.setLineHeight((this.receiver as EditorTextInputActivity).binding.edtText, lineHeightPx)
                }
                // Each flag is added when selected and masked out otherwise, leaving the other
                // paint flags unchanged. The clear only runs when the flag is present.
                if (underlineSelected) {
                    editText.paintFlags = (editText.paintFlags or Paint.UNDERLINE_TEXT_FLAG)
                } else if ((editText.paintFlags and Paint.UNDERLINE_TEXT_FLAG) > 0) {
                    editText.paintFlags = editText.paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
                }
                if (strikeSelected) {
                    editText.paintFlags = (editText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)
                } else if ((editText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG) > 0) {
                    editText.paintFlags = editText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                // A null text color leaves both the current color and the picker selection as they
                // are. A non-null color must be a string that Color.parseColor accepts, or the
                // call throws.
                val textColor = it.textColor
                if (textColor != null) {
                    (this.receiver as EditorTextInputActivity).colorController.setSelectedItem(textColor)
                    (this.receiver as EditorTextInputActivity).binding.edtText.setTextColor(Color.parseColor(textColor))
                }
                // The opacity becomes the alpha byte in the top 8 bits: 100 gives 255, and 50
                // gives 127 after 127.5 is truncated. The RGB part is read from currentTextColor,
                // which already holds any color set just above, so this step must come after that
                // one.
                var opacityHex = (textOpacity.toDouble() * 2.55).toInt().shl(24)
                opacityHex = opacityHex or (editText.currentTextColor and 0xff_ff_ff)
                editText.setTextColor(opacityHex)
                editText.setHintTextColor(opacityHex)
                // A null stroke color is passed on as null. The invalidate makes the view redraw
                // with the new stroke values.
                editText.strokeColor = if (strokeC != null) Color.parseColor(strokeC) else null
                editText.strokeOpacity = strokeOpacity.toFloat()
                editText.strokeWidth = strokeWidth.toFloat()
                editText.invalidate()
                if (shadowC != null) {
                    // The shadow alpha is built the same way as the text alpha, with the RGB taken
                    // from the parsed shadow color.
                    var shadowOpacityHex = (shadowOpacity.toDouble() * 2.55).toInt().shl(24)
                    shadowOpacityHex = shadowOpacityHex or (Color.parseColor(shadowC) and 0xff_ff_ff)
                    // The angle in degrees turns into an offset of length shadowDistance. At 0
                    // degrees with a distance of 10, the shadow shifts 10 px right; at 90 degrees
                    // it shifts 10 px down. Blur is divided by 10, so 50 gives a radius of 5.
                    val shadowAngleRad = Math.toRadians(shadowAngle.toDouble())
                    editText.setShadowLayer(
                        (shadowBlur.toFloat()) / 10f,
                        Math.cos(shadowAngleRad).toFloat() * shadowDistance.toFloat(),
                        Math.sin(shadowAngleRad).toFloat() * shadowDistance.toFloat(),
                        shadowOpacityHex
                    )
                } else {
                    // Without a shadow color, the shadow layer is cleared with a zero radius and a
                    // transparent color.
                    editText.setShadowLayer(0f, 0f, 0f, 0)
                }
                return Unit
            }

            else -> {
                // For any kind other than 0, p1 must be a List and the receiver a
                // KMutableProperty0. The list is stored as it is, without checking its element
                // type.
                val list = p1 as List<*>
                @Suppress("UNCHECKED_CAST")
                (this.receiver as KMutableProperty0<Any?>).set(list)
                return Unit
            }
        }
    }
}
