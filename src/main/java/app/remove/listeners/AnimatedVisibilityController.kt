/*
 * Each call to show cancels any running animation and then animates toward the wanted state from
 * wherever the view is.
 */
package app.remove.listeners

import android.view.View

/** Shows and hides a view by fading it and sliding it along its [transition]. */
class AnimatedVisibilityController(private val view: View, private val transition: ViewTransition) {
    fun show(visible: Boolean) {
        view.animate().cancel()
        if (visible) {
            // Only a view that is not visible is reset to transparent and offset, so showing a
            // visible view continues from its current alpha and position.
            if (view.visibility != View.VISIBLE) {
                view.alpha = 0f
                view.translationY = transition.hiddenOffset(view)
                view.visibility = View.VISIBLE
            }
            view.animate().alpha(1f).translationY(0f).setDuration(DURATION).start()
        } else {
            // The view becomes GONE only when the fade ends. A show call made before then cancels
            // the animation, so this end action does not run.
            view.animate().alpha(0f).translationY(transition.hiddenOffset(view)).setDuration(DURATION)
                .withEndAction { view.visibility = View.GONE }.start()
        }
    }

    companion object {
        const val DURATION = 250L

        @JvmStatic
        fun setVisible(controller: AnimatedVisibilityController, visible: Boolean) = controller.show(visible)
    }
}
