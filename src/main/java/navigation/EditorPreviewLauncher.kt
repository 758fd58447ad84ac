package navigation

import android.app.Activity
import android.content.Intent
import android.net.Uri
import ixvelio.app.remove.screen.preview.EditorPreviewActivity

/** Opens the editor preview on a picked image for the local tools (adjust, filters, text...). */
object EditorPreviewLauncher {
    @JvmStatic
    fun start(activity: Activity, uri: Uri, service: String, isSampleImage: Boolean) {
        activity.startActivity(
            Intent(activity, EditorPreviewActivity::class.java)
                .putExtra("uri", uri)
                .putExtra("service", service)
                .putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
        )
    }
}
