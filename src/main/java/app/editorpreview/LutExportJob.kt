/*
 * Renders the image being edited through an optional LUT and an optional adjustment filter on the
 * GPU, saves the result to the cache and returns its file Uri. run loads a scaled bitmap, stacks
 * the filters into one group, applies them and writes the bitmap out. Any Exception along the way
 * is logged and makes run return null.
 */
package app.editorpreview

import android.graphics.Bitmap
import android.net.Uri
import app.media.editor.RemoveObjectConfigs
import app.ui.helpers.ComposeUiHelpers
import imaging.ImageUtils
import jp.co.cyberagent.android.gpuimage.GPUImage
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter
import loader.RemoteBitmaps
import policy.DimensionPolicy
import ixvelio.app.remove.network.model.LUTItem
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustState
import java.io.File

class LutExportJob(
    private val model: EditorPreviewViewModel,
    private val lutItem: LUTItem?,
    private val initialAdjustment: AdjustState?,
    private val initialSettings: FilterState,
) {

    suspend fun run(): Uri? {
        var uri: Uri? = null
        try {
            val editingUri = model.uiState.value.editingUri
            // The longest side allowed: Int.MAX_VALUE when the dimension policy is unlimited,
            // otherwise the configured highDimension, or 1920 when that is null.
            val dim = if (DimensionPolicy.isUnlimited()) {
                Int.MAX_VALUE
            } else {
                RemoveObjectConfigs.current().highDimension ?: 1920
            }
            val localBitmap: Bitmap? = model.bitmapHandler.loadScaled(editingUri, dim)
            val localLayers = buildList<GPUImageFilter> {
                if (lutItem != null) {
                    val lutFilter = GPUImageLookupFilter()
                    val res = RemoteBitmaps.fetch(model.context, Uri.parse(lutItem.lutUrl))
                    lutFilter.setBitmap(res)
                    // The LUT strength is stored as a percentage
                    lutFilter.setIntensity(initialSettings.filterValue / 100.0f)
                    add(lutFilter)
                }
                if (initialAdjustment != null) {
                    add(ImageUtils.buildAdjustmentFilter(initialAdjustment))
                }
            }
            // The group runs the filters in list order, so the LUT is applied before the
            // adjustment.
            val mvProcessor = GPUImageFilterGroup(localLayers)
            val filterCombiner = GPUImage(model.context)
            filterCombiner.setFilter(mvProcessor)
            val filteredBitmap = filterCombiner.getBitmapWithFilterApplied(localBitmap, true)
            // Frees the renderer's image once the filtered bitmap has been read.
            filterCombiner.deleteImage()
            // A null filtered bitmap throws here. The catch below logs it, so run returns null.
            val savedPath = model.bitmapHandler.saveToCache(filteredBitmap!!)
            // When saving gives no path, uri stays null.
            if (savedPath != null) {
                uri = Uri.fromFile(File(savedPath))
            }
        } catch (e: Exception) {
            ComposeUiHelpers.log(e)
        }
        return uri
    }
}
