package ixvelio.app.remove.screen.skywizard

import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation

/** The sky screen's shared factories. */
object SkyWizardLambdas {
    /** The loading spinner of a sky item: a full turn a second, around its centre, forever. */
    @JvmField
    val LOADING_ANIMATION: () -> RotateAnimation = {
        RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }
}
