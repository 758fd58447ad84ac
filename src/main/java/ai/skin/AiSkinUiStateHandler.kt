/*
 * Turns view-model states into changes on the AiSkinActivity screen. The kind given at
 * construction fixes the branch. Kind 0 treats each value as a mask state and switches the
 * preview, original image, blocker, loading popup and Done button. Any other kind treats each
 * value as a save state and drives the loading popup and the result screen. MaskStateCollector and
 * ExportStateCollector each create one handler and feed it through collectLatest.
 */
package ai.skin

import android.os.Bundle
import android.view.View
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.aiskin.AiSkinActivity

class AiSkinUiStateHandler(
    private val activity: AiSkinActivity,
    private val kind: Int
) {
    /**
     * The cast is unchecked, so a state of the wrong type for this kind throws ClassCastException.
     */
    suspend fun emit(uiState: Any?) {
        when (kind) {
            0 -> {
                updateUiWithMask(uiState as MaskUiState)
            }
            else -> {
                handleExportImage(uiState as SaveUiState)
            }
        }
    }

    private fun updateUiWithMask(uiState: MaskUiState) {
        val binding = activity.binding

        // Singleton states are matched by equality and LoadedState by type. A state that matches
        // no branch leaves the screen unchanged.
        if (uiState == ErrorState.INSTANCE) {
            binding.btnPreview.visibility = View.GONE
            binding.imOrigin.visibility = View.VISIBLE

            activity.dismissLoading()
            binding.doneButton.setButtonDoneEnabled(false)
            binding.blockView.visibility = View.GONE
        }
        else if (uiState is LoadedState) {
            binding.blockView.visibility = View.GONE

            activity.acneFilter.setMaskBitmap(uiState.acneMask)

            // With a whitening mask, the group runs whitening before acne, the same order
            // SaveAiSkinImageCoroutine uses on export. Without one, only the acne filter is
            // applied.
            val whiteningMask = uiState.whiteningMask
            if (whiteningMask != null) {
                activity.whiteningFilter.setMaskBitmap(whiteningMask)
                activity.filterChain = GPUImageFilterGroup(listOf(activity.whiteningFilter, activity.acneFilter))
            } else {
                activity.filterChain = GPUImageFilterGroup(listOf(activity.acneFilter))
            }

            binding.imagePreview.setFilter(activity.filterChain)
            
            binding.btnPreview.visibility = View.VISIBLE
            binding.imOrigin.visibility = View.GONE

            activity.dismissLoading()
            binding.doneButton.setButtonDoneEnabled(true)
        }
        else if (uiState == LoadingState.INSTANCE) {
            binding.btnPreview.visibility = View.GONE
            binding.imOrigin.visibility = View.VISIBLE
            // blockView stays visible until a later Loaded, Error or NoFace state hides it.
            binding.blockView.visibility = View.VISIBLE

            val message = activity.getString(R.string.popup_ai_skin_processing_message)
            activity.showLoading(message)
        } else if (uiState == NoFaceState.INSTANCE) {
            binding.blockView.visibility = View.GONE
            binding.btnPreview.visibility = View.GONE
            binding.imOrigin.visibility = View.VISIBLE
            // Only this branch hides the slider and shows the no-face message, and none of these
            // branches restores them.
            binding.sliderLayout.visibility = View.GONE
            binding.noFaceMessage.visibility = View.VISIBLE

            activity.dismissLoading()

            val bundle = Bundle()
            Firebase.analytics.logEvent("SKIN_AI_NO_FACE_DETECTED", bundle)

            // Disable Done Button
            binding.doneButton.setButtonDoneEnabled(false)
        }
    }

    private fun handleExportImage(uiState: SaveUiState) {
        // Export shows the loading popup with an empty message, unlike the processing message used
        // while masks load.
        if (uiState == LoadingResult.INSTANCE) {
            activity.showLoading("")
        }
        else if (uiState is SuccessResult) {
            activity.dismissLoading()
            activity.openResult(uiState.uri, "ai_skin")
        }
        else if (uiState == IdleState.INSTANCE) {
        } else if (uiState == ErrorResult.INSTANCE) {
            activity.dismissLoading()
        }
    }
}
