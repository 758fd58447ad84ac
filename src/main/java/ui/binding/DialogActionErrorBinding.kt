/*
 * Inflates dialog_action_error without a parent and finds its error image, title, body and action
 * button. Each lookup ends in !!, so a missing id fails inside inflate rather than later. The root
 * is returned unattached.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** Views of dialog_action_error. */
class DialogActionErrorBinding(
    private val rootView: View,
    @JvmField val errorImage: ImageView,
    @JvmField val titleText: TextView,
    @JvmField val bodyText: TextView,
    @JvmField val actionButton: Button,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): DialogActionErrorBinding {
            val root = inflater.inflate(R.layout.dialog_action_error, null, false)
            return DialogActionErrorBinding(
                root,
                root.findViewById(R.id.error_image)!!,
                root.findViewById(R.id.title_text)!!,
                root.findViewById(R.id.body_text)!!,
                root.findViewById(R.id.action_button)!!,
            )
        }
    }
}
