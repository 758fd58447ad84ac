package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import ixvelio.app.remove.melvovan.data.template.AspectRatio

/** Takes the canvas size the resize sheet picked ("data") and makes the backgrounds again at it. */
class ResizeResultListener(private val activity: BackgroundGenerationActivity) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        result.getParcelable("data", AspectRatio::class.java)?.let(activity::resize)
    }
}
