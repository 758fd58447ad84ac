package app.di.viewmodel

import app.editorpreview.EditorPreviewViewModel
import app.editorpreview.UndoRedoStacks
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object ViewModelModules {
    val module = module {
        // preview: the editor preview's view model (its SavedStateHandle holds the intent extras)
        factory { UndoRedoStacks() }
        viewModel {
            EditorPreviewViewModel(
                get(), get(), get(), androidContext(), get(), get(), get(), get(), get(), get()
            )
        }
    }
}
