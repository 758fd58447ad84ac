package app.remove.listeners

import android.view.View

/** How a view slides in and out: the vertical offset it has while hidden. */
interface ViewTransition {
    fun hiddenOffset(view: View): Float
}

/** The transition a lazily inflated view is given when its inflater is built. */
fun interface ViewTransitionSpec : ViewTransition

/** Slides the view in from above (TOP) or from below (BOTTOM) its place. */
enum class SlideTransition : ViewTransitionSpec {
    TOP, BOTTOM;

    override fun hiddenOffset(view: View): Float = if (this == TOP) -view.height.toFloat() else view.height.toFloat()
}
