package listeners

import android.view.View
import androidx.fragment.app.DialogFragment

/** Click listener of a dialog's close button; kind 17 closes the DialogFragment given as target. */
class CloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 17) {
            (target as DialogFragment).dismiss()
        }
    }
}
