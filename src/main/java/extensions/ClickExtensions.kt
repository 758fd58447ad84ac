package extensions

import android.os.SystemClock
import android.view.View

/** A click listener that ignores taps within [interval] ms of the last one it ran. */
fun View.setDebouncedClickListener(interval: Long = 600L, onClick: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= interval) {
            lastClick = now
            onClick(view)
        }
    }
}
