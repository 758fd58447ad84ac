/*
 * Shows a bottom sheet that previews a template image at the template's own aspect ratio, and lets
 * the user either confirm or close it. newInstance sets the template through the
 * nullDefaultArgument delegate under the key "data". onViewCreated then reads it with !!, so the
 * template must be set before the view is created. Pressing "try now" posts the fragment result
 * "BackgroundGenerationConfirmDialogFragment" with "data" set to true and then dismisses. Pressing
 * close only dismisses, so the caller receives a result only when the user confirms.
 */
package app.template.dialog

import android.app.Dialog
import android.content.res.Resources
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import bd.f_2
import coil.load
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.fragment.app.setFragmentResult
import lr.DimensionUtils
import args.nullDefaultArgument
import app.ui.util.UiHelpers.Companion.pairsToBundle
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.DialogFragmentBackgroundGenerationConfirmBinding
import ixvelio.app.remove.melvovan.data.template.Template
import ixvelio.app.remove.melvovan.screen.home.view.TemplateImageLoader
import extensions.setDebouncedClickListener

class BackgroundGenerationConfirmDialog : BottomSheetDialogFragment() {

    companion object {
        /**
         * Assigns template before the dialog is shown; onViewCreated throws if it is still null.
         */
        fun newInstance(template: Template): BackgroundGenerationConfirmDialog =
            BackgroundGenerationConfirmDialog().apply {
                this.template = template
            }
    }

    private lateinit var binding: DialogFragmentBackgroundGenerationConfirmBinding
    var template: Template? by nullDefaultArgument("data")

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogFragmentBackgroundGenerationConfirmBinding.inflate(inflater)
        // The dialog already exists here because DialogFragment calls onCreateDialog before
        // onCreateView.
        dialog?.window?.setGravity(Gravity.BOTTOM)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.ivClose.setDebouncedClickListener {
            dismiss()
        }

        binding.btnTryNow.setDebouncedClickListener {
            // Tell the caller that the user confirmed
            setFragmentResult(
                "BackgroundGenerationConfirmDialogFragment",
                pairsToBundle("data" to true)
            )
            dismiss()
        }

        // Uses the full physical screen width from the system resources as the target load width,
        // for example 1080 on a 1080-pixel-wide screen.
        val width = Resources.getSystem().displayMetrics.widthPixels

        TemplateImageLoader.load(
            binding.imBg,
            template!!,
            width
        ) {
            // Coil loads whatever the template loader hands back into imBg, showing the
            // placeholder until it arrives.
            binding.imBg.load(it) {
                placeholder(R.drawable.ic_image_place_holder)
            }
        }
        // A ratio of 16 by 9 becomes "16:9", so ConstraintLayout sizes the image's free side to
        // match the template.
        binding.imBg.layoutParams = (binding.imBg.layoutParams as ConstraintLayout.LayoutParams).apply {
            val ratio = template!!.aspectRatio
            dimensionRatio = "${ratio.width}:${ratio.height}"
        }
        (dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED

        // The peek height is set after the state is already expanded; it is 600 dp converted to
        // pixels.
        val peekHeightPx = DimensionUtils.dpToPx(600f)
        (dialog as BottomSheetDialog).behavior.peekHeight = peekHeightPx


        (dialog as BottomSheetDialog).behavior.addBottomSheetCallback(
            f_2(this, 1)
        )
    }
}
