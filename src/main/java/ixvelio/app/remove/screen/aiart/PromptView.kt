package ixvelio.app.remove.screen.aiart

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.doAfterTextChanged
import ixvelio.app.remove.R

/** The AI art prompt: each change of the text is handed to the callbacks. */
class PromptView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatEditText(context, attrs) {
    private var callbacks: ((String) -> Unit)? = null

    init {
        setHint(R.string.ai_art_prompt_hint)
        doAfterTextChanged { callbacks?.invoke(it?.toString().orEmpty()) }
    }

    fun setCallbacks(callbacks: (String) -> Unit) {
        this.callbacks = callbacks
    }
}
