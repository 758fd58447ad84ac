/*
 * Handles the two click actions of the video enhancer editor: action 0 logs a back event and
 * leaves the screen, and any other value starts an enhancement. Starting logs the selected quality
 * key, pauses the trimmer and then takes one of four routes in order. Premium users, and users
 * whose saved count from AppPreferences is zero, launch at once. A non-premium FHD choice goes
 * through a rewarded ad when one is required, with EnhanceEditorAction as the continuation, and
 * every other case opens the premium screen instead.
 */
package app.enhance

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import prefs.AppPreferences
import quality.VideoExportQuality
import intents.PremiumIntents
import ixvelio.app.remove.screen.preview.customview.TemplateMenuClickHandler
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity

class EditorClickAction(private val activity: VideoEnhancerEditorActivity, private val action: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (action) {
            0 -> {
                Firebase.analytics.logEvent("ENHANCE_VIDEO_CLICK_BACK", Bundle())
                activity.onBackPressed()
            }
            else -> {
                val bundle = bundleOf("quality" to activity.binding.qualityView.getCurrentQuality().key)
                Firebase.analytics.logEvent("ENHANCE_VIDEO_START_ENHANCE", bundle)
                // Paused before any route is chosen, so playback is stopped whether an ad, the
                // premium screen or the next step follows.
                activity.binding.videoTrimmer.pause()
                if (AppPreferences.isPremium()) {
                    activity.launchIfNotActive()
                } else if (AppPreferences.getSavedBellaZoCount() == 0) {
                    activity.launchIfNotActive()
                } else if (activity.binding.qualityView.selectedQuality == VideoExportQuality.QUALITY_FHD) {
                    val onContinue = EnhanceEditorAction(activity, 0)
                    activity.viewModel.setBusy(false)
                    val adManager = activity.adManager
                    val onAdResult = TemplateMenuClickHandler(5, onContinue, activity)
                    // Without an ad to show, the flow continues as if it had been watched
                    if (adManager.isAdRequired()) {
                        adManager.rewardedAdLazy.value.show(activity) { onAdResult.invoke(it) }
                    } else {
                        onAdResult(true)
                    }
                } else {
                    // This route starts nothing itself; the premium screen's result arrives
                    // through firstResultLauncher.
                    val intent = PremiumIntents.createIntent(activity, "select_enhance_video_quality")
                    activity.firstResultLauncher.launch(intent)
                }
            }
        }
    }
}

/** Continues the start once the rewarded ad was watched. */
class EnhanceEditorAction(private val activity: VideoEnhancerEditorActivity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.launchIfNotActive()
}
