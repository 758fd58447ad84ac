/*
 * Shows the photo selection guide as a bottom sheet dialog fragment. It logs a launch event in
 * onCreate, opens fully expanded, dismisses itself when dragged to hidden, and closes when the
 * next button is tapped. The view binding is held only between onCreateView and onDestroyView.
 */
package ixvelio.app.remove.screen.picker

import analytics.AppAnalyticsTracker
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.databinding.BottomSheetPhotoSelectionGuideBinding
import extensions.setDebouncedClickListener

class PhotoGuideBottomSheet : BottomSheetDialogFragment() {

    private var binding: BottomSheetPhotoSelectionGuideBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Logged with an empty Bundle, so the event carries no parameters.
        AppAnalyticsTracker.analytics().logEvent("PASSPORT_MAKER_PHOTO_GUIDE_LAUNCH", Bundle())
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.ActionSheetStyle)
        // Starting expanded skips the collapsed peek height.
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        dialog.behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Dismissing on the hidden state closes the dialog once the sheet is swiped away,
                // so it is not left open with no visible sheet.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dialog.dismiss()
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = BottomSheetPhotoSelectionGuideBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment holds no destroyed views; any binding!! access after this point
        // throws.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.tvNext.setDebouncedClickListener {
            dismiss()
        }
    }

    companion object {
        @JvmField val SUPPORTED_STYLES: Set<String> = setOf("ai_skin", "anime", "hair_ai")
    }
}
