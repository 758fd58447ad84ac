package app.editorpreview

import android.view.View
import androidx.core.view.isVisible
import app.callbacks.ModelInitializer
import app.remove.listeners.LazyViewStubInflater
import ui.binding.ImageTextItemBinding

/** Binds the editor preview's suggestion message (an icon and a text) once its stub is inflated. */
object EditorSuggestionMessages : ModelInitializer {
    override fun invoke(view: View): Any = ImageTextItemBinding.bind(view)
}

/** The editor preview's suggestion message, shown through its lazily inflated stub. */
class SuggestionMessage(private val inflater: LazyViewStubInflater) {
    val stub get() = inflater.stub
    val inflatedView: View? get() = inflater.inflatedView

    /** Showing inflates the message first. */
    var isVisible: Boolean
        get() = inflater.inflatedView?.isVisible == true
        set(value) = inflater.setVisible(value)

    val viewBinding: ImageTextItemBinding? get() = inflater.getValue() as? ImageTextItemBinding
}
