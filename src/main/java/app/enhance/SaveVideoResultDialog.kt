/*
 * Bottom-sheet dialog fragment for the save-video-result layout. onCreateDialog builds the sheet
 * and attaches a behaviour callback. onCreateView inflates the layout and binds the root plus
 * fifteen child views found by ID into the binding field, throwing if any is missing.
 * onViewCreated relies on that binding: it wires debounced click handlers, launches
 * ShowResultCoroutine, sets the sheet height and logs a launch event. Every dismissal sends an
 * empty fragment result to the host under a fixed key.
 */
package app.enhance

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.imageview.ShapeableImageView
import ixvelio.app.remove.R
import ui.binding.SaveVideoResultBinding
import app.ui.util.setDebouncedClickListener
import util.dpToPx
import args.argument
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch
import bd.c_2

class SaveVideoResultDialog : BottomSheetDialogFragment() {
    /**
     * Backed by the argument delegate under the key "data".
     */
    var videoUri by argument<Uri?>("data")

    /**
     * Assigned only in onCreateView, once every view is found; onViewCreated reads it. Touching it
     * before onCreateView succeeds throws UninitializedPropertyAccessException.
     */
    lateinit var binding: SaveVideoResultBinding

    override fun getTheme(): Int {
        return R.style.Theme_MelvoVan_LightStatusBar
    }

    /**
     * The sheet state and a c_2 callback are set on the behavior before the dialog is returned to
     * the fragment.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)

        dialog.behavior.state = 3
        dialog.behavior.addBottomSheetCallback(c_2(dialog, 4))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without a parent and not attached; the returned root becomes the fragment's
        // view.
        val view = inflater.inflate(R.layout.dialog_save_video_result, null, false)

        // Bind each child view; the first one that is missing is reported below.
        var missingId = R.id.adView
        // missingId is moved to each ID just before its lookup, so a null lookup exits the run
        // block with missingId naming that view. For example, if imgResult is absent, the block
        // stops there and the exception below names R.id.imgResult.
        run {
            val adView = ViewBindings.findChildViewById<View>(view, R.id.adView) as FrameLayout? ?: return@run
            missingId = R.id.btnClose
            val btnClose = ViewBindings.findChildViewById<View>(view, R.id.btnClose) as ImageView? ?: return@run
            // The root is cast without a null check. A layout whose root is not a LinearLayout
            // fails here with ClassCastException instead of the missing-view message.
            val root = view as LinearLayout
            missingId = R.id.content_layout
            val contentLayout = ViewBindings.findChildViewById<View>(view, R.id.content_layout) as ConstraintLayout? ?: return@run
            missingId = R.id.imgNew
            val imgNew = ViewBindings.findChildViewById<View>(view, R.id.imgNew) as ImageView? ?: return@run
            missingId = R.id.imgResult
            val imgResult = ViewBindings.findChildViewById<View>(view, R.id.imgResult) as ShapeableImageView? ?: return@run
            missingId = R.id.imgSave
            val imgSave = ViewBindings.findChildViewById<View>(view, R.id.imgSave) as ImageView? ?: return@run
            missingId = R.id.ivAction
            val ivAction = ViewBindings.findChildViewById<View>(view, R.id.ivAction) as AppCompatImageView? ?: return@run
            missingId = R.id.layout_home
            val layoutHome = ViewBindings.findChildViewById<View>(view, R.id.layout_home) as LinearLayout? ?: return@run
            missingId = R.id.tvAction
            val tvAction = ViewBindings.findChildViewById<View>(view, R.id.tvAction) as TextView? ?: return@run
            missingId = R.id.tvNewImage
            val tvNewImage = ViewBindings.findChildViewById<View>(view, R.id.tvNewImage) as TextView? ?: return@run
            missingId = R.id.tvOutputSize
            val tvOutputSize = ViewBindings.findChildViewById<View>(view, R.id.tvOutputSize) as TextView? ?: return@run
            missingId = R.id.tvSave
            val tvSave = ViewBindings.findChildViewById<View>(view, R.id.tvSave) as TextView? ?: return@run
            missingId = R.id.tvShare
            val tvShare = ViewBindings.findChildViewById<View>(view, R.id.tvShare) as TextView? ?: return@run
            missingId = R.id.vBottom
            val vBottom = ViewBindings.findChildViewById<View>(view, R.id.vBottom) as LinearLayout? ?: return@run
            missingId = R.id.vNew
            val vNew = ViewBindings.findChildViewById<View>(view, R.id.vNew) as LinearLayout? ?: return@run
            binding = SaveVideoResultBinding(
                root,
                adView,
                btnClose,
                contentLayout,
                imgNew,
                imgResult,
                imgSave,
                ivAction,
                layoutHome,
                tvAction,
                tvNewImage,
                tvOutputSize,
                tvSave,
                tvShare,
                vBottom,
                vNew,
            )
            // Returning from inside run leaves onCreateView, so the throw below is reached only
            // when a lookup failed.
            return root
        }
        // Converts the failing ID to its resource name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Sent with an empty bundle before the superclass handles dismissal, so a listener for
        // this key hears about each dismissal, however the sheet was closed.
        setFragmentResult("SaveResultBottomSheetFragment", Bundle(0))
        super.onDismiss(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so binding is already set. Each SaveResultClickHandler gets
        // this dialog and an ID that picks its action.
        with(binding) {
            layoutHome.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 0))

            btnClose.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 1))

            tvShare.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 2))

            // Launched in the fragment's lifecycleScope, so the coroutine is cancelled when that
            // lifecycle is destroyed.
            this@SaveVideoResultDialog.lifecycleScope.launch(
                kotlin.coroutines.EmptyCoroutineContext,
                kotlinx.coroutines.CoroutineStart.DEFAULT,
                ShowResultCoroutine(this@SaveVideoResultDialog, null),
            )

            val layoutParams = root.layoutParams as ViewGroup.LayoutParams
            // The sheet is made as tall as the display, minus 12 dp converted to pixels by dpToPx.
            layoutParams.height =
                resources.displayMetrics.heightPixels - dpToPx(12, requireContext())
            root.layoutParams = layoutParams

            vNew.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 3))

            layoutHome.setDebouncedClickListener(SaveResultClickHandler(this@SaveVideoResultDialog, 4))

            // Logged on each onViewCreated, so a recreated view logs the event again.
            Firebase.analytics.logEvent("VIDEO_ENHANCER_SAVED_LAUNCH", Bundle())
        }
    }

    companion object
}
