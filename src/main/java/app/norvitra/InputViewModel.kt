package app.norvitra

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Holds the text typed in an input field (SwitchingLambda case 5 passes each change). */
class InputViewModel : ViewModel() {
    private val _input = MutableStateFlow("")
    val input: StateFlow<String> = _input

    fun onInput(text: String) {
        _input.value = text
    }
}
