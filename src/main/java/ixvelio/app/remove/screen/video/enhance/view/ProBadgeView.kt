package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible

/** The "PRO" mark beside the trimmer's limit, shown to free users (premium has the longer limit). */
class ProBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun setPro(pro: Boolean) {
        isVisible = !pro
    }
}
