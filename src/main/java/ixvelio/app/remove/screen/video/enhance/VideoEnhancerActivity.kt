/*
 * Shows and saves the result of a video enhancement task that arrives as a BellaZoTask in the
 * "KEY_TASK" extra. onCreate gives the task to the view model, sets the quality label, and calls
 * handleTaskSubmission. That method either downloads a finished result or uploads the task and
 * shows an upload dialog that reports back through a fragment result. The onBeforeContent and
 * onAfterContent hooks wire the click listeners and collect the view model's save-result, task and
 * purchase flows. A fixed group of errors sends control back into handleTaskSubmission instead of
 * the base class's fatal handling.
 */
package ixvelio.app.remove.screen.video.enhance

import android.os.Bundle
import android.os.Parcelable

import androidx.lifecycle.lifecycleScope

import analytics.AppAnalyticsTracker

import app.editor2.BaseActivity

import network.NetworkUtils.isNetworkAvailable

import androidx.activity.result.contract.ActivityResultContracts

import databinding.VideoEnhancerBinding

import uistate.ErrorState
import uistate.NetworkError
import errors.RemoveBgVideoExpired

import app.ui.util.setDebouncedClickListener

import flows.observeOnClick

import quality.VideoExportQuality

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import ads.AdManager

import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.BellaZoTask

import videoenhance.BellaZoRecordNotFound
import videoenhance.TaskAlreadyFinished
import app.enhance.VideoEnhancerAction
import app.enhance.VideoEnhancerResultHandler
import app.enhance.VideoEnhancerResultListener
import app.enhance.VideoEnhancerUploadDialogFragment
import app.enhance.VideoEnhancerViewModel
import app.enhance.loadPlaceholder

class VideoEnhancerActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so `binding` must only be touched from the main
     * thread. The layout is inflated the first time anything reads it.
     */
    val binding: VideoEnhancerBinding by lazy(LazyThreadSafetyMode.NONE) {
        VideoEnhancerBinding.inflate(layoutInflater)
    }

    /**
     * The getter is renamed because a Kotlin property named viewModel would otherwise compile to
     * getViewModel(), which clashes with the override below.
     */
    @get:JvmName("getEnhancerViewModel")
    val viewModel: VideoEnhancerViewModel by viewModel()

    override fun getViewModel(): VideoEnhancerViewModel = viewModel

    /**
     * The AdManager is resolved from Koin on the first `.value` read, not when the activity is
     * built.
     */
    @JvmField val rewardedAdManager: Lazy<AdManager> = inject()

    @JvmField var job: (() -> Unit)? = null

    /**
     * The launcher is registered in a field initializer because registerForActivityResult must be
     * called before the activity reaches the started state.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoEnhancerResultListener(this, 0))

    /**
     * Network loss, an expired video, a missing record and an already-finished task all lead to
     * resubmitting the task. Any other error goes to the base class.
     */
    override fun onFatalError(errorState: ErrorState) {
        when (errorState) {
            is NetworkError,
            is RemoveBgVideoExpired,
            is BellaZoRecordNotFound,
            is TaskAlreadyFinished -> {
                handleTaskSubmission()
            }

            else -> {
                super.onFatalError(errorState)
            }
        }
    }

    override fun onErrorHandled(errorState: ErrorState) = finish()

    override fun onAfterContent() {
        observeOnClick(viewModel.saveResult, this, VideoEnhancerResultHandler(this, 0))
        observeOnClick(viewModel.task, this, VideoEnhancerResultHandler(this, 1))
        // Only the `bellaZo` part of the purchase state is watched. The null filter and
        // distinctUntilChanged mean that emissions of null, A, A, B reach the handler only as A
        // and then B.
        val playerViewSeek = viewModel.purchaseState.map { it.bellaZo }
        observeOnClick(
            playerViewSeek.filterNotNull().distinctUntilChanged(),
            this,
            VideoEnhancerResultHandler(this, 2)
        )
    }

    override fun onBeforeContent() {
        binding.icClose.setDebouncedClickListener(VideoEnhancerResultHandler(this, 3))
        binding.saveButton.setOnClick(VideoEnhancerAction(this, 1))
        binding.slider.setLoadVideoCompleteListener(VideoEnhancerResultHandler(this, 4))
    }

    fun handleTaskSubmission() {
        // When offline, the activity only reports a NetworkError to the view model. It does not
        // upload, download or show a dialog.
        if (!isNetworkAvailable(this)) {
            viewModel.validate(NetworkError())
            return
        }
        val inputTask = viewModel.task.value
        // A completed task only needs its result downloaded. Any other task is uploaded and
        // tracked through the dialog.
        if (inputTask.isCompleted) {
            viewModel.downloadResult()
        } else {
            viewModel.upload()
            val fragmentManager = supportFragmentManager
            val listener = VideoEnhancerResultListener(this, 1)
            val dialog = VideoEnhancerUploadDialogFragment()
            dialog.task = inputTask
            // The listener is tied to this activity's lifecycle, so it is removed on destroy.
            // Calling this again replaces any earlier listener for the same key.
            fragmentManager.setFragmentResultListener("VideoEnhancerUploadDialogFragment", this, listener)
            dialog.show(fragmentManager, null)
        }
    }

    /** The saved-video sheet was closed: so is this screen. */
    fun handleSaveResult(result: Bundle) = VideoEnhancerResultListener(this, 0).onFragmentResult("SaveResultBottomSheetFragment", result)

    override fun onBackPressed() {
        // super.onBackPressed runs first, so the event is logged even though the screen may
        // already be finishing.
        super.onBackPressed()
        val bundle = Bundle()
        AppAnalyticsTracker.analytics().logEvent("VIDEO_ENHANCER_RESULT_CLICK_BACK", bundle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // A missing extra throws IllegalArgumentException from requireNotNull. An extra of another
        // Parcelable type throws ClassCastException from the cast.
        val bellaZoTask =
            requireNotNull(intent.getParcelableExtra<Parcelable>("KEY_TASK")) as BellaZoTask
        // The placeholder is loaded only while the enhanced video has not yet been downloaded.
        if (bellaZoTask.isResultVideoDownloaded.not()) {
            lifecycleScope.launch {
                loadPlaceholder(bellaZoTask, this@VideoEnhancerActivity)
            }
        }
        viewModel.updateTask(bellaZoTask)
        // This has no else branch, so any quality other than "FHD" or the 2K key keeps the label
        // and icon from the layout.
        when (bellaZoTask.quality) {
            "FHD" -> {
                binding.qualityLabel.text = getString(R.string.common_fhd_quality)
                binding.qualityOptionView.setQualityIcon(R.drawable.ic_hd_black_24dp)
            }

            VideoExportQuality.QUALITY_2K.key -> {
                binding.qualityLabel.text = getString(R.string.common_2k_quality)
                binding.qualityOptionView.setQualityIcon(R.drawable.ic_enhance_video_2k_black_24dp)
            }
        }
        binding.qualityOptionView.setOnOptionChangeListener(VideoEnhancerResultHandler(this, 0))
        // Submission runs on every onCreate, including a recreation after a configuration change.
        handleTaskSubmission()
        val bundle = Bundle()
        AppAnalyticsTracker.analytics().logEvent("VIDEO_ENHANCER_RESULT_LAUNCH", bundle)
    }

    override fun onDestroy() {
        super.onDestroy()
        // The slider is released after super.onDestroy, and onPause pauses it whenever the screen
        // leaves the foreground.
        binding.slider.release()
    }

    override fun onPause() {
        super.onPause()
        binding.slider.pause()
    }

}
