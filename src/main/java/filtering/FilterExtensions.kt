package filtering

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter

/** True for the entry that leaves the image unfiltered. */
fun FilterItem?.isOriginal(): Boolean = this == null || (filterType == null && adjustKind == null)

/** A filter entry always changes the image; an adjustment only away from 0. */
val FilterItem.hasEffect: Boolean
    get() = filterType != null || (adjustKind != null && value != 0f)

fun List<FilterItem>.hasEffects(): Boolean = any { it.hasEffect }

/** The GPUImage filter of one entry at its value, or null when it has no effect. */
fun FilterItem.toImageFilter(): GPUImageFilter? {
    if (!hasEffect) return null
    filterType?.let { return it.create(value) }
    // An adjustment's value runs from minValue to maxValue; p is it as a fraction of 100.
    val p = value / 100f
    return adjustKind?.also { filter ->
        when (filter) {
            is GPUImageBrightnessFilter -> filter.setBrightness(p * 0.5f)
            is GPUImageContrastFilter -> filter.setContrast(1f + p * 0.5f)
            is GPUImageSaturationFilter -> filter.setSaturation(1f + p)
            is GPUImageWhiteBalanceFilter -> filter.setTemperature(5000f + p * 2000f)
            is GPUImageVignetteFilter -> filter.setVignetteStart(0.75f - p * 0.5f)
            is GPUImageSharpenFilter -> filter.setSharpness(p * 4f)
        }
    }
}

/** The entries' filters applied one after another. */
fun List<FilterItem>.toImageFilter(): GPUImageFilter {
    val filters = mapNotNull { it.toImageFilter() }
    return filters.singleOrNull() ?: GPUImageFilterGroup(filters)
}
