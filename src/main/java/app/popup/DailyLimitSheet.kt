/*
 * Shows a bottom sheet for a reached daily limit, with close, remove-limit and optional watch-ads
 * actions. The "service" argument is read in onCreate for an analytics event, so the sheet needs
 * it before any view exists; together with "media_type" it also picks which UsageLimits counter is
 * shown. The view binding is assembled by hand in onCreateView and is only usable after that, and
 * the three tap targets are handed to TaskLimitPopupClickListener with indexes 0, 1 and 2.
 */
package app.popup

import ads.AdManager
import android.app.Dialog
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.core.text.buildSpannedString
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.remoteconfig.remoteConfig
import json.types.MediaType
import limits.UsageLimits
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import ixvelio.app.remove.R
import ui.binding.ActivityEnhanceImageBinding
import util.observeKeyboardVisibility

class DailyLimitSheet : BottomSheetDialogFragment() {

    /**
     * Null until onCreateView assigns it; getBinding throws if it is reached earlier.
     */
    private var binding : ActivityEnhanceImageBinding? = null
    val viewModel: PlanViewModelPrimary by activityViewModel()
    @JvmField val controller: Lazy<AdManager> = inject()
    private fun getBinding(): ActivityEnhanceImageBinding {
        return binding ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * A media type that maps to PHOTO selects the "editor_preview" counter; otherwise the service
     * name itself is the counter key, so "service" must be present.
     */
    fun getPreviewMode(): String {
        val mediaType = arguments?.getString("media_type") ?: ""
        return if (MediaType.fromValue(mediaType) == MediaType.PHOTO) {
            "editor_preview"
        } else {
            getService()
        }
    }
    fun getService(): String =
        arguments?.getString("service") ?: throw IllegalArgumentException("Required value was null.")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Firebase.analytics.logEvent(
            "TOOL_EDITOR_LIMIT_POPUP_LAUNCH",
            bundleOf("current_tool_name" to getService())
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without attaching; the dialog adds the returned view itself.
        val rootView = inflater.inflate(R.layout.bottom_sheet_daily_limit, container, false)

        // Fails with the resource name of the first view that is missing from the layout
        fun <T : View> requiredView(id: Int): T =
            rootView.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(rootView.resources.getResourceName(id))
                )

        // Views are passed positionally in the binding's constructor order, and each one,
        // including the two looked up by inmobi resource ids, must be present in this layout.
        binding = ActivityEnhanceImageBinding(
            rootView as ConstraintLayout,
            requiredView<Space>(R.id.bottom_space),
            requiredView<ImageView>(R.id.close),
            requiredView<TextView>(R.id.des),
            requiredView<TextView>(R.id.earn_save_des),
            requiredView<TextView>(R.id.earn_save_title),
            requiredView<ImageView>(R.id.error_image),
            requiredView<ImageView>(com.inmobi.ads.R.id.icon),
            requiredView<AppCompatImageView>(R.id.ivAction),
            requiredView<LinearLayout>(R.id.remove_limit),
            requiredView<TextView>(R.id.save_badge),
            requiredView<TextView>(com.inmobi.ads.R.id.title),
            requiredView<TextView>(R.id.tvAction),
            requiredView<ConstraintLayout>(R.id.watch_ads)
        )
        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getBinding().close.setOnClickListener(TaskLimitPopupClickListener(this, 0))
        getBinding().removeLimit.setOnClickListener (TaskLimitPopupClickListener(this, 1))
        getBinding().watchAds.apply {
            // Shown only when the remote config flag is true; the listener below is attached
            // either way.
            isVisible = Firebase.remoteConfig.getBoolean("SHOW_WATCH_ADS_OPTION")
        }
        getBinding().watchAds.setOnClickListener(TaskLimitPopupClickListener(this, 2))

        // The same number fills both sides of the subtitle, the earn title and the badge; a
        // counter of 5 reads "5/5".
        val counter = UsageLimits.saveCounter().getCounter(getPreviewMode())
        val counterText = "$counter/$counter"

        getBinding().des.text = buildSpannedString {
            val subtitle = getString(R.string.popup_daily_limit_editing_subtitle, counterText)
            // Bolds the first occurrence of the count; if the subtitle were "You used 5/5 edits",
            // start would be 9 and the span would cover 9 up to 12.
            val start = subtitle.indexOf(counterText)
            append(subtitle)
            setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                counterText.length + start,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        getBinding().earnSaveTitle.text = getString(R.string.daily_limit_popup_earn_editing_title, counter)
        getBinding().saveBadge.text = counter.toString()

        // Reports keyboard show and hide on the sheet's root view to the listener created for this
        // sheet.
        observeKeyboardVisibility(
            view,
            KeyboardVisibilityListener(this, 0)
        )
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
