package androidx.appcompat.widget

import android.view.View
import app.remove.listeners.AnimatedVisibilityController
import app.remove.listeners.LazyViewStubInflater

/** Layout-change listeners of the app's views; [kind] 4 shows a lazily inflated view once it is laid out. */
class y2_2(private val owner: Any, private val kind: Int) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        if (kind != 4) return
        val inflater = owner as LazyViewStubInflater
        view.removeOnLayoutChangeListener(this)
        val controller = inflater.inflatedBinding
        if (inflater.useAnimation && controller != null) AnimatedVisibilityController.setVisible(controller, true)
        else view.visibility = View.VISIBLE
    }
}
