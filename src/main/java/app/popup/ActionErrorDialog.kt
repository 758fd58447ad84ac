/*
 * Shows a non-cancelable, centered error dialog that keeps the layout's default image and texts,
 * or swaps in server-error ones when mode is API.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import listeners.CloseClickListener
import ixvelio.app.remove.R
import ui.binding.DialogActionErrorBinding

class ActionErrorDialog : DialogFragment() {

    private val binding by lazy {
        DialogActionErrorBinding.inflate(layoutInflater)
    }

    /**
     * Read once in onViewCreated, so it must be set before the dialog is shown; any value other
     * than API keeps the layout's content.
     */
    var mode = NetworkErrorType.INTERNET

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs here.
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        dialog?.window?.setBackgroundDrawableResource(R.drawable.bg_rounded_action_sheet)
        // Back presses and outside taps no longer dismiss it.
        setCancelable(false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mode == NetworkErrorType.API) {
            binding.errorImage.setImageResource(R.drawable.ic_server_error)
            binding.titleText.text = getString(R.string.popup_error_unknown_title)
            binding.bodyText.text = getString(R.string.popup_error_unknown_body)
        }
        binding.actionButton.setOnClickListener(CloseClickListener(this, 17))
    }
}
