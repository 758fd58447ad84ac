package app.ui.util

import android.view.View
import extensions.setDebouncedClickListener as debounced

/** The debounced click listener with the default interval, given as the only argument. */
fun View.setDebouncedClickListener(onClick: (View) -> Unit) = debounced(onClick = onClick)
