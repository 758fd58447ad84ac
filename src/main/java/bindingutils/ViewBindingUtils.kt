package bindingutils

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewBindingUtils {
    /** The child of [root] with [id], or null; see ViewBindings.findChildViewById. */
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = ViewBindings.findChildViewById(root, id)
}
