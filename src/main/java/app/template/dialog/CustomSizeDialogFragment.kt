/*
 * Asks the user for a custom width and height and returns them as an AspectRatio through the
 * fragment result "CustomSizeDialogFragment". Apply stays disabled until both fields pass isValid,
 * and this is rechecked on every text change in either field, so the apply handler parses only
 * text that isValid has accepted. Cancel and apply both dismiss the dialog and log a Firebase
 * Analytics event whose name is viewModel's trackingPrefix plus a click suffix. Because
 * isCancelable is false, back presses and outside touches do not close the dialog, so these two
 * buttons are the only way out.
 */
package app.template.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.drawable.toDrawable
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import androidx.fragment.app.setFragmentResult
import lr.DimensionUtils
import args.defaultValueArgument
import app.ui.util.UiHelpers.Companion.pairsToBundle
import q5.hnoy.SbMTEgEBpas
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.DialogTemplateCustomSizeBinding
import ixvelio.app.remove.melvovan.data.template.AspectRatio
import extensions.setDebouncedClickListener
import to.CommonUtils

class CustomSizeDialogFragment : DialogFragment() {
    private val trackingPrefix by defaultValueArgument("RESIZE")

    companion object

    private lateinit var binding: DialogTemplateCustomSizeBinding

    /**
     * Created lazily; its first access is the scopeOf call at the end of onViewCreated.
     */
    val viewModel: ResourceAdapter by lazy { ResourceAdapter(trackingPrefix) }

    // Apply is only possible when both sides hold a valid size
    private fun updateApplyButton() = with(binding) {
        // Both sides must pass; for example, 1920 by 99 keeps Apply disabled because 99 is below
        // 100.
        tvApply.isEnabled = wEdt.text.toString().isValid() &&
                hEdt.text.toString().isValid()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogTemplateCustomSizeBinding.inflate(inflater)

        isCancelable = false
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Leaves a margin of dpToPx(32f) on each side; for example, a 1080-pixel screen minus 2 ×
        // 84 gives a width of 912 if dpToPx(32f) returns 84.
        val width = resources.displayMetrics.widthPixels - DimensionUtils.dpToPx(32f) * 2
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A transparent window background lets the inflated layout's own background and shape
        // show.
        dialog?.window?.setBackgroundDrawable(
            Color.TRANSPARENT.toDrawable()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts disabled until a text change runs updateApplyButton.
        binding.tvApply.isEnabled = false
        // The bounds 100 and 4032 shown in the message match what isValid accepts, which is 100
        // until 4033.
        binding.subTitle.text =
            getString(R.string.dialog_template_custom_size_message, 100, 4032)

        binding.tvCancel.setDebouncedClickListener {
            dismissAllowingStateLoss()
            val name = "${viewModel.trackingPrefix}_CLICK_CANCEL"
            Firebase.analytics.logEvent(
                name, Bundle()
            )
        }


        binding.tvApply.setDebouncedClickListener {
            dismissAllowingStateLoss()
            // The bundle maps SbMTEgEBpas.HyPid to the parsed sizes; for example, "1200" and "800"
            // become AspectRatio(1200, 800).
            setFragmentResult("CustomSizeDialogFragment",
                pairsToBundle(
                    SbMTEgEBpas.HyPid to AspectRatio(
                        binding.wEdt.text.toString().toInt(),
                        binding.hEdt.text.toString().toInt()
                    )
                )
            )
            val name = "${viewModel.trackingPrefix}_CLICK_APPLY"
            Firebase.analytics.logEvent(
                name, Bundle()
            )
        }

        // Each edit runs updateApplyButton from both the onTextChanged and the afterTextChanged
        // listener, and both runs give the same enabled state.
        binding.wEdt.addTextChangedListener(onTextChanged = { _, _, _, _ -> updateApplyButton() })
        binding.wEdt.addTextChangedListener(afterTextChanged = { updateApplyButton() })
        binding.hEdt.addTextChangedListener(onTextChanged = { _, _, _, _ -> updateApplyButton() })
        binding.hEdt.addTextChangedListener(afterTextChanged = { updateApplyButton() })

        // Starts work on the scope that CommonUtils returns for viewModel.
        CommonUtils.scopeOf(viewModel).start()
    }
}
