/*
 * Draws a card with a centred plus sign in 20 sp text, used as the colour list's item for adding a
 * colour.
 */
package ixvelio.app.remove.screen.photoeditor.text.input

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView
import androidx.cardview.widget.CardView

/** The colour list's item that opens the colour picker. */
class TextAddColorItemView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null) :
    CardView(context, attributeSet) {
    init {
        addView(TextView(context).apply { text = "+"; gravity = Gravity.CENTER; textSize = 20f })
    }
}
