package ls

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The super-erase result onboarding; [finished] turns true once the user completed it. */
class SuperEraseResultViewModel : ViewModel() {
    val finished = MutableStateFlow(false)
}
