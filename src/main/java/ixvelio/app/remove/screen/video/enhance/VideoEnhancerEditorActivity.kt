/*
 * Prepares a video for enhancement by letting the user trim it to a length limit. The limit
 * depends on pro status and remote config. onCreate marks the home instruction status, passes the
 * intent's URI to the view model, logs a launch event, and turns on the trimmer tooltip for
 * non-pro users a limited number of times. onBeforeContent applies the duration limit and wires
 * the close and action buttons. launchIfNotActive keeps the enhance coroutine's Job in
 * `editorConfig`, so only one run is active at a time.
 */
package ixvelio.app.remove.screen.video.enhance

import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.lifecycleScope

import analytics.AppAnalyticsTracker

import app.editor2.BaseActivity

import text.TextTabUtils.isTrue

import app.media.editor.RemoveObjectConfigs

import androidx.activity.result.contract.ActivityResultContracts

import databinding.VideoEnhancerEditorBinding

import app.ui.util.setDebouncedClickListener

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

import prefs.PrefUtils

import ixvelio.app.remove.R
import ixvelio.app.remove.data.VideoEnhancerConfig
import ixvelio.app.remove.screen.video.enhance.view.VideoTrimmerView

import storage.AppPreferences

import app.enhance.EditorClickAction
import ads.AdManager
import app.enhance.VideoEditorResultListener
import app.enhance.startEnhanceCoroutine
import videoenhance.VideoEnhancerEditorViewModel

class VideoEnhancerEditorActivity : BaseActivity() {

    val binding: VideoEnhancerEditorBinding by lazy(LazyThreadSafetyMode.NONE) {
        VideoEnhancerEditorBinding.inflate(layoutInflater)
    }

    @get:JvmName("getEditorViewModel")
    val viewModel: VideoEnhancerEditorViewModel by viewModel()

    override fun getViewModel(): VideoEnhancerEditorViewModel = viewModel

    val adManager: AdManager by inject()

    private var editorConfig: Job? = null

    /**
     * Both launchers are registered during construction, as registerForActivityResult requires.
     * The index passed to each listener keeps their callbacks apart.
     */
    val firstResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoEditorResultListener(this, 0))

    val secondResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), VideoEditorResultListener(this, 1))

    override fun onBeforeContent() {
        updateDurationLimit()
        binding.icClose.setDebouncedClickListener(EditorClickAction(this, 0))
        binding.actionButton.setDebouncedClickListener(EditorClickAction(this, 1))
    }

    /**
     * The limit is recomputed from current pro status on each call, and the pro badge is updated
     * to match.
     */
    fun updateDurationLimit() {
        val isPro = PrefUtils.isPro()
        val config: VideoEnhancerConfig = RemoveObjectConfigs.videoEnhancerConfig()
        val maxDuration = if (isPro) config.proMaxDuration else config.freeMaxDuration
        // If the config has no value for the current tier, 15 seconds is used. That gives 15000 ms
        // for maxDurationMs, and the tooltip then shows 15000 / 1000 = 15. A configured 60 would
        // give 60000 ms and 60.
        val durationLimit = maxDuration ?: 15
        val trimmer: VideoTrimmerView = binding.videoTrimmer
        trimmer.maxDurationMs = TimeUnit.MILLISECONDS.convert(durationLimit.toLong(), TimeUnit.SECONDS)
        val tooltipText = trimmer.binding.tvTooltip as TextView
        tooltipText.text = trimmer.context.getString(
            R.string.tooltip_enhance_video_duaration_limited,
            trimmer.maxDurationMs / 1000
        )
        trimmer.refreshSelection()
        binding.proBadge.setPro(isPro)
    }

    fun launchIfNotActive() {
        val job = editorConfig
        // A new launch is skipped while the stored job is still active, so repeated taps do not
        // start a second enhance coroutine.
        if (isTrue(job?.isActive)) return
        viewModel.isPro = false
        // Because the job runs in lifecycleScope, it is cancelled when the activity is destroyed,
        // which also makes the guard above pass again after recreation.
        editorConfig = lifecycleScope.launch {
            startEnhanceCoroutine(this@VideoEnhancerEditorActivity)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // PrefUtils.putInt takes the value before the key here, and the same order is used for the
        // tooltip counter below.
        PrefUtils.putInt(AppPreferences.get(), 2, "VIDEO_ENHANCER_HOME_INSTRUCTION_STATUS")
        val data = intent.data
        // With no intent data, setInput is never called, and the view model keeps whatever input
        // it already had.
        if (data != null) {
            lifecycleScope.launch {
                viewModel.setInput(this@VideoEnhancerEditorActivity, data)
            }
        }
        val bundle = Bundle()
        AppAnalyticsTracker.analytics().logEvent("ENHANCE_VIDEO_LAUNCH", bundle)
        val tooltipCount = PrefUtils.getInt(AppPreferences.get(), "KEY_VIDEO_ENHANCER_TOOLTIP")
        val timeShowTooltip = RemoveObjectConfigs.videoEnhancerConfig().timeShowTooltip
        // A missing config count falls back to 3. With that default the tooltip shows for counter
        // values 0, 1 and 2, and stops once the counter reaches 3.
        val isTooltip = tooltipCount < (timeShowTooltip ?: 3)
        // The counter only increases when the tooltip is actually enabled, so pro users do not use
        // up the non-pro showings.
        if (!PrefUtils.isPro() && isTooltip) {
            binding.videoTrimmer.showTooltip = true
            val shownCount = PrefUtils.getInt(AppPreferences.get(), "KEY_VIDEO_ENHANCER_TOOLTIP") + 1
            PrefUtils.putInt(AppPreferences.get(), shownCount, "KEY_VIDEO_ENHANCER_TOOLTIP")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The trimmer is released on destroy and only paused in onPause, so it keeps its state
        // while the screen is in the background.
        binding.videoTrimmer.release()
    }

    override fun onPause() {
        super.onPause()
        binding.videoTrimmer.pause()
    }

}
