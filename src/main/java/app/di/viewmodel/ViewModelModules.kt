package app.di.viewmodel

import app.enhance.BellaZoViewModel
import app.enhance.VideoEnhancerViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import videoenhance.VideoEnhancerEditorViewModel

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object ViewModelModules {
    val module = module {
        // video: the video enhancer's editor, upload and task list, result
        viewModel { VideoEnhancerEditorViewModel(get(), get(), androidContext(), get()) }
        viewModel { BellaZoViewModel(get(), get(), androidContext(), get(), get()) }
        viewModel { VideoEnhancerViewModel(androidContext(), get(), get(), get(), get()) }
    }
}
