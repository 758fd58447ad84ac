package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import ixvelio.app.remove.R

/** The "generate more" button under the generated backgrounds: how many more it makes, shown once a batch is done. */
class GenerateMoreView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        setPadding(0, 32, 0, 32)
        setTextColor(0xFF1565C0.toInt())
    }

    fun setNumGenMore(count: Int) {
        text = context.getString(R.string.layer_generate_more, count)
    }

    fun setShowGenMore(show: Boolean) {
        visibility = if (show) VISIBLE else GONE
    }
}
