/*
 * Builds view bindings for two kinds of layout, chosen by the type number given at construction.
 * Type 0 looks up four required children in order and builds a BackgroundGenerationConfirmBinding,
 * throwing with the resource name of the first missing child. Any other type binds an
 * ImageTextItemBinding and logs a suggestion-found analytics event on every bind.
 */
package app.removeobject

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import analytics.AppAnalyticsTracker
import app.binding.ViewBinders

import ui.binding.BackgroundGenerationConfirmBinding
import ui.binding.ImageTextItemBinding

import ixvelio.app.remove.R

class ViewBindingLambda(val type: Int) : (View) -> Any {
    override fun invoke(view: View): Any {
        when (type) {
            0 -> {
                // id of the view being looked up, reported if it is missing
                var id = R.id.close
                val close = ViewBinders.findChildViewById(R.id.close, view) as ImageView?
                if (close != null) {
                    id = com.inmobi.ads.R.id.icon
                    val icon = ViewBinders.findChildViewById(com.inmobi.ads.R.id.icon, view) as ImageView?
                    if (icon != null) {
                        id = R.id.subtitle
                        val subtitle = ViewBinders.findChildViewById(R.id.subtitle, view) as TextView?
                        if (subtitle != null) {
                            id = com.inmobi.ads.R.id.title
                            val title = ViewBinders.findChildViewById(com.inmobi.ads.R.id.title, view) as TextView?
                            if (title != null) {
                                // The root is cast to ConstraintLayout, so a root of any other
                                // type throws ClassCastException.
                                return BackgroundGenerationConfirmBinding(view as ConstraintLayout, close, icon, subtitle, title, 13)
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null. At that point id still holds that
                // child's id; for example, a missing subtitle reports the name of R.id.subtitle.
                val resourceName = view.getResources().getResourceName(id)
                throw NullPointerException("Missing required view with ID: ".plus(resourceName))
            }
            else -> {
                val ub = ImageTextItemBinding.bind(view)
                val bundle = Bundle()
                val tracker = AppAnalyticsTracker.analytics()
                tracker.logEvent("REMOVE_OBJECT_SUGGESTION_FOUND_LAUNCH", bundle)
                return ub
            }
        }
    }

    companion object {
        /**
         * Shared instances: cardBinder takes the type-0 branch, and foundBinder takes the other
         * branch.
         */
        val cardBinder = ViewBindingLambda(0)

        val foundBinder = ViewBindingLambda(1)
    }
}
