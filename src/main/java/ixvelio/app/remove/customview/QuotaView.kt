package ixvelio.app.remove.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import ixvelio.app.remove.R

/** The uses of an AI tool left today; once they run out, a tap asks for more (premium). */
class QuotaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    /** Told when the user asks for more uses. */
    fun interface Callbacks {
        fun onGetMoreClick()
    }

    private var callbacks: Callbacks? = null

    init {
        setTextColor(context.getColor(R.color.text_primary))
        setOnClickListener { callbacks?.onGetMoreClick() }
    }

    fun setCallbacks(callbacks: Callbacks?) {
        this.callbacks = callbacks
    }

    /** [quota] uses left (null: the tool has no limit); [quotaLimit] tells that the limit is reached. */
    fun bind(quota: Int?, quotaLimit: Boolean) {
        visibility = if (quota == null) View.GONE else View.VISIBLE
        text = if (quotaLimit) context.getString(R.string.quota_get_more) else context.getString(R.string.quota_left, quota ?: 0)
    }
}
