/*
 * Routes one single-argument callback to one of several unrelated UI actions, chosen by the
 * integer kind fixed at construction. Each branch casts target and payload to the types it
 * expects, so a mismatched kind fails with ClassCastException only when the handler is invoked.
 * invoke(Any?) handles kinds 0 and 6 inline. It sends dialog kinds to handleDialogDismiss,
 * ad-result and premium-gate kinds to the Boolean overload, and submenu clicks to handleItemClick,
 * and each of those switches on kind again. No state changes here; every call reads only the three
 * constructor values and its argument.
 */
package ixvelio.app.remove.screen.preview.customview

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import kotlin.jvm.internal.Lambda

import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.crop.CropImageAction
import ixvelio.app.remove.screen.removebg.crop.CropImageFragment
import ixvelio.app.remove.screen.removebg.crop.CropOperation
import ixvelio.app.remove.screen.removebg.editbackground.ColorTabStyle
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment
import ixvelio.app.remove.screen.removebg.editbackground.ExportImageJob
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerActivity
import ixvelio.app.remove.screen.video.enhance.VideoEnhancerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.LayerEditorActivity
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuOutlineView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuShadowView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.EditorSubMenuTransformView
import ixvelio.app.remove.melvovan.screen.editor.main.menu.sub.adjustment.EditorSubmenuAdjustView
import ixvelio.app.remove.melvovan.screen.removebg.DetectAndRemoveBackgroundActivity
import ixvelio.app.remove.melvovan.screen.removebg.RemovedImageData

import analytics.AnalyticsEvent
import base.BaseMessageActivity
import billing.PremiumState
import common.ActionDialogData
import common.ErrorFilterState
import common.FilterUiState
import common.IdleFilterState
import common.ReadyFilterState
import extensions.ActivityExtensions
import coil.imageLoader
import coil.request.ImageRequest
import app.editor2.BaseActivity
import intents.PremiumIntents
import app.melvovan.ui.TemplateFragmentBase
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import toast.ToastConfig
import toast.ToastMessage
import toast.ToastStyle

// Each kind selects one of several callbacks that share this class.
@Suppress("UNCHECKED_CAST")
class TemplateMenuClickHandler(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Lambda<Any?>(1), (Any?) -> Any?

{
    /**
     * Returns Unit whichever branch runs. Any kind not listed, negative ones included, takes the
     * else branch and is treated like a Boolean-result kind.
     */
    override fun invoke(inputItem: Any?): Any? {
        when (kind) {
            0 -> {
                // Kind 0 loads the thumbnail URI into the item's thumbnail view through the
                // context's Coil image loader. The payload callback goes to ThumbnailLoadListener
                // with index 0, and the enqueued request's handle is stored in holder.request.
                val url = inputItem as Uri
                val holder = target as TemplateMenuItemView
                val holderView = holder.binding.viewThumbnail
                val context = holderView.context
                val callback = payload as Function2<*, *, *>
                val coilClient = context.imageLoader
                val requestBuilder = ImageRequest.Builder(context)
                requestBuilder.data(url)
                requestBuilder.target(holderView)
                requestBuilder.listener(ThumbnailLoadListener(callback, 0))
                holder.request = coilClient.enqueue(requestBuilder.build())
            }
            // Kinds 1, 2 and 3 receive the dialog that was clicked, which may be null.
            // handleDialogDismiss then picks the follow-up for each screen.
            1 -> this.handleDialogDismiss(inputItem as Dialog?)
            2 -> this.handleDialogDismiss(inputItem as Dialog?)
            3 -> this.handleDialogDismiss(inputItem as Dialog?)
            // Kinds 4, 5, 7, 12 and any unlisted kind cast to a non-null Boolean, so a null
            // argument throws here.
            4 -> this.invoke(inputItem as Boolean)
            5 -> this.invoke(inputItem as Boolean)
            6 -> {
                // Kind 6: a ready state opens the filtered image, an error state shows its message
                // resource with its code, and idle hides the loading indicator on the payload
                // activity. Any other FilterUiState subtype does nothing.
                val state = inputItem as FilterUiState
                if (state is ReadyFilterState) {
                    val fragment = target as BaseMessageActivity
                    ActivityExtensions.openFilteredImage(fragment, state.filteredImageUri)
                } else if (state is ErrorFilterState) {
                    val activity = target as BaseMessageActivity
                    val message = state.errorMessage
                    activity.showMessage(
                        activity.getString(message),
                        state.errorCode
                    )
                } else if (state is IdleFilterState) {
                    val dismissProgress = payload as BaseActivity
                    dismissProgress.dismissLoading()
                }
            }
            7 -> this.invoke(inputItem as Boolean)
            8 -> {
                // Kinds 8 to 11 get the clicked view, but handleItemClick never reads it; only
                // kind decides what is forwarded.
                this.handleItemClick(inputItem as View)
            }
            9 -> {
                this.handleItemClick(inputItem as View)
            }
            10 -> {
                this.handleItemClick(inputItem as View)
            }
            11 -> {
                this.handleItemClick(inputItem as View)
            }
            12 -> this.invoke(inputItem as Boolean)
            else -> this.invoke(inputItem as Boolean)
        }
        return Unit
    }

    /**
     * Every branch dismisses the dialog first, skipping a null one, and then reads the action from
     * the ActionDialogData payload. Kind 1 acts only on a CropOperation, kind 2 only on a
     * ColorTabStyle, and the remaining kind passes any action, unfiltered, to the editor fragment.
     */
    fun handleDialogDismiss(dialog: Dialog?) {
        when (kind) {
            1 -> {
                dialog?.dismiss()
                val fragment = target as CropImageFragment
                val event = (payload as ActionDialogData).action
                if (event is CropOperation) {
                    val viewModel = fragment.viewModel
                    // The crop job runs in the view model's scope with the operation's rect, so it
                    // belongs to the view model rather than to the dialog just dismissed.
                    viewModel.viewModelScope.launch(
                        block = CropImageAction(event.rect, viewModel, null),
                    )
                }
            }
            2 -> {
                dialog?.dismiss()
                val fragment = target as EditBackgroundFragment
                val event = (payload as ActionDialogData).action
                if (event is ColorTabStyle) {
                    val viewModel = fragment.viewModel
                    // Starts the export only for a ColorTabStyle action; any other action just
                    // closes the dialog.
                    viewModel.viewModelScope.launch(block = ExportImageJob(viewModel, null))
                }
            }
            else -> {
                dialog?.dismiss()
                val fragment = target as RemoveBackgroundMainEditorFragment
                val event = (payload as ActionDialogData).action
                fragment.handleEvent(event)
            }
        }
    }

    /**
     * Handles an ad result or a premium-gate answer. For kinds 4 and 5, success runs the
     * zero-argument target callback. Failure shows a warning toast with the not-watched message
     * and three analytics events for launch, auto-dismiss and tap-close.
     */
    fun invoke(isSuccess: Boolean) {
        when (kind) {
            4 -> {
                if (isSuccess) {
                    (target as () -> Any?).invoke()
                } else {
                    val activity = payload as VideoEnhancerActivity
                    val toastConfig = ToastConfig()
                    toastConfig.style = ToastStyle.WARNING
                    toastConfig.message = activity.getString(R.string.toast_not_watch_ads)
                    toastConfig.iconRes = R.drawable.ic_warning
                    toastConfig.launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    toastConfig.autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    toastConfig.tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    ToastMessage.show(ToastMessage(toastConfig), activity)
                }
            }
            5 -> {
                if (isSuccess) {
                    (target as () -> Any?).invoke()
                } else {
                    val activity = payload as VideoEnhancerEditorActivity
                    // Only kind 5 tells the view model that the ad was not watched, and it does so
                    // before the toast is built.
                    activity.viewModel.onAdNotWatched()
                    val toastConfig = ToastConfig()
                    toastConfig.style = ToastStyle.WARNING
                    toastConfig.message = activity.getString(R.string.toast_not_watch_ads)
                    toastConfig.iconRes = R.drawable.ic_warning
                    toastConfig.launchEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
                    toastConfig.autoDismissEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
                    toastConfig.tapCloseEvent = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
                    ToastMessage.show(ToastMessage(toastConfig), activity)
                }
            }
            7 -> {
                // Kind 7: a premium user skips the purchase flow, and the stored pending action
                // runs once and is then cleared so it cannot run twice. A non-premium user who
                // confirms gets the plan screen, with the payload string as the intent's source
                // argument. Declining drops the pending action.
                if (PremiumState.isPremium()) {
                    val activity = target as LayerEditorActivity
                    activity.pendingProAction?.invoke()
                    activity.pendingProAction = null
                } else {
                    if (isSuccess) {
                        val activity = target as LayerEditorActivity
                        activity.premiumPlanLauncher.launch(
                            PremiumIntents.createIntent(activity, payload as String, null, 12)
                        )
                        // Returning here skips the clearing below, so the pending action stays set
                        // while the plan screen is open.
                        return
                    }
                    (target as LayerEditorActivity).pendingProAction = null
                }
            }
            // Same flow as kind 7, but on a TemplateFragmentBase. requireContext() throws if the
            // fragment is not attached when the user confirms.
            12 -> {
                if (PremiumState.isPremium()) {
                    val fragment = target as TemplateFragmentBase
                    fragment.pendingProAction?.invoke()
                    fragment.pendingProAction = null
                } else {
                    if (isSuccess) {
                        val fragment = target as TemplateFragmentBase
                        val launcher = fragment.premiumPlanLauncher
                        val context = fragment.requireContext()
                        launcher.launch(PremiumIntents.createIntent(context, payload as String, null, 12))
                        return
                    }
                    (target as TemplateFragmentBase).pendingProAction = null
                }
            }
            else -> {
                // Any other kind sends the removed image back to the caller. The payload goes
                // under the "data" extra with result code -1 (Activity.RESULT_OK), and then the
                // activity finishes.
                val activity = target as DetectAndRemoveBackgroundActivity
                val bundle = Bundle()
                val intent = Intent().apply {
                    putExtra("data", payload as RemovedImageData)
                }
                activity.setResult(-1, intent)
                activity.finish()
            }
        }
    }

    /**
     * The forwarded value is read from the payload submenu view at click time, so the callback
     * gets that view's current item. Outline (8) and shadow (9) pass inputItem, transform (10)
     * passes item, and every other kind passes the adjust view's originMenuItem.
     */
    fun handleItemClick(inputItem: View) {
        when (kind) {
            8 -> {
                (target as (Any?) -> Any?)(
                    (payload as EditorSubMenuOutlineView).inputItem
                )
            }
            9 -> {
                (target as (Any?) -> Any?)(
                    (payload as EditorSubMenuShadowView).inputItem
                )
            }
            10 -> {
                (target as (Any?) -> Any?)(
                    (payload as EditorSubMenuTransformView).item
                )
            }
            else -> {
                (target as (Any?) -> Any?)(
                    (payload as EditorSubmenuAdjustView).originMenuItem
                )
            }
        }
    }
}
