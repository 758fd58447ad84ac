package ixvelio.app.remove.norvitra.screen.editor.preview.adjust

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** Sets the parameters of one GPUImage filter of the passport editor from a value of 0..100. */
abstract class BaseAdjustment(@JvmField val filter: GPUImageFilter) {

    abstract fun applyValue(value: Int)

    /** [value] of 0..100 onto [min]..[max]: 50 over -1..1 gives 0. */
    fun scale(value: Int, min: Float, max: Float): Float = (max - min) * value / 100f + min
}
