package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import quality.VideoExportQuality

/** The icon of the result's quality; tapping it switches to the other quality. */
class QualityOptionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var quality = VideoExportQuality.QUALITY_FHD
    private var listener: ((Any?) -> Unit)? = null

    init {
        setOnClickListener {
            quality = VideoExportQuality.entries[(quality.ordinal + 1) % VideoExportQuality.entries.size]
            listener?.invoke(quality)
        }
    }

    fun setQualityIcon(resId: Int) = setImageResource(resId)

    /** [listener] hears the newly chosen VideoExportQuality. */
    fun setOnOptionChangeListener(listener: (Any?) -> Unit) {
        this.listener = listener
    }
}
