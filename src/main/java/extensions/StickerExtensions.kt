/*
 * Loads a sticker's url as a bitmap with Glide, with the request tied to the activity's lifecycle,
 * and hands the bitmap to the caller through a BitmapCallbackTarget.
 */
package extensions

import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import ixvelio.app.remove.screen.photoeditor.stickers.pager.StickerItem
import ixvelio.app.remove.screen.photoeditor.stickers.pager.BitmapCallbackTarget

/** Loads the sticker's image and hands it to [onLoaded]. */
fun StickerItem.loadSticker(activity: FragmentActivity, onLoaded: (Bitmap) -> Unit) {
    Glide.with(activity).asBitmap().load(url).into(BitmapCallbackTarget { bitmap: Bitmap -> onLoaded(bitmap) })
}
