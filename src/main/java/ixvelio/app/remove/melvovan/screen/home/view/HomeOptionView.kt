package ixvelio.app.remove.melvovan.screen.home.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A home option; its click listener is kept so that its parts can forward clicks to it. */
class HomeOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private var clickListener: OnClickListener? = null

    fun getClickListener(): OnClickListener? = clickListener

    override fun setOnClickListener(l: OnClickListener?) {
        clickListener = l
        super.setOnClickListener(l)
    }
}
