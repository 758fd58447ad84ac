package editor

import androidx.lifecycle.ViewModel

/** The view model of the layer editor's tool panels (resolved by ViewModelLazyInitializer, index 3). */
class EditorToolsViewModel : ViewModel()
