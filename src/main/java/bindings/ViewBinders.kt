package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewBinders {
    /** The child of [root] with [id], or null (the caller reports a missing required view). */
    @JvmStatic
    fun findRequiredView(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
