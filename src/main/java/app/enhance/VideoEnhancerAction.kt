/*
 * Click action for the enhancer screen, chosen by id. With 0 it saves the enhanced video directly.
 * Any other id logs a save click, pauses the slider, then chooses between saving, the daily-limit
 * sheet and a rewarded sheet.
 */
package app.enhance

import android.os.Bundle
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import app.user.isPremiumUser
import config.saveAdMode
import limit.showLimitSheet
import json.types.MediaType
import app.editor2.PremiumViewModel.Companion.isDailyLimitReached
import rewards.showRewardedSheet
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

class VideoEnhancerAction(
    private val activity: VideoEnhancerActivity,
    private val id: Int,
) : () -> Unit {
    override fun invoke() {
        when (id) {
            0 -> activity.viewModel.saveEnhancedVideo()
            else -> {
                Firebase.analytics.logEvent("VIDEO_ENHANCER_RESULT_CLICK_SAVE", Bundle())
                activity.binding.slider.pause()
                // Checks run in order: premium users and ad mode 0 save at once. Otherwise a
                // reached daily limit shows the limit sheet and nothing is saved.
                if (isPremiumUser()) {
                    activity.viewModel.saveEnhancedVideo()
                } else if (saveAdMode() == 0) {
                    activity.viewModel.saveEnhancedVideo()
                } else if (isDailyLimitReached(activity.viewModel, "enhance_video")) {
                    val fragmentManager = activity.supportFragmentManager
                    showLimitSheet(fragmentManager, "enhance_video", MediaType.VIDEO)
                } else {
                    // Saving continues once the rewarded sheet reports back.
                    val onSave = VideoEnhancerAction(activity, 0)
                    val fragmentManager = activity.supportFragmentManager
                    showRewardedSheet(fragmentManager, "snap_bg", EnhancerPremiumCallback(activity, onSave))
                }
            }
        }
    }
}
