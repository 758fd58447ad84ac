/*
 * Turns each ViewState into screen updates: blocking overlay, retry button, loading toast, style
 * list, quota, image and compare control, plus undo, redo and back availability. Two parts are
 * one-shot: the refresh tooltip and the rate-limit dialog each clear their own flag in the view
 * model state once shown. Clearing that flag emits a new state, and the renderer is then called
 * again without repeating them.
 */
package ixvelio.app.remove.screen.aihair

import android.graphics.Typeface
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import app.appPreferences
import editor.DialogAction
import java.io.File
import kotlinx.coroutines.flow.update
import prefs.putBoolean
import ixvelio.app.remove.R
import app.popup.ActionDialogFragment
import widget.TooltipType
import widget.Tooltips

class ViewStateRenderer(
    private val activity: AiHairActivity
) : suspend (ViewState) -> Unit {
    override suspend fun invoke(state: ViewState) {
        with(activity) {
            // The overlay blocks input while something is loading or while a retry is offered.
            binding.blockView.isVisible = state.loading != null || state.showRetry
            binding.btnRetry.isVisible = state.showRetry

            binding.bottomBar.setButtonDoneEnabled(state.currentImage != null)

            state.loading?.let {
                showToast(getString(it.messageRes))
            } ?: hideToast()

            // The preference flag is stored so the tooltip is marked as already shown.
            if (state.showRefreshTooltip) {
                Tooltips.show(binding.anchor, TooltipType.ANIME_REFRESH, 80, null)
                putBoolean(appPreferences(), "IS_ANIME_REFRESH_TOOLTIP_SHOWED", true)
                viewModel.state.update { it.copy(showRefreshTooltip = false) }
            }

            val rateLimitSeconds = state.rateLimitSeconds
            if (rateLimitSeconds != null) {
                // For example, 125 seconds becomes "2m5s".
                val waitTime = "${rateLimitSeconds / 60}m${rateLimitSeconds % 60}s"
                val builder = SpannableStringBuilder()
                val body = getString(R.string.popup_error_rate_limit_body, waitTime)
                builder.append(body)
                // Bold the remaining wait time inside the message
                val start = body.indexOf(waitTime)
                val end = waitTime.length + start
                builder.setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val message = SpannedString(builder)
                val title = getString(R.string.popup_error_rate_limit_title)
                val dialog = ActionDialogFragment()
                dialog.title = title
                dialog.message = message
                dialog.title = title
                dialog.positiveAction = DialogAction(activity, 2)
                dialog.negativeAction = null
                dialog.isCancelable = false
                dialog.iconRes = R.drawable.ic_server_outage
                dialog.gravity = Gravity.CENTER
                dialog.dismissAction = null
                dialog.show(supportFragmentManager, null)
                // Resetting the value keeps later renders from opening a second dialog.
                viewModel.state.update { it.copy(rateLimitSeconds = null) }
            }

            binding.btnNone.isSelected = state.selectedStyle == null
            styleController.styles = state.styles
            styleController.selectedStyle = state.selectedStyle?.styleId
            binding.quotaView.bind(state.quota, state.quotaLimit)

            // A current image with a path is shown with the compare button; otherwise the original
            // file is shown and comparing is hidden.
            val base = state.currentImage?.path.orEmpty()
            if (base.isNotEmpty()) {
                showImage(base)
                binding.btnCompare.visibility = View.VISIBLE
                setupCompare(binding.vSnapPad, Uri.fromFile(File(base)))
            } else {
                showImage(state.originalPath)
                binding.btnCompare.visibility = View.GONE
                setupCompare(binding.vSnapPad, Uri.fromFile(File(state.originalPath)))
            }

            // A current image missing from history gives index -1, which disables undo. For
            // example, with three entries and the current image at index 0, undo is off and redo
            // is on.
            binding.topAppBar.setUndoButtonEnabled(state.history.indexOf(state.currentImage) > 0)
            binding.topAppBar.setRedoButtonEnabled(state.history.indexOf(state.currentImage) < state.history.size - 1)
            binding.topAppBar.setBackButtonEnabled(state.currentImage != null)
        }
    }
}
