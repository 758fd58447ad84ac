/*
 * Handles clicks in the resize bottom sheet, with the action chosen by the mode. Mode 0 logs
 * analytics for the chosen size template, then dismisses the sheet. For any template other than
 * the original, it first posts the aspect ratio under "data" with the key
 * BackgroundGenerationCallback listens on. Every other mode just dismisses the sheet.
 */
package ixvelio.app.remove.melvovan.screen.backgroundgeneration

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.melvovan.data.template.Template

/**
 * [type] 0: size template click, any other: close click.
 */
class ResizeTemplateCallback(
    private val fragment: BackgroundResizeBottomSheet,
    private val type: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val template = p1 as Template
                // The original-size template logs its own event and sends no result, so the
                // activity's listener is not called.
                if (template.id == "Template_Original_Id") {
                    Firebase.analytics.logEvent("SNAP_BG_RESIZE_CLICK_ORG", Bundle())
                } else {
                    Firebase.analytics.logEvent(
                        "SNAP_BG_BACKGROUND_GENERATION_CLICK_SIZE_TEMPLATE",
                        bundleOf("template_size" to template.getName(fragment.requireContext()))
                    )
                    fragment.setFragmentResult(
                        "ResizeBackgroundGenerationBottomSheetFragment",
                        bundleOf("data" to template.aspectRatio)
                    )
                }
                fragment.dismiss()
            }
            else -> {
                // The cast only checks that a View was passed and throws otherwise.
                p1 as View
                fragment.dismiss()
            }
        }
    }
}
