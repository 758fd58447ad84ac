package bf

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.media.editor.BitmapLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ActivityHelpers {
    /** The image at [uri], decoded off the main thread; null when it can't be read. */
    suspend fun loadBitmap(context: Context, uri: Uri): Bitmap? =
        withContext(Dispatchers.IO) { BitmapLoader.loadBitmap(context, uri) }

    /** Hands each value of [flow] to [onValue] while [owner] is started. */
    fun <T> observe(flow: Flow<T>, owner: LifecycleOwner, onValue: (T) -> Unit) {
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) { flow.collect { onValue(it) } }
        }
    }
}
