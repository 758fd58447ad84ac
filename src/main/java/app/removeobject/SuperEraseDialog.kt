/*
 * Shows the shared confirm layout as a one-button notice about super erase. However it closes,
 * through the button or by being cancelled, onDismiss runs and sets superErase in the editor's
 * view model, so closing the notice also counts as agreeing.
 */
package app.removeobject

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import ixvelio.app.remove.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/** Tells what super erase does once it was unlocked; closing it turns super erase on. */
class SuperEraseDialog : DialogFragment() {
    /**
     * activityViewModel gives the activity's RemoveObjectViewModel, so the flag lands in the same
     * uiState5 the editor screen renders.
     */
    private val viewModel: RemoveObjectViewModel by activityViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title)!!.setText(R.string.remove_object_super_erase)
        view.findViewById<TextView>(R.id.message)!!.setText(R.string.remove_object_super_erase_message)
        // With the negative button hidden, the user has no way to decline; every way out leads to
        // onDismiss.
        view.findViewById<Button>(R.id.btn_negative)!!.visibility = View.GONE
        view.findViewById<Button>(R.id.btn_positive)!!.setOnClickListener { dismissAllowingStateLoss() }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // This is launched in the view model's scope, not the fragment's, so the update still runs
        // after the dismissed fragment is torn down.
        viewModel.viewModelScope.launch { superEraseCoroutine(viewModel) }
    }
}
