package output

import androidx.lifecycle.ViewModel

/** The view model of the result screen (resolved by ViewModelLazyInitializer, other indices). */
class OutputViewModel : ViewModel()
