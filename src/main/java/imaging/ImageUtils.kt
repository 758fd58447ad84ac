package imaging

import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter
import android.graphics.PointF

object ImageUtils {
    /**
     * The GPUImage chain for the adjust tool's values (each -100..100, 0 = unchanged), in the
     * order brightness, contrast, saturation, sharpen, warmth, vignette; unknown ids are skipped.
     */
    @JvmStatic
    fun buildAdjustmentFilter(adjust: AdjustState): GPUImageFilter = GPUImageFilterGroup(
        adjust.adjustValues.orEmpty().entries.sortedBy { ORDER.indexOf(it.key) }.mapNotNull { (id, value) ->
            when (id) {
                "brightness" -> GPUImageBrightnessFilter(value / 200f)
                "contrast" -> GPUImageContrastFilter(1f + value / 100f)
                "saturation" -> GPUImageSaturationFilter(1f + value / 100f)
                "sharpen" -> GPUImageSharpenFilter(value / 25f)
                "warmth" -> GPUImageWhiteBalanceFilter(5000f + value * 20f, 0f)
                "vignette" -> GPUImageVignetteFilter(PointF(0.5f, 0.5f), floatArrayOf(0f, 0f, 0f), 0.75f - value / 200f, 1f)
                else -> null
            }
        }
    )

    private val ORDER = listOf("brightness", "contrast", "saturation", "sharpen", "warmth", "vignette")

    /** Decodes an image the server sent as base64 (or names by uri); null when it can't be read. */
    @JvmStatic
    fun decodeBase64Bitmap(context: android.content.Context, base64: String): android.graphics.Bitmap? =
        BitmapUtils.loadBitmap(context, base64)
}
