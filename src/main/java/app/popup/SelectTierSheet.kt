/*
 * Shows a bottom sheet with two tier options and a close button, and logs a launch event carrying
 * the service argument. Option taps go to TierSelectClickListener with indexes 0 and 1, while the
 * close button notifies the host's TierSelectCallback, if the host implements it, and then
 * dismisses. Once the view exists, loadWatchTier is started in the fragment scope to collect the
 * shared view model's flow.
 */
package app.popup

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import extensions.launchInFragmentScope
import extensions.setDebouncedClickListener
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.remove.R
import ui.binding.SelectTierSheetBinding

class SelectTierSheet : BottomSheetDialogFragment() {

    val binding by lazy {
        SelectTierSheetBinding.inflate(layoutInflater)
    }

    /**
     * Set only when the attached context implements the callback; otherwise it stays null and a
     * close tap just dismisses.
     */
    @JvmField var listener: TierSelectCallback? = null

    val viewModel: PlanViewModelSecondary by activityViewModel()

    /**
     * A missing "BUNDLE_SERVICE" argument yields an empty string instead of failing.
     */
    fun getService(): String = arguments?.getString("BUNDLE_SERVICE").orEmpty()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is TierSelectCallback) {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.firstOption.setOnClickListener(TierSelectClickListener(this, 0))

        binding.secondOption.setOnClickListener(TierSelectClickListener(this, 1))

        binding.ivClose.setDebouncedClickListener {
            listener?.onCloseTapped()
            // Allows state loss, so closing after the host has saved its state doesn't throw.
            dismissAllowingStateLoss()
        }

        val service = getService()
        val params = Bundle()
        params.putString("session_id", "")
        params.putString("image_id", "")
        params.putAll(bundleOf("service_mode" to service))
        Firebase.analytics.logEvent("POPUP_SELECT_TIER_LAUNCH", params)

        launchInFragmentScope {
            loadWatchTier()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
