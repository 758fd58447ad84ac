/*
 * Loads the bitmap for an editor menu image item and hands it to the wrapper view. The source is
 * the auto-light URI when that mode is on and the URI exists. Sample images are darkened into a
 * new bitmap. Other images are tinted with the view's item color when that color is valid. If the
 * load yields null, the view keeps its bitmap.
 */
package app.editor

import android.graphics.Bitmap
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.net.Uri
import androidx.core.graphics.applyCanvas
import androidx.core.graphics.createBitmap
import app.colors.isValidColor
import ixvelio.app.remove.melvovan.screen.editor.main.menu.EditorMenuImageItem

internal suspend fun loadMenuImageBitmap(
    menuItem: EditorMenuImageItem,
    view: MenuImageWrapperView,
) {
    val uri: Uri = if (menuItem.isAutoLightOn && menuItem.autoLightUri != null) {
        menuItem.autoLightUri
    } else {
        menuItem.uri
    }
    val context = view.getContext()
    var bitmap = ImageBitmapUtils.loadBitmap(context, uri)?.let { bitmap ->
        if (menuItem.isSample) {
            // Darkens the RGB channels of sample images
            val colorMatrix = ColorMatrix(
                floatArrayOf(
                    1.0f, 0.0f, 0.0f, 0.0f, -120.0f,
                    0.0f, 1.0f, 0.0f, 0.0f, -120.0f,
                    0.0f, 0.0f, 1.0f, 0.0f, -120.0f,
                    0.0f, 0.0f, 0.0f, 1.0f, 0.0f
                )
            )
            val w = bitmap.width
            val h = bitmap.height
            // Keeps the source bitmap's config, falling back to ARGB_8888 because config can be
            // null.
            val outBitmap = bitmap.config?.let { config ->
                createBitmap(w, h, config)
            } ?: createBitmap(w, h, Bitmap.Config.ARGB_8888)
            // Each RGB channel drops by 120 and clamps at 0, so red 200 becomes 80 and red 100
            // becomes 0, while alpha is unchanged.
            outBitmap.applyCanvas {
                val paint = Paint().apply { this.colorFilter = ColorMatrixColorFilter(colorMatrix) }
                drawBitmap(bitmap, 0.0f, 0.0f, paint)
            }
            outBitmap
        } else {
            // The tint color comes from the view's own menuItem, not from the menuItem argument,
            // so the two can differ.
            if ((view.menuItem as EditorMenuImageItem?)?.color.isValidColor()) {
                val currentItem = (view.menuItem as EditorMenuImageItem?)
                ImageBitmapUtils.applyColor(bitmap, currentItem?.color!!)
            } else {
                bitmap
            }
        }
    }

    bitmap?.let { view.setWrapperBitmap(it) }
}
