/*
 * Shows a title (hidden when empty), a message and two buttons. Each button runs its optional
 * action first and then closes the dialog, so the action runs while the fragment is still added.
 */
package app.popup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/** Asks the user to confirm: a cancel and an OK button, each closing the dialog after its action. */
class ConfirmDialogFragment : DialogFragment() {
    /**
     * An empty title hides the title view instead of leaving a blank line.
     */
    @JvmField var title: String = ""
    @JvmField var message: String? = null
    @JvmField var cancelText: String = ""
    @JvmField var okText: String = ""
    @JvmField var cancelAction: (() -> Unit)? = null
    /**
     * A null action still closes the dialog when its button is tapped.
     */
    @JvmField var okAction: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_confirm, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.title)!!.apply {
            text = title
            isVisible = title.isNotEmpty()
        }
        view.findViewById<TextView>(R.id.message)!!.text = message
        view.findViewById<Button>(R.id.btn_negative)!!.apply {
            text = cancelText
            // Forced visible, so the cancel button is always offered, even when cancelText is
            // empty.
            isVisible = true
            setOnClickListener {
                cancelAction?.invoke()
                // Allows dismissal after the state was saved, so a click that arrives late does
                // not throw.
                dismissAllowingStateLoss()
            }
        }
        view.findViewById<Button>(R.id.btn_positive)!!.apply {
            text = okText
            setOnClickListener {
                okAction?.invoke()
                dismissAllowingStateLoss()
            }
        }
    }
}
