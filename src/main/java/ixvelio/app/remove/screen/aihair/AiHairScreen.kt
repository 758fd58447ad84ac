package ixvelio.app.remove.screen.aihair

import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

private var toast: Toast? = null

/** Shows [message] while the hair job runs (replacing a shown one). */
fun AiHairActivity.showToast(message: String) {
    toast?.cancel()
    toast = Toast.makeText(this, message, Toast.LENGTH_LONG).also { it.show() }
}

fun AiHairActivity.hideToast() {
    toast?.cancel()
    toast = null
}

/** What [view] shows again when compare is released: [uri]. */
fun AiHairActivity.setupCompare(view: View, uri: Uri) {
    view.tag = uri
}

/** The style list's callbacks: the hair screen (AiHairStyleEpoxyController). */
class ActivityCallbacks(val activity: AiHairActivity) : AiHairStyleEpoxyController.Callbacks

/** The hair screen's buttons, by [kind]: 0 retry (after the premium gate), 1 none (the photo). */
class AlbumSelectionListener(private val activity: AiHairActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> activity.lifecycleScope.launch { DelayedRetryCoroutine(activity) }
            else -> activity.viewModel.reset()
        }
    }
}
