/*
 * Lists the layer adjustments. Each pairs a title string, an icon, a neutral progress value and a
 * factory for the GPUImage filter it drives. Because each factory is a constructor reference,
 * every call to createFilter makes a new filter object.
 */
package ixvelio.app.remove.melvovan.screen.editor.main.model

import ixvelio.app.remove.R
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/** The adjustments of a layer: their title, icon, the filter they drive and their neutral progress. */
enum class AdjustType(val title: Int, val icon: Int, val neutral: Int, val createFilter: () -> GPUImageFilter) {
    /**
     * A neutral value of 50 is the midpoint of the 0..100 progress range that LayerAdjust applies
     * to the filter.
     */
    BRIGHTNESS(R.string.editor_tool_adjust_brightness, R.drawable.ic_brightness, 50, ::GPUImageBrightnessFilter),
    CONTRAST(R.string.editor_tool_adjust_contrast, R.drawable.ic_contrast, 50, ::GPUImageContrastFilter),
    SATURATION(R.string.editor_tool_adjust_saturation, R.drawable.ic_saturation, 50, ::GPUImageSaturationFilter),
    SHARPEN(R.string.editor_tool_adjust_sharpen, R.drawable.ic_sharpen, 50, ::GPUImageSharpenFilter),
    WARMTH(R.string.editor_tool_adjust_warmth, R.drawable.ic_warmth, 50, ::GPUImageWhiteBalanceFilter),
    /**
     * Vignette's neutral value is 0, the low end of the range, not the midpoint 50 used by every
     * other entry.
     */
    VIGNETTE(R.string.editor_tool_adjust_vignette, R.drawable.ic_vignette, 0, ::GPUImageVignetteFilter),
}
