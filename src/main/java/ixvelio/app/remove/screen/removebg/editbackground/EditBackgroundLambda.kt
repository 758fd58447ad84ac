/*
 * A zero-argument callback whose behaviour depends on type. Type 0 builds a loading dialog for the
 * fragment's context. Any other type handles the save click: it logs an analytics event and then
 * either shows the limit sheet or exports the image.
 */
package ixvelio.app.remove.screen.removebg.editbackground

import analytics.AppAnalyticsTracker
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import json.types.MediaType
import limit.showLimitSheet
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import app.editor2.PremiumViewModel
import widget.LoadingDialog

class EditBackgroundLambda(
    private val fragment: EditBackgroundFragment,
    private val type: Int,
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (type) {
            0 -> {
                val context = fragment.requireContext()
                return LoadingDialog(context)
            }

        }

        val bundle = Bundle()
        AppAnalyticsTracker.analytics().logEvent("REMOVEBG_EDITBG_CLICK_SAVE", bundle)
        // When the daily limit is reached the export never starts; otherwise exportImage runs in
        // the view model's scope, so it is tied to that view model's lifetime.
        if (PremiumViewModel.isDailyLimitReached(fragment.viewModel, "editor_preview")) {
            val childFragmentManager = fragment.childFragmentManager
            showLimitSheet(childFragmentManager, "remove_background", MediaType.PHOTO)
        } else {
            val viewModel = fragment.viewModel
            viewModel.viewModelScope.launch {
                viewModel.exportImage()
            }
        }
        return Unit

    }
}
