package app.editor.compose

import android.view.View
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Runs [callback] after [timeDuration] ms, unless the view's lifecycle ends first. */
fun View.launchOnViewLifecycle(timeDuration: Long, callback: () -> Unit) {
    findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
        delay(timeDuration)
        callback()
    }
}
