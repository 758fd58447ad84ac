/*
 * Builds one equal-width TextView per quality and keeps the choice in selectedQuality. Its setter
 * marks the chosen view selected at full alpha and dims the other to half. Clicks set the
 * property, and getCurrentQuality reads it.
 */
package ixvelio.app.remove.screen.video.enhance.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import ixvelio.app.remove.R
import quality.VideoExportQuality

/** The choice of the enhanced video's quality (FHD or 2K); FHD at first. */
class QualitySelectorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    var selectedQuality = VideoExportQuality.QUALITY_FHD
        set(value) {
            field = value
            options.forEach { (quality, view) -> view.isSelected = quality == value; view.alpha = if (quality == value) 1f else 0.5f }
        }

    private val options = listOf(
        VideoExportQuality.QUALITY_FHD to R.string.common_fhd_quality,
        VideoExportQuality.QUALITY_2K to R.string.common_2k_quality,
    ).map { (quality, label) ->
        quality to TextView(context).apply {
            setText(label)
            gravity = Gravity.CENTER
            setTextColor(0xFFFFFFFF.toInt())
            // These padding values are raw pixels, not dp.
            setPadding(32, 24, 32, 24)
            setOnClickListener { selectedQuality = quality }
            addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    init {
        // The property's initial value does not pass through the setter, so this assignment draws
        // the first highlight once options exists.
        selectedQuality = VideoExportQuality.QUALITY_FHD
    }

    fun getCurrentQuality(): VideoExportQuality = selectedQuality
}
