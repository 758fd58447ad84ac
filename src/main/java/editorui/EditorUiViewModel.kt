package editorui

import androidx.lifecycle.ViewModel

/**
 * The view model built by app.di.viewmodel.ViewModelDefinition index 10
 * (NO_DEPENDENCY_VIEW_MODEL). No screen uses it.
 */
class EditorUiViewModel : ViewModel()
