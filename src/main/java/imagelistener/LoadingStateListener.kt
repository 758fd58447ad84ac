package imagelistener

import android.view.View
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import norvitra.editor.ClothItemView

/** Hides an item's loading indicator once its image request ends; [kind] 1: a ClothItemView. */
class LoadingStateListener(private val target: Any, private val kind: Int) : ImageRequest.Listener {
    override fun onSuccess(request: ImageRequest, result: SuccessResult) = done()

    override fun onError(request: ImageRequest, result: ErrorResult) = done()

    override fun onCancel(request: ImageRequest) = done()

    private fun done() {
        when (kind) {
            1 -> (target as ClothItemView).binding.loadingProgress.visibility = View.GONE
        }
    }
}
