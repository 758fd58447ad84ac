package listeners

import android.view.View
import androidx.fragment.app.DialogFragment
import app.remove.graphic.GraphicView

/**
 * Click listener of a close button: kind 16 takes the graphic given as target off its canvas, kind 17
 * closes the DialogFragment given as target.
 */
class CloseClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            16 -> (target as GraphicView).listener?.removeGraphic(target)
            17 -> (target as DialogFragment).dismiss()
        }
    }
}
