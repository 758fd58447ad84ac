package app.removeobject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the bitmap for the given path on the IO dispatcher and passes it to the view model.
 */
suspend fun bitmapLoadCoroutine(
    path: String,
    vm: RemoveObjectViewModel
) {
    // Loading runs off the main thread; updateBitmap runs back in the caller's context.
    val bitmap = withContext(Dispatchers.IO) { loadBitmapCoroutine(path, vm) }
    vm.updateBitmap(bitmap)
}
