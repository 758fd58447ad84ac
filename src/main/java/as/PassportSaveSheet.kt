/*
 * Lets the user pick a save option and then sends the editor's template and printed layers to the
 * render view model. Both option views share one handler. Their highlight follows the view model's
 * uiState, so it changes only when that state changes. Save runs in the view lifecycle's coroutine
 * scope and branches on the outcome: open the premium screen, pass the result to the editor and
 * close, or show a toast.
 */
package `as`

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.dispatch.SwitchingLambda
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import flowextensions.observe
import intents.PremiumIntents
import ixvelio.app.remove.R
import ixvelio.app.remove.norvitra.screen.editor.preview.NorviTraEditorPreviewActivity
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import passport.PassportRenderViewModel
import passport.PassportSaveOutcome

/**
 * The passport editor's save sheet: the free or the pro option (SwitchingLambda case 6 records the
 * choice), then Save prints the editor's photo. The pro option sends a free user to the premium
 * screen instead.
 */
class PassportSaveSheet : BottomSheetDialogFragment() {
    private val renderViewModel: PassportRenderViewModel by viewModel()

    fun getViewModel(): PassportRenderViewModel = renderViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.passport_save_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The `!!` makes a layout without free_option or pro_option fail here, when the view is
        // created, rather than on a later tap.
        val free = view.findViewById<View>(R.id.free_option)!!
        val pro = view.findViewById<View>(R.id.pro_option)!!
        // This one handler instance serves both option views and receives the tapped SaveOption.
        val onOption = SwitchingLambda(this, 6)
        free.setOnClickListener { onOption.invoke(SaveOption.FREE) }
        pro.setOnClickListener { onOption.invoke(SaveOption.PRO) }
        // Because option holds a single value, free and pro can never both be highlighted.
        renderViewModel.uiState.observe(viewLifecycleOwner) { state ->
            free.isSelected = state.option == SaveOption.FREE
            pro.isSelected = state.option == SaveOption.PRO
        }
        view.findViewById<View>(R.id.btn_save)!!.setOnClickListener { save() }
    }

    private fun save() {
        // The sheet must be hosted by NorviTraEditorPreviewActivity; any other host throws
        // ClassCastException when Save is tapped.
        val editor = requireActivity() as NorviTraEditorPreviewActivity
        // The coroutine is cancelled if the sheet's view is destroyed before the outcome arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val outcome = renderViewModel.save(editor.template, editor.printLayers())) {
                PassportSaveOutcome.PremiumRequired ->
                    startActivity(PremiumIntents.createIntent(requireContext(), "passport_maker"))
                is PassportSaveOutcome.Saved -> {
                    editor.onSaved(outcome.result)
                    // The sheet is dismissed only after the editor has received the result.
                    dismiss()
                }
                // The sheet stays open on failure, so Save can be tapped again.
                PassportSaveOutcome.Failed ->
                    Toast.makeText(requireContext(), R.string.passport_save_failed, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
