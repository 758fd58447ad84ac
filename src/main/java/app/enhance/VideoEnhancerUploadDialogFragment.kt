/*
 * Shows one BellaZoTask's upload and processing in a full-screen dialog that the user cannot
 * dismiss. onViewCreated hands the "video_task" argument to BellaZoViewModel, requests a messaging
 * token for a task that is not completed and has no taskId, and wires the button. observeViewModel
 * feeds each task value to UploadDialogCallback action 0, which updates the views and returns the
 * finished task as a fragment result.
 */
package app.enhance

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.editor.compose.AppUtils
import app.editor2.BaseScreenFragment
import args.argument
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import flows.observeOnClick
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.FragmentBellaZoUploadingBinding
import ixvelio.app.remove.network.model.BellaZoTask

class VideoEnhancerUploadDialogFragment : BaseScreenFragment() {
    internal val viewModel: BellaZoViewModel by viewModel()
    /**
     * Must be set before the fragment is shown; a null value makes onViewCreated throw
     * IllegalArgumentException.
     */
    var task: BellaZoTask? by argument("video_task")

    override fun getViewModel() = viewModel

    override fun observeViewModel() {
        super.observeViewModel()

        observeOnClick(viewModel.task, viewLifecycleOwner, UploadDialogCallback(this, 0))
    }

    /**
     * Set in onCreateView; the callbacks read it, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentBellaZoUploadingBinding

    override fun getTheme(): Int {
        return R.style.DimBackgroundDialog
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BlockingDialog(requireContext(), R.style.DimBackgroundDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout size is not applied; onStart sizes the
        // window instead.
        this.binding = FragmentBellaZoUploadingBinding.inflate(inflater, null, false)
        // Back presses and outside touches keep the dialog open; it closes only when the callback
        // dismisses it or the activity ends.
        setCancelable(false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        val currentDialog = dialog ?: return
        // The window fills the screen.
        currentDialog.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.setTask(requireNotNull(task))

        val currentTask = viewModel.task.value
        // A task that has not been created on the server yet needs the messaging token first
        if (!currentTask.isCompleted() && currentTask.taskId.isBlank()) {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenTask ->
                viewModel.onMessagingTokenResult(tokenTask)
            }
        }

        AppUtils.setDebouncedClickListener(binding.btnAction, UploadDialogCallback(this, 1))

        Firebase.analytics.logEvent("VIDEO_ENHANCER_UPLOAD_LAUNCH", Bundle())
    }

    companion object
}
