package app.di.viewmodel

import ai.skin.AiSkinViewModel
import ixvelio.app.remove.screen.skywizard.SkyWizardViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/** Koin definitions loaded at start (app/dispatch/SwitchingLambda.kt, case 1). */
object ViewModelModules {
    val module = module {
        // AI tools (aitools)
        viewModel { AiSkinViewModel(get(), get(), androidContext(), get()) }
        viewModel { SkyWizardViewModel(get(), get(), androidContext(), get()) }
    }
}
