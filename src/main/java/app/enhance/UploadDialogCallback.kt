/*
 * Serves the upload dialog in two roles: action 0 consumes each task update and action 1 handles
 * the button. An update sets the title and button text from whether the video is uploaded and
 * shows progress while the task runs. On completion or AI failure it returns the task as fragment
 * result "data" and closes the dialog. The button's own text, set by those updates, decides
 * between cancelling and going home.
 */
package app.enhance

import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.BellaZoTask
import ixvelio.app.remove.screen.home.HomeComposeActivity

class UploadDialogCallback(private val fragment: VideoEnhancerUploadDialogFragment, private val action: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // Throws ClassCastException for any value other than a BellaZoTask.
                val task = value as BellaZoTask
                fragment.binding.tvTitle.text = if (task.isVideoUploaded()) {
                    fragment.getString(R.string.video_enhancer_ai_processing_title)
                } else {
                    fragment.getString(R.string.uploading_video)
                }
                fragment.binding.btnAction.text = if (task.isVideoUploaded()) {
                    fragment.getString(R.string.common_view_later)
                } else {
                    fragment.getString(R.string.common_cancel)
                }
                if (task.isCompleted()) {
                    fragment.setFragmentResult("VideoEnhancerUploadDialogFragment", bundleOf("data" to task))
                    // Allowing state loss lets an update that arrives after the state is saved
                    // still close the dialog instead of throwing.
                    fragment.dismissAllowingStateLoss()
                } else if (task.isFailedAITask()) {
                    fragment.setFragmentResult("VideoEnhancerUploadDialogFragment", bundleOf("data" to task))
                    fragment.dismissAllowingStateLoss()
                } else {
                    // A progress of 42 shows as "42%".
                    fragment.binding.tvProgress.text = "${task.progress}%"
                }
            }
            else -> {
                if (fragment.binding.btnAction.text == fragment.getString(R.string.common_cancel)) {
                    fragment.lifecycleScope.launch {
                        fragment.viewModel.cancelTask()
                        fragment.requireActivity().finish()
                    }
                } else {
                    val context = fragment.requireContext()
                    HomeComposeActivity.start(context)
                }
            }
        }
    }
}
