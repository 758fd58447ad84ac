/*
 * Lays out a close icon, a title that fills the remaining width, and an apply icon in one
 * vertically centred row. The host sets the handlers and the title.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R

/** The bar above a tool's menu: close drops the tool's changes, apply keeps them. */
class ToolActionBarView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val btnClose = ImageView(context).apply { setImageResource(R.drawable.ic_close); contentDescription = "Close" }
    val title = TextView(context).apply { gravity = Gravity.CENTER }
    val btnApply = ImageView(context).apply { setImageResource(R.drawable.ic_check); contentDescription = "Apply" }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(btnClose)
        // Zero width with weight 1 lets the title take all the space left by the two icons, which
        // keeps the icons at the edges.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(btnApply)
    }

    fun setTitle(titleRes: Int) = title.setText(titleRes)

    /**
     * Each call replaces the close button's previous handler.
     */
    fun setOnCloseClickListener(listener: () -> Unit) = btnClose.setOnClickListener { listener() }

    fun setOnApplyClickListener(listener: () -> Unit) = btnApply.setOnClickListener { listener() }
}
