package viewextensions

import android.view.View
import extensions.setDebouncedClickListener

/** Runs [action] on a click, ignoring repeated taps (see setDebouncedClickListener). */
fun View.clicks(action: (View) -> Unit) = setDebouncedClickListener(onClick = action)
