package ixvelio.app.remove.norvitra.screen.editor.preview.adjust

import androidx.annotation.DrawableRes
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** Told the slider's position (0..100 over the option's range) when the user moves it. */
fun interface AdjustOptionListener {
    fun onProgressChanged(progress: Int)
}

/**
 * One adjustment of the passport editor (brightness, contrast, ...): its filter, the slider's range
 * and current value, and who is told of a change.
 */
class AdjustOption(
    @JvmField val title: String,
    @DrawableRes @JvmField val icon: Int,
    @JvmField val filter: GPUImageFilter,
    @JvmField val min: Float = 0f,
    @JvmField val max: Float = 100f,
    @JvmField var value: Float = 50f,
) {
    @JvmField
    var listener: AdjustOptionListener? = null
}
