package listeners

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundGenerationActivity
import ixvelio.app.remove.melvovan.screen.backgroundgeneration.BackgroundImageApplier
import kotlinx.coroutines.launch

/**
 * Results of the app's confirm dialogs; [kind] 20 is the background-generation confirm sheet: a
 * confirmed [payload] template's background is enhanced and opened in the layer editor.
 */
class ConfirmResultListener(private val kind: Int, private val owner: Any, private val payload: Any?) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (kind == 20 && result.getBoolean("data")) {
            val activity = owner as BackgroundGenerationActivity
            activity.lifecycleScope.launch { BackgroundImageApplier(activity, payload as Template)() }
        }
    }
}
