/*
 * Holds the splash layout's root, background, progress view and app-name row, plus an Int kind. It
 * has no bind or inflate, so its creator supplies every value.
 */
package databinding

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.customview.ProgressView

/** The views of layout activity_splash_screen, as SplashScreenActivity looks them up. */
class SplashScreenBinding(
    private val rootView: ConstraintLayout,
    @JvmField val background: ImageView,
    @JvmField val loadingProgress: ProgressView,
    @JvmField val vAppName: LinearLayout,
    @JvmField val kind: Int,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
