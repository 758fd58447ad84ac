/*
 * Handles the background generation screen through one function type, with the action chosen by
 * the integer mode fixed at construction. A template click checks pro access first, then opens a
 * confirm dialog once its result listener is registered. When categories load, they go to the
 * controller, and a coroutine restart drives the generating items. Click modes either navigate
 * back or open the resize sheet. The resize sheet listens under
 * "ResizeBackgroundGenerationBottomSheetFragment", the same key ResizeTemplateCallback uses to
 * post its result.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import account.User
import common.hasValue
import app.template.dialog.BackgroundGenerationConfirmDialog
import app.util.isTrue
import kotlinx.coroutines.launch
import listeners.ConfirmResultListener
import ixvelio.app.remove.melvovan.data.MelvoVanHomeTemplateCategory
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * [type] 0: template click, 1: categories loaded, 2: pro state changed,
 * 3: back click, any other: resize click.
 */
class BackgroundGenerationCallback(
    private val activity: BackgroundGenerationActivity,
    private val type: Int,
) : (Any?) -> Unit {

    /**
     * Only type 3 goes back; every other type opens the resize sheet, though invoke only routes
     * types 3 and above here.
     */
    fun onViewClicked(view: View) {
        when (type) {
            3 -> {
                activity.onBackPressed()
            }
            else -> {
                Firebase.analytics.logEvent("SNAP_BG_RESIZE_CLICK_RESIZE", Bundle())
                val supportFragmentManager = activity.supportFragmentManager
                // The sheet gets the view model's current aspect ratio before it is shown.
                val aspectRatio = activity.viewModel.aspectRatio
                val fragment = BackgroundResizeBottomSheet()
                fragment.aspectRatio = aspectRatio
                // The activity owns this registration, so it ends with the activity's lifecycle.
                // Registering again under the same key replaces the earlier listener, so repeated
                // clicks do not stack listeners.
                supportFragmentManager.setFragmentResultListener(
                    "ResizeBackgroundGenerationBottomSheetFragment",
                    activity,
                    ResizeResultListener(activity)
                )
                fragment.show(supportFragmentManager, null)
            }
        }
    }

    /**
     * The argument type follows type: Template for 0, List of MelvoVanHomeTemplateCategory for 1,
     * Boolean for 2, View otherwise; a mismatch throws ClassCastException.
     */
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val template = p1 as Template
                // Pro-only templates send non-pro users to the premium screen and do nothing else.
                if (template.requiredPro.isTrue() && User.isPro.not()) {
                    activity.showPremium()
                    return
                }
                val path = template.background?.image?.path
                // A template whose background image path is null or has no value is ignored. The
                // grid shows a progress indicator for such items while they are not pro-locked.
                if (path != null && path.hasValue()) {
                    val supportFragmentManager = activity.supportFragmentManager
                    val dialog = BackgroundGenerationConfirmDialog()
                    dialog.template = template
                    supportFragmentManager.setFragmentResultListener(
                        "BackgroundGenerationConfirmDialogFragment",
                        activity,
                        ConfirmResultListener(20, activity, template)
                    )
                    dialog.show(supportFragmentManager, null)
                }
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val list = p1 as List<MelvoVanHomeTemplateCategory>
                // Only the first category's items drive updateGeneratingItems. An empty list still
                // reaches the controller but starts no job.
                activity.controller.setItems(list)
                list.firstOrNull()?.items?.let { images ->
                    activity.progressLoaderJob?.cancel()
                    activity.progressLoaderJob =
                        activity.lifecycleScope.launch {
                            activity.updateGeneratingItems(images)
                        }
                }
            }
            2 -> {
                // A null or non-Boolean argument throws here.
                activity.controller.setPro(p1 as Boolean)
            }
            // Types 3 and above both delegate to onViewClicked, which decides between going back
            // and resizing.
            3 -> {
                onViewClicked(p1 as View)
            }
            else -> {
                onViewClicked(p1 as View)
            }
        }
    }
}
