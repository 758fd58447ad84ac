package to

import android.view.View
import toolbarextensions.setupToolbar

/** Keeps [view] (a top bar) clear of the status bar. */
fun applyStatusBarPadding(view: View) = view.setupToolbar()
