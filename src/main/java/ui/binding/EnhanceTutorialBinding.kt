/*
 * Holds the views of the enhance screen's model tutorial from layout view_enhance_tutorial. The
 * companion's inflate method inflates the layout against the given parent and adds it as the
 * parent's last child. It then looks up each view and passes them to the constructor in parameter
 * order.
 */
package ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import ixvelio.app.remove.R

/** Views of view_enhance_tutorial, the enhance screen's model tutorial. */
class EnhanceTutorialBinding(
    private val rootView: ConstraintLayout,
    @JvmField val tvModel1: TextView,
    @JvmField val tvModel2: TextView,
    @JvmField val tvModel3: TextView,
    @JvmField val groupModels: View,
    @JvmField val groupIntro: View,
    @JvmField val btnNext: TextView,
    @JvmField val tvDescription: TextView,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        /** Inflates the tutorial, hidden, over the rest of [parent]. */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): EnhanceTutorialBinding {
            // With attachToRoot false, inflate returns the tutorial's own root but still applies
            // the parent's layout parameters to it.
            val root = inflater.inflate(R.layout.view_enhance_tutorial, parent, false)
            // The explicit addView places the tutorial after the existing children, so it draws
            // above them.
            parent.addView(root)
            // Each lookup is asserted non-null with !!, so a missing id throws
            // NullPointerException. A top element that is not a ConstraintLayout throws
            // ClassCastException. Either failure happens after the view is already added to
            // parent.
            return EnhanceTutorialBinding(
                root as ConstraintLayout,
                root.findViewById(R.id.tvModel1)!!,
                root.findViewById(R.id.tvModel2)!!,
                root.findViewById(R.id.tvModel3)!!,
                root.findViewById(R.id.groupModels)!!,
                root.findViewById(R.id.groupIntro)!!,
                root.findViewById(R.id.btnNext)!!,
                root.findViewById(R.id.tvDescription)!!,
            )
        }
    }
}
