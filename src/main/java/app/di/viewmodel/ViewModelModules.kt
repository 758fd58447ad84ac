package app.di.viewmodel

import ai.skin.AiSkinViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object ViewModelModules {
    val module = module {
        // AI tools (aitools)
        viewModel { AiSkinViewModel(get(), get(), androidContext(), get()) }
    }
}
