package ixvelio.app.remove.screen.preview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.slider.Slider

/** The filter-intensity slider of the editor preview; it reports when it is shown or hidden. */
class PreviewSlider @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Slider(context, attrs) {

    private val visibilityListeners = mutableListOf<(Int) -> Unit>()

    /** [listener] gets the slider's new visibility each time it changes. */
    fun doOnVisibilityChanged(listener: (Int) -> Unit) {
        visibilityListeners += listener
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (changedView === this) visibilityListeners.forEach { it(visibility) }
    }
}
