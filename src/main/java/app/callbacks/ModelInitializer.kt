package app.callbacks

import android.view.View

/** Builds what a lazily inflated view is used through (usually its binding), once it is inflated. */
fun interface ModelInitializer {
    fun invoke(view: View): Any?
}
