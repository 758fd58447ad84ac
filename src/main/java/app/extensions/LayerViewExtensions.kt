package app.extensions

import android.graphics.Bitmap
import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/** The view's parent, as a view. */
fun View.parentOf(): View = parent as View

/** The scope of the screen that shows the view (a main-thread scope while it shows on none). */
val View.viewScope: CoroutineScope
    get() = findViewTreeLifecycleOwner()?.lifecycleScope ?: MainScope()

/** Frees a cached bitmap that nothing draws any more. */
fun disposeItem(bitmap: Bitmap?) {
    if (bitmap != null && !bitmap.isRecycled) bitmap.recycle()
}
