/*
 * Stacks the GPU-filtered preview, a layer of text and sticker graphics, the original image and a
 * mask inside a zoomable layout. setPreviewImage loads the preview, reads the image's pixel size
 * with EXIF rotation applied, fits the graphic layer to that aspect ratio and remembers the size.
 * renderToBitmap later draws every graphic onto a bitmap of that remembered size, so it returns
 * null until a preview size has been read. setOriginalImage records the URI that setPreviewImage
 * compares against to decide whether the original stays visible.
 */
package ixvelio.app.remove.screen.preview.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.media.ExifInterface
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.doOnNextLayout
import androidx.core.view.isVisible
import ui.binding.EditorCanvasViewBinding
import bindingutils.ViewBindingUtils
import coil.load
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter
import app.remove.graphic.GraphicView
import vs.StickerListener
import ixvelio.app.remove.R
import ixvelio.app.remove.customview.SnapGPUImageView
import ixvelio.app.remove.customview.SnapZoomLayout
import ixvelio.app.remove.screen.photoeditor.view.EditorGraphicView
import app.ui.helpers.fitViewToAspectRatio
import selection.SelectedText
import app.remove.graphic.TextGraphicView
import ixvelio.app.remove.screen.preview.addtext.EditorTextStyle

class EditorCanvasView(context: Context, attr: AttributeSet?) : SnapZoomLayout(context, attr, 0) {

    @JvmField val binding: EditorCanvasViewBinding
    /**
     * Holds the oriented width and height of the preview. Only setPreviewImage sets it, and only
     * when the size could be read; it is also the output size of renderToBitmap.
     */
    private var imageSize: Pair<Int, Int>? = null
    var imageUri: Uri? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.editor_canvas_view, this, true)
        val editorCanvas = ViewBindingUtils.findChildViewById(R.id.editor_canvas, this) as SnapGPUImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.editor_canvas))
        val graphicView = ViewBindingUtils.findChildViewById(R.id.graphic_view, this) as EditorGraphicView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.graphic_view))
        val imOrigin = ViewBindingUtils.findChildViewById(R.id.im_origin, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.im_origin))
        val mask = ViewBindingUtils.findChildViewById(R.id.mask, this) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.mask))
        binding = EditorCanvasViewBinding(this, editorCanvas, graphicView, imOrigin, mask)
    }

    val selectedText: SelectedText?
        get() = (binding.graphicView as EditorGraphicView).getSelectedText()?.let { SelectedText(it.first, it.second) }

    fun setOriginalImage(imageUri: Uri) {
        // The URI is stored before loading so that a later setPreviewImage with a different URI
        // can hide this original.
        this.imageUri = imageUri
        (this.binding.imOrigin as ImageView).load(imageUri)
    }

    fun setPreviewImage(uri: Uri) {
        (this.binding.editorCanvas as SnapGPUImageView).setImage(uri)
        // A preview equal to the original leaves the original's visibility as it is, while any
        // other URI hides it.
        if (imageUri != uri)
            (this.binding.imOrigin as ImageView).isVisible = false
        // find alspect ratio
        val size: Pair<Int, Int>? = try {
            context.run {
                val bitmapOptions = BitmapFactory.Options()
                // Only the header is decoded, which fills outWidth and outHeight without
                // allocating pixels. That spends the stream, which is why the EXIF read opens a
                // second one.
                bitmapOptions.inJustDecodeBounds = true
                val boundsStream = contentResolver.openInputStream(uri) ?: return@run null
                BitmapFactory.decodeStream(boundsStream, null, bitmapOptions)
                boundsStream.close()
                val photoW = bitmapOptions.outWidth
                val photoH = bitmapOptions.outHeight
                val exifStream = contentResolver.openInputStream(uri) ?: return@run null
                // Orientations that turn the image a quarter turn swap the axes. A 4000x3000 file
                // tagged ROTATE_90 yields (3000, 4000), while a missing or other tag keeps (4000,
                // 3000).
                val result = exifStream.use { stream -> when (ExifInterface(stream).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED)) {
                    ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_ROTATE_270,
                    ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_TRANSVERSE -> Pair(photoH, photoW)
                    else -> Pair(photoW, photoH)
                } }
                exifStream.close()
                result
            }
        } catch (ex: Exception) {
            // Any failure, such as an unreadable URI, skips the fit and keeps the previous
            // imageSize.
            null
        }
        if (size != null) {
            val (w, h) = size
            // The aspect ratio is w / h, e.g. 3000 / 4000 = 0.75. The width and height are this
            // view's size, so before the first layout pass the fit waits for it.
            val fit = { _: android.view.View -> fitViewToAspectRatio((binding.graphicView as EditorGraphicView).graphicContainer, w.toFloat() / h, width, height, 0f) }
            // Before the first layout, width and height are still 0, so the fit runs on the next
            // layout instead.
            if (isLaidOut) fit(this) else doOnNextLayout(fit)
            imageSize = size
        }

    }

    fun setMaskBitmap(bitmap: Bitmap?) {
        (this.binding.mask as ImageView).setImageBitmap(bitmap)
        // Showing a mask always hides the original, even when the bitmap is null.
        setOriginalImageVisible(false)
    }

    fun setOriginalImageVisible(isVisible: Boolean) {
        (binding.imOrigin as ImageView).isVisible = isVisible
    }

    fun setMaskVisible(isVisible: Boolean) {
        (binding.mask as ImageView).isVisible = isVisible
    }

    fun setGpuImageFilter(filter: GPUImageFilter?) {
        (this.binding.editorCanvas as SnapGPUImageView).setFilter(filter)
    }

    fun setGraphicListener(listener: StickerListener) {
        (binding.graphicView as EditorGraphicView).setListener(listener)
    }

    fun setImage(bitmap: Bitmap) {
        (this.binding.editorCanvas as SnapGPUImageView).setImage(bitmap)
    }

    fun setInteractive(isInteractive: Boolean) {
        // Any exception from the zoom calls is swallowed, and the settings made before it stay in
        // place.
        runCatching {
            if (isInteractive) {
                setHasClickableChildren(false)
                setZoomEnabled(true)
                setFlingEnabled(true)
                setScrollEnabled(true)
                setOneFingerScrollEnabled(true)
            } else {
                // Leaving interactive mode first zooms back to 1, so the content is not left
                // magnified while gestures are off.
                zoomTo(1f, true)
                setHasClickableChildren(true)
                setZoomEnabled(false)
                setFlingEnabled(false)
                setScrollEnabled(false)
                setOneFingerScrollEnabled(false)
            }
        }
    }

    /**
     * Produces only the overlay graphics, drawn on a blank transparent ARGB_8888 bitmap the size
     * of the image; the photo itself is not included. Returns null while imageSize is unknown.
     */
    fun renderToBitmap(): Bitmap? {
        return imageSize?.let { (w, h) ->
            val graphicView = binding.graphicView as EditorGraphicView
            val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            graphicView.graphicContainer.children.toList().filterIsInstance<GraphicView>().forEach { graphic ->
                val graphicBitmap = graphic.bitmap
                // Graphics without a bitmap are skipped rather than drawn empty.
                if (graphicBitmap != null) {
                    graphicView.drawGraphic(canvas, graphicBitmap, graphic)
                }
            }
            bitmap
        }
    }

    /** The texts and stickers drawn at the image's size (see renderToBitmap). */
    fun captureBitmap(): Bitmap? = renderToBitmap()

    /** Shows the edited image (the preview) once it is known. */
    fun setImage(uri: Uri?) {
        if (uri != null) setPreviewImage(uri)
    }

    /**
     * Puts the screen's texts on the graphic layer: a text whose style id is already there is
     * restyled, a new one is added centred, and text graphics no longer listed are removed.
     */
    fun setOverlays(overlays: List<Pair<String, EditorTextStyle>>) {
        val graphicView = binding.graphicView as EditorGraphicView
        val texts = graphicView.graphicContainer.children.filterIsInstance<TextGraphicView>().toList()
        // Texts whose style id matches no overlay are removed. For example, on-screen ids a and b
        // with overlays b and c remove a, restyle b and add c.
        texts.filter { view -> overlays.none { it.second.id == view.editorTextStyle?.id } }
            .forEach { graphicView.removeGraphic(it) }
        overlays.forEach { (text, style) ->
            val view = texts.find { it.editorTextStyle?.id == style.id } ?: TextGraphicView(context).also {
                // -2 is WRAP_CONTENT, and the new text is centred in the graphic container.
                it.layoutParams = android.widget.FrameLayout.LayoutParams(-2, -2, android.view.Gravity.CENTER)
                it.id = generateViewId()
                graphicView.addGraphic(it)
            }
            view.applyStyle(text, style)
        }
    }
}
