package ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** Drives the parameters of one layer filter from a slider progress of 0..100. */
abstract class AdjustmentController(@JvmField val filter: GPUImageFilter) {

    abstract fun applyProgress(progress: Int)

    companion object {
        /** Progress 0..100 onto [start]..[end]: 50 over -1..1 gives 0. */
        @JvmStatic
        fun mapProgress(progress: Int, start: Float, end: Float): Float = (end - start) * progress / 100f + start
    }
}
