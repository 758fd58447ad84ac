/*
 * Sends images to a remote image service and saves the base64 results as bitmap files. Enhancement
 * uploads one file with a fixed zoom factor. Background generation fits the aspect ratio to a
 * canvas, and scales the image and its mask to their placed size through scaleBitmapToUri. It then
 * uploads both with the placement numbers and wraps the saved result in an Image. Failed calls go
 * to handleErrorResult and yield null.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.core.graphics.scale
import app.editor2.PremiumViewModel
import app.media.editor.BitmapLoader
import form.FormFields
import java.io.File
import prefs.PreferenceStore
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.repository.SubscriptionRepository
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import ixvelio.app.remove.melvovan.data.template.Image
import upload.FilePartFactory
import utils.ImageUtils

abstract class AbstractBackgroundGenerationViewModel(
    bitmapStore: BitmapLoader,
    repository: SubscriptionRepository,
    context: Context,
    preferenceStore: PreferenceStore
) : PremiumViewModel(bitmapStore, repository, context, preferenceStore) {
    /**
     * Returns the Uri of the PNG saved from the first returned image, and ignores any later
     * images. It returns null when the call fails or returns no images.
     */
    suspend fun enhanceImageToUri(imagePath: String): Uri? {
        val inputImage = FilePartFactory.create(File(imagePath), "input_image")
        val zoomFactor = FormFields.of("zoom_factor", "4")
        val enhanceState =
            ImageUtils.runSuspend {
                apiService.enhanceImage(inputImage, zoomFactor)
            }

        when (enhanceState) {
            is CustomResult.Success -> {
                // Handle success state
                enhanceState.data.outputImages?.firstOrNull()?.let { outputBase64 ->
                    val bitmap = ImageUtils.decodeBitmap(outputBase64)
                    return bitmapHandler.save(bitmap, compressFormat = Bitmap.CompressFormat.PNG)
                }
                return null
            }

            is CustomResult.Error -> {
                // Handle error state
                handleErrorResult(enhanceState)
                return null
            }
        }
    }

    suspend fun generateBackground(
        prompt: String,
        ratio: AspectRatio,
        imageUri: Uri?,
        width: Int,
        height: Int,
        maskUri: Uri?
    ): Image? {
        // Without a source image nothing is uploaded, and null comes back at once.
        val uri = imageUri ?: return null
        // Canvas width and height add up to about 1023 px while keeping the ratio
        val canvasWidth = (1023 / ((ratio.height.toFloat() / ratio.width) + 1)).toInt()
        // For a 16:9 ratio, 1023 / (9/16 + 1) = 654.72, so canvasWidth is 654, canvasScale is
        // 40.875 and canvasHeight is 367.
        val canvasScale = canvasWidth.toFloat() / ratio.width
        val canvasHeight = (canvasScale * ratio.height).toInt()
        // Centers the image by taking half the gap between ratio size and image size, in ratio
        // units, and scaling it to canvas pixels. With ratio 16:9, width 8 and height 9, bitmapX
        // is 4 × 40.875 → 163, bitmapY is 0, and the placed size is 327 × 367.
        val bitmapX = (((ratio.width - width) / 2) * canvasScale).toInt()
        val bitmapY = (((ratio.height - height) / 2) * canvasScale).toInt()
        val bitmapScaleWidth = (width * canvasScale).toInt()
        val bitmapScaleHeight = (height * canvasScale).toInt()
        // With no separate mask, the source image is also sent as the mask, so both parts get the
        // same pixel size.
        val maskBitMap = maskUri ?: uri
        val scaleBitmapToUri = scaleBitmapToUri(uri, bitmapScaleWidth, bitmapScaleHeight)
        // If the image or the mask fails to decode, the request ends before any network call.
        if (scaleBitmapToUri == null) {
            return null
        }
        val input = FilePartFactory.create(
            File(scaleBitmapToUri.path!!),
            "input_image"
        )
        val scaleMaskToUri = scaleBitmapToUri(maskBitMap, bitmapScaleWidth, bitmapScaleHeight)
        if (scaleMaskToUri == null) {
            return null
        }
        val inputMask = FilePartFactory.create(
            File(scaleMaskToUri.path!!),
            "input_mask"
        )
        val bitmapState = ImageUtils.runSuspend {
            apiService.generateBackground(
                input,
                prompt,
                bitmapX,
                bitmapY,
                bitmapScaleWidth,
                bitmapScaleHeight,
                canvasWidth,
                canvasHeight,
                inputMask
            )
        }
        var bitmapUri: Image? = null
        when (bitmapState) {
            is CustomResult.Error -> {
                handleErrorResult(bitmapState)
            }

            is CustomResult.Success -> {
                // Only the single outputImage is read, and it is saved without the PNG format
                // argument that the uploads use.
                bitmapState.data.outputImage?.let {
                    val bitmap = ImageUtils.decodeBitmap(it)
                    val outputUri = bitmapHandler.save(bitmap)
                    // The stored size is the result's own width-to-height ratio fitted against the
                    // requested ratio, not the requested width and height.
                    val size = ImageUtils.calculateFitSize(
                        bitmap.width.toFloat() / bitmap.height,
                        ratio.width,
                        ratio.height
                    )
                    bitmapUri = Image(outputUri?.path, width = size.width, height = size.height)
                }
            }
        }
        // Runs after both success and error, once the result has been read.
        resetState()
        return bitmapUri
    }

    suspend fun scaleBitmapToUri(originalUri: Uri, width: Int, height: Int): Uri? {
        val originalBitmap = bitmapHandler.decodeUri(originalUri) ?: return null
        // Stretches to the exact size, ignoring the source aspect ratio, with no filtering. The
        // PNG save keeps the upload lossless.
        val scaledBitmap = originalBitmap.scale(width, height, false)
        return bitmapHandler.save(scaledBitmap, compressFormat = Bitmap.CompressFormat.PNG)
    }

    /** The API object the generation and enhancement calls go to. */
    val apiService: PreferenceStore = preferenceStore
}
