package ixvelio.app.remove.screen.photoeditor.filter

import imagefilter.FilterType
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter

/**
 * One entry of the filter or adjust menu. A filter entry names its [filterType] and a strength
 * [value] from 0 to 100; an adjustment carries its own GPUImage filter ([adjustKind]) and a
 * [value] between [minValue] and [maxValue], where 0 leaves the image as it is.
 */
open class FilterItem(
    val id: String,
    val adjustKind: GPUImageFilter?,
    val icon: Int,
    val titleRes: Int,
    val minValue: Float = -100f,
    val maxValue: Float = 100f,
    var value: Float = 0f,
) {
    var filterType: FilterType? = null
        private set

    constructor(titleResName: String, titleRes: Int, filterType: FilterType?, value: Float) :
        this(titleResName, null, 0, titleRes, 0f, 100f, value) {
        this.filterType = filterType
    }

    val titleResName: String get() = id

    /** Key of this entry's rendered preview. */
    val key: String get() = id

    override fun equals(other: Any?): Boolean =
        other is FilterItem && other.javaClass == javaClass && other.id == id && other.value == value

    override fun hashCode(): Int = id.hashCode() * 31 + value.hashCode()

    override fun toString() = "${javaClass.simpleName}($id, $value)"

    /** Extra settings this entry can be tuned with (shown as a settings icon when selected); none by default. */
    @JvmField
    var settings: Any? = null
}
