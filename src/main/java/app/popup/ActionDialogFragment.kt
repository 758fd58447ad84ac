/*
 * Builds the dialog from fields set before show(). The icon shows only when iconRes is set, the
 * title and message share one text gravity, and each button shows only when its callback is set.
 * Both buttons send their click to DialogButtonClickListener with index 0 (positive) or 1
 * (negative). dismissAction runs on every dismissal, whatever closed the dialog.
 */
package app.popup

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import ixvelio.app.remove.R

/**
 * A message dialog with an optional icon and up to two buttons; each button's label and action
 * come from its DialogActionCallback. Callers set the fields before show().
 */
class ActionDialogFragment : DialogFragment() {
    @JvmField var title: String? = null
    @JvmField var message: CharSequence? = null
    @JvmField var positiveAction: DialogActionCallback? = null
    @JvmField var negativeAction: DialogActionCallback? = null
    @JvmField var iconRes: Int? = null
    /**
     * Applied to both the title and the message; the default centres them.
     */
    @JvmField var gravity: Int = android.view.Gravity.CENTER
    @JvmField var dismissAction: (() -> Unit)? = null

    fun setTitle(title: String) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CenterDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_action, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each !! throws if dialog_action lacks that view id.
        view.findViewById<ImageView>(R.id.icon)!!.apply {
            iconRes?.let { setImageResource(it) }
            isVisible = iconRes != null
        }
        view.findViewById<TextView>(R.id.title)!!.apply {
            text = title
            gravity = this@ActionDialogFragment.gravity
        }
        view.findViewById<TextView>(R.id.message)!!.apply {
            text = message
            gravity = this@ActionDialogFragment.gravity
        }
        view.findViewById<Button>(R.id.btn_positive)!!.apply {
            isVisible = positiveAction != null
            // With no callback the button is hidden and keeps the layout's label, but the click
            // listener is still attached.
            positiveAction?.let { text = it.label }
            setOnClickListener(DialogButtonClickListener(this@ActionDialogFragment, 0))
        }
        view.findViewById<Button>(R.id.btn_negative)!!.apply {
            isVisible = negativeAction != null
            negativeAction?.let { text = it.label }
            setOnClickListener(DialogButtonClickListener(this@ActionDialogFragment, 1))
        }
    }

    /**
     * Runs after the base dismissal and fires for any dismissal, whether from a button, back or a
     * tap outside.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissAction?.invoke()
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
