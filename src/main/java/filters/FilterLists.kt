package filters

import imaging.ImageUtils
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/** The adjust tool's values as GPU filters. */
object FilterLists {
    /** Whether any adjustment value is set. */
    @JvmStatic
    fun hasItems(adjust: AdjustState?): Boolean = !adjust?.adjustValues.isNullOrEmpty()

    /** The adjustments as one filter group (see ImageUtils.buildAdjustmentFilter). */
    @JvmStatic
    fun toFilterGroup(adjust: AdjustState?): GPUImageFilter = ImageUtils.buildAdjustmentFilter(adjust!!)
}
