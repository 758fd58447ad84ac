/*
 * SnapPhotoEditorView hosts three editing surfaces from one inflated layout: a crop view, a GPU
 * filter view and the graphics view. setTool shows only the surface for the current tool. Image
 * input goes to all three, with setImageUri feeding the crop and graphics views and setImageBitmap
 * the filter view. captureToolBitmap asks the active tool's surface for its result, so it gives a
 * useful bitmap only for the tool that was set and loaded.
 */
package ixvelio.app.remove.screen.photoeditor.view

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import ui.binding.SnapPhotoEditorViewBinding
import ixvelio.app.remove.screen.photoeditor.crop.CropRatio
import ixvelio.app.remove.screen.photoeditor.navigation.EditorTool
import app.editor.compose.isCropScreen
import app.editor.compose.isStickersOrText
import timber.log.Timber
import vo.applyCropRatio
import vs.StickerListener

class SnapPhotoEditorView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {

    private val binding =
        SnapPhotoEditorViewBinding.inflate(LayoutInflater.from(context), this)
    private val filterView get() = binding.filterView
    val graphicView get() = binding.graphicView
    private val cropImageView get() = binding.cropImageView

    val filter get() = filterView.filter

    /**
     * Capturing the current image with applied effects
     */
    fun captureToolBitmap(tool: EditorTool, originalBitmap: Bitmap): Bitmap? {
        return try {
            when {
                tool.isCropScreen -> cropImageView.getCroppedImage()

                listOf(EditorTool.FILTER, EditorTool.ADJUST).contains(tool) ->
                    filterView.applyFilter(originalBitmap)

                tool.isStickersOrText -> graphicView.mergeGraphics(originalBitmap)

                else -> null
            }
        } catch (ex: Exception) {
            Timber.e(ex)
            null
        }
    }

    fun setCropOption(cropItem: CropRatio) {
        cropImageView.applyCropRatio(cropItem)
    }

    fun setFilter(value: GPUImageFilter?) {
        filterView.filter = value
    }

    fun setGraphicListener(listener: StickerListener) {
        graphicView.setListener(listener)
    }

    fun setImageBitmap(bitmap: Bitmap?) {
        filterView.setImage(bitmap)
    }

    fun setImageUri(uri: Uri?) {
        "SnapPhotoEditorView - setImageUri() - ${uri?.path}".run {
            Timber.tag("LogService")
            Timber.d(this)
        }

        if (cropImageView.imageUri == null) {
            // the crop view only loads an image while it has none
            cropImageView.setImageUriAsync(uri)
        }
        // The graphics view takes the new URI on every call, even when the crop view keeps its
        // earlier image.
        graphicView.setImageURI(uri)
    }

    fun setTool(tool: EditorTool) {
        // Filter and Adjust share the filter view; crop visibility checks CROP directly, while
        // capture uses isCropScreen.
        cropImageView.isVisible = tool == EditorTool.CROP
        filterView.isVisible = listOf(EditorTool.FILTER, EditorTool.ADJUST).contains(tool)
        graphicView.isVisible = tool.isStickersOrText
    }
}
