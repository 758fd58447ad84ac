package extensions

import android.view.View
import toolbarextensions.setupToolbar

/** Keeps [view] (a top bar) clear of the status bar. */
fun applySystemBarInsets(view: View) = view.setupToolbar()
