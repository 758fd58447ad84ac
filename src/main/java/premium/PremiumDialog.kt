/*
 * Both buttons end in answer(): decline calls it directly, and upgrade calls it from the
 * activity-result callback once the premium screen returns, whatever that screen's result code.
 * The premium state is read only at that moment, so the answer holds the state as it stands after
 * the premium screen closes.
 */
package premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import intents.PremiumIntents
import ixvelio.app.remove.R
import settings.AppSettings

/**
 * Asks a free user to upgrade for a premium feature. Upgrade opens the premium screen; when it
 * closes, or when the user declines, the dialog answers under "premium_result" whether the user
 * is premium now.
 */
class PremiumDialog : DialogFragment() {
    /**
     * Registered as a field so the launcher exists before the fragment is created, as
     * registerForActivityResult requires; the returned result and its data are ignored.
     */
    private val premiumScreen = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { answer() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title)!!.setText(R.string.premium_dialog_title)
        view.findViewById<TextView>(R.id.message)!!.setText(R.string.premium_dialog_message)
        view.findViewById<Button>(R.id.btn_negative)!!.setOnClickListener { answer() }
        view.findViewById<Button>(R.id.btn_positive)!!.apply {
            setText(R.string.premium_dialog_upgrade)
            setOnClickListener { premiumScreen.launch(PremiumIntents.createIntent(requireContext(), "super_erase")) }
        }
    }

    private fun answer() {
        // The bundle key equals the request key, so a listener reads the Boolean under RESULT_KEY.
        parentFragmentManager.setFragmentResult(RESULT_KEY, bundleOf(RESULT_KEY to AppSettings.isPremium()))
        // dismissAllowingStateLoss lets the dialog close even when the result callback arrives
        // after the host's state was saved.
        dismissAllowingStateLoss()
    }

    companion object {
        const val RESULT_KEY = "premium_result"
    }
}
